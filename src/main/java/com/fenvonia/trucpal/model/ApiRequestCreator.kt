/*
 * Builds an API service instance for the given class on each invocation.
 */
package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.http.APIRequest

class ApiRequestCreator(private val name: Class<*>) : () -> Any?{
    override fun invoke(): Any? = APIRequest.getInstance().create(name)
}
