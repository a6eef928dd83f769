/*
 * Failure handler that discards every argument and reports "0" to the callback, the same default
 * the success path uses for missing counts.
 */
package com.fenvonia.trucpal.module.main

import com.fenvonia.trucpal.entity.CountDto

class SignAtomCountFailure(
    private val block: (String) -> Unit,
) : Function4<CountDto?, String, String?, String?, Unit> {
    override fun invoke(
        result: CountDto?,
        message: String,
        msg: String?,
        code: String?,
    ) {
        block("0")
    }
}
