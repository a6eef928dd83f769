/*
 * Adapts a nullable Boolean result to a non-null callback, treating null as false.
 */
package com.fenvonia.trucpal.module.main

class CheckAtomExistCallback(
    private val block: (Boolean) -> Unit,
) : Function1<Boolean?, Unit> {
    override fun invoke(result: Boolean?) {
        block(result ?: false)
    }
}
