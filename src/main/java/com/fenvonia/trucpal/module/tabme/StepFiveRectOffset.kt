/*
 * Overwrites the given rect in place with insets of 4 dp left and top, -4 dp right and -8 dp
 * bottom.
 */
package com.fenvonia.trucpal.module.tabme

import android.graphics.Rect

import com.fenvonia.trucpal.ext.dp

object StepFiveRectOffset : (Rect) -> Unit {
    override fun invoke(rect: Rect) {
        val padding = 4.dp
        // Each dp value is truncated to whole pixels.
        rect.left = padding.toInt()
        rect.right = (-4).dp.toInt()
        rect.top = padding.toInt()
        rect.bottom = (-8).dp.toInt()
    }
}
