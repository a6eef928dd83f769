/*
 * Function object that always returns false, for the fourth guide step.
 */
package com.fenvonia.trucpal.module.tabme

object StepFourFlagFalse : () -> Boolean {
    override fun invoke(): Boolean = false
}
