/*
 * Function object that always returns true, for the fifth guide step.
 */
package com.fenvonia.trucpal.module.tabme

object StepFiveFlagTrue : () -> Boolean {
    override fun invoke(): Boolean = true
}
