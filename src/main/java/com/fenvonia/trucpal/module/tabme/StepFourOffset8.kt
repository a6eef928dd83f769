/*
 * Returns an offset of 8 converted by the dp extension.
 */
package com.fenvonia.trucpal.module.tabme

import com.fenvonia.trucpal.ext.dp

object StepFourOffset8 : () -> Float {
    override fun invoke(): Float = 8.dp
}
