/*
 * Always returns false for the third step's circle setting.
 */
package com.fenvonia.trucpal.module.tabme

object StepThreeIsCircle : () -> Boolean {
    override fun invoke(): Boolean = false
}
