/*
 * Prepares the fourth step view and wires its next button; in single-show mode it clears the
 * counter and relabels the button, otherwise closing leads on to step five.
 */
package com.fenvonia.trucpal.module.tabme

import android.view.View
import android.widget.TextView

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.GuideDialog

class StepFourClickListener(
        private val isSingleShow: Boolean,
        private val dialog: GuideDialog,
        private val fragment: TabMeFragment,
        private val hasVipCard: Boolean
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (isSingleShow) {
            view.findViewById<TextView>(R.id.tvSize).text = ""
            view.findViewById<TextView>(R.id.tvNext).text = "知道啦"
        }
        view.findViewById<View>(R.id.tvNext).setOnClickListener {
            // The dialog is cancelled in both modes; step five is requested only when steps run as
            // a sequence, carrying hasVipCard through.
            dialog.cancel()
            if (!isSingleShow) {
                fragment.showMeGuideDialogStepFive(hasVipCard)
            }
        }
    }
}
