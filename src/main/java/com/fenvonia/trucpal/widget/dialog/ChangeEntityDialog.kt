/*
 * A modal that can't be cancelled and starts its progress view's animation each time it is shown.
 * The caller must dismiss it, since the back key and outside taps are both disabled.
 */
package com.fenvonia.trucpal.widget.dialog

import android.app.Dialog
import android.content.Context

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.widget.CustomProgressView

class ChangeEntityDialog(context: Context) : Dialog(context, R.style.Dialog_DELETE_MSG) {
    var niceProgress: CustomProgressView? = null

    init {
        setContentView(R.layout.dialog_change_entity_progress)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        niceProgress = findViewById(R.id.progress);
    }

    override fun show() {
        super.show()
        niceProgress?.doAnimation()
    }

    override fun onStop() {
        super.onStop()
    }

}
