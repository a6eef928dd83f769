/*
 * Configures the third guide step of the Me tab: the layout, highlight shape, offset, corner
 * radius and layout params come from shared constants. The Next button closes the dialog and moves
 * on. Without a VIP card it jumps to step five; with one it goes to the location check.
 */
package com.fenvonia.trucpal.module.tabme

import android.view.View
import android.widget.TextView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.GuideDialog

internal class StepThreeGuideConfig(
    private val hasVipCard: Boolean,
    private val fragment: TabMeFragment
) :
    (GuideDialog) -> Unit {
    override fun invoke(guideDialog: GuideDialog) {
        guideDialog.apply {
            layoutId(GuideStepThreeLayout)
            isCircle(StepThreeIsCircle)
            aboveAnchor(StepThreeAboveAnchor)
            rectOffset(StepThreeRectOffset)
            cornerRadius(StepThreeCornerRadius)
            layoutParams(StepThreeLayoutParams)
            viewInit {
                // The "2/3" counter is set only for users without a VIP card. Otherwise the
                // layout's own text stays.
                if (!hasVipCard) {
                    it.findViewById<TextView>(R.id.tvSize).text = "2/3"
                }
                it.findViewById<View>(R.id.tvNext).setOnClickListener {
                    cancel()
                    // The same flag that picked the counter text also picks the next step.
                    if (!hasVipCard) {
                        fragment.showMeGuideDialogStepFive(hasVipCard)
                    } else {
                        fragment.judgeLocation(hasVipCard)
                    }
                }
            }
        }
    }
}
