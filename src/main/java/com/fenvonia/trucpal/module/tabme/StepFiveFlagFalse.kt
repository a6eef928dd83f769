/*
 * Function object that always returns false, for the fifth guide step.
 */
package com.fenvonia.trucpal.module.tabme

object StepFiveFlagFalse : () -> Boolean {
    override fun invoke(): Boolean = false
}
