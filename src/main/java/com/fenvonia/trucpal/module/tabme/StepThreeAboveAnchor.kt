/*
 * Always returns false for the third step's above-anchor setting.
 */
package com.fenvonia.trucpal.module.tabme

object StepThreeAboveAnchor : () -> Boolean {
    override fun invoke(): Boolean = false
}
