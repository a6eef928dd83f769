/*
 * Gives the scroll view's current scrollY minus 12 dp truncated to pixels; with 12 dp as 36 px,
 * scrollY 300 gives 264.
 */
package com.fenvonia.trucpal.module.tabme

import com.fenvonia.trucpal.ext.dp

class StepFourOffsetFromScroll(
        private val fragment: TabMeFragment
) : () -> Float {
    override fun invoke(): Float =
            fragment.viewDataBinding.scrollView.scrollY.toFloat() - 12.dp.toInt()
}
