/*
 * Passes the count string from a nullable CountDto to the callback, using "0" when the DTO or its
 * count is null.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.entity.CountDto

class SignAtomCountCallback(
    private val block: (String) -> Unit,
) : Function1<CountDto?, Unit> {
    override fun invoke(result: CountDto?) {
        val count = result?.count ?: "0"
        block(count)
    }
}
