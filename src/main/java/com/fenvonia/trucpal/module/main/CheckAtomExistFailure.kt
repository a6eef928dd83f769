/*
 * Failure handler that ignores its result, message, msg and code arguments and always reports
 * false to the wrapped callback.
 */
package com.fenvonia.trucpal.module.main

class CheckAtomExistFailure(
    private val block: (Boolean) -> Unit,
) : Function4<Boolean?, String, String?, String?, Unit> {
    override fun invoke(
        result: Boolean?,
        message: String,
        msg: String?,
        code: String?,
    ) {
        block(false)
    }
}
