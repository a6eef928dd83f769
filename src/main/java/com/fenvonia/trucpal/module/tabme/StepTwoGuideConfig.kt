/*
 * Configures the first numbered step of the Me tab guide, which is shown as "1/3" to users without
 * a VIP card. It uses a fixed layout, a rounded rectangle rather than a circle, and a full-width
 * frame. Its Next button closes this dialog and asks the fragment for step three, passing the VIP
 * flag along.
 */
package com.fenvonia.trucpal.module.tabme

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.GuideDialog
import com.fenvonia.trucpal.ext.dp

internal class StepTwoGuideConfig(
    private val hasVipCard: Boolean,
    private val fragment: TabMeFragment
) : (GuideDialog) -> Unit {
    override fun invoke(guideDialog: GuideDialog) {
        guideDialog.apply {
            layoutId { R.layout.guide_me_step_2 }
            isCircle { false }
            aboveAnchor { false }
            cornerRadius { 8.dp }
            // Each side's offset is converted from dp to whole pixels, so it scales with screen
            // density: left 16, top -20, right -16, bottom 10.
            rectOffset {
                left = 16.dp.toInt()
                top = (-20).dp.toInt()
                right = (-16).dp.toInt()
                bottom = 10.dp.toInt()
            }
            layoutParams { FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT) }
            viewInit {
                // Only users without a VIP card see the "1/3" counter. Otherwise the layout's own
                // text stays.
                if (!hasVipCard) {
                    it.findViewById<TextView>(R.id.tvSize).text = "1/3"
                }
                it.findViewById<View>(R.id.tvNext).setOnClickListener {
                    // This dialog is cancelled before step three is requested, so the two steps
                    // are never shown together.
                    cancel()
                    fragment.showMeGuideDialogStepThree(hasVipCard)
                }
            }
        }
    }
}
