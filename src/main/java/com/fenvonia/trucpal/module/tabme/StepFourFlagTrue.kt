/*
 * Function object that always returns true, for the fourth guide step.
 */
package com.fenvonia.trucpal.module.tabme

object StepFourFlagTrue : () -> Boolean {
    override fun invoke(): Boolean = true
}
