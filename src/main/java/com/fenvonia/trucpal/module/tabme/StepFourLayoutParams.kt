/*
 * Builds new full-width, wrap-height frame layout params for the fourth step on each call.
 */
package com.fenvonia.trucpal.module.tabme

import android.widget.FrameLayout

object StepFourLayoutParams : () -> FrameLayout.LayoutParams {
    override fun invoke(): FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                    , FrameLayout.LayoutParams.WRAP_CONTENT)
}
