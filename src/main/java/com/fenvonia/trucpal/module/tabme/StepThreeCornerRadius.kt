/*
 * Supplies a corner radius of 8, converted by the dp extension.
 */
package com.fenvonia.trucpal.module.tabme

import com.fenvonia.trucpal.ext.dp

object StepThreeCornerRadius : () -> Float {
    override fun invoke(): Float = 8.dp
}
