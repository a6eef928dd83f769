package com.fenvonia.trucpal.module.tabme

object StepThreeFlagFalse : () -> Boolean {
    /**
     * Always returns false; the first of two separate false constants.
     */
    override fun invoke(): Boolean = false
}
