/*
 * Prepares the fifth step view: without a VIP card its counter reads 3/3, and its next button
 * closes the dialog.
 */
package com.fenvonia.trucpal.module.tabme

import android.view.View
import android.widget.TextView

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.GuideDialog

class StepFiveClickListener(
        private val hasVipCard: Boolean,
        private val dialog: GuideDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!hasVipCard) {
            view.findViewById<TextView>(R.id.tvSize).text = "3/3"
        }
        // Cancelling ends the sequence here; unlike step four, no later step is requested.
        view.findViewById<View>(R.id.tvNext).setOnClickListener {
            dialog.cancel()
        }
    }
}
