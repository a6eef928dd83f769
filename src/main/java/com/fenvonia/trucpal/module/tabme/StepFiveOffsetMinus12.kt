/*
 * Returns a negative offset of 12 converted by the dp extension.
 */
package com.fenvonia.trucpal.module.tabme

import com.fenvonia.trucpal.ext.dp

object StepFiveOffsetMinus12 : () -> Float {
    override fun invoke(): Float = (-12).dp
}
