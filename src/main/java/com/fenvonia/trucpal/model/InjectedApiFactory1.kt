package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.http.APIRequest

/** Creates an API instance on demand */
class InjectedApiFactory1<T : Any>(private val name: Class<T>) : () -> Any? {
    /**
     * Resolved on each call; callers must cast the Any? result.
     */
    override fun invoke(): Any? = APIRequest.getInstance().create(name)
}
