/*
 * Builds new full-width, wrap-height frame layout params with no gravity for the fifth step on
 * every call.
 */
package com.fenvonia.trucpal.module.tabme

import android.view.Gravity
import android.widget.FrameLayout

object StepFiveLayoutParams : () -> FrameLayout.LayoutParams {
    override fun invoke(): FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                    , FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.NO_GRAVITY)
}
