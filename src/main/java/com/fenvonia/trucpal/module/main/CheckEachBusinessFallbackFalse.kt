/*
 * Function with no arguments that returns false on every call.
 */
package com.fenvonia.trucpal.module.main

object CheckEachBusinessFallbackFalse : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
