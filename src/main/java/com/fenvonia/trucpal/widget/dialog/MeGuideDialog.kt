/*
 * Shows a guide dialog that back presses and outside taps cannot close, and reports completion
 * through nextStep. The layout is inflated and attached at construction. onCreate sizes the window
 * and tvOpenNow relative to screen width, then wires the click that closes the dialog and runs
 * nextStep.
 */
package com.fenvonia.trucpal.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.app.BaseDialog
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.screenWidth

class MeGuideDialog constructor(context: BaseActivity, val nextStep:()->Unit) :
    BaseDialog(context) {
    var dialogView: View =
        LayoutInflater.from(context).inflate(R.layout.dialog_me_guide_one, null)

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(dialogView)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes?.let {
            it.alpha = 1f
            // The window takes 77.3% of the display width, truncated, so 1080 px gives 834.
            it.width = (context.resources.displayMetrics.widthPixels * 0.773).toInt()
            window?.attributes = it
        }
        dialogView.findViewById<View>(R.id.tvOpenNow).doAfterGlobalLayout {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            // Integer math truncates: a screenWidth of 1080 gives height 106, width 550 and bottom
            // margin 74.
            params.height = (screenWidth * 37 / 375)
            params.width = (screenWidth * 191 / 375)
            params.bottomMargin = (screenWidth * 26 / 375)
            it.layoutParams = params
        }
        dialogView.findViewById<View>(R.id.tvOpenNow).setOnClickListener {
            this.dismiss()
            nextStep()
        }
    }
}
