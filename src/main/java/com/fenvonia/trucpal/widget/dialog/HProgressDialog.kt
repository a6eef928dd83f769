/*
 * Non-cancelable modal dialog at 72% of screen width with a 0.6 dim, holding a NiceProgress. The
 * progress starts in show() and stops in onStop(), so it runs only while the dialog is shown.
 */
package com.fenvonia.trucpal.widget.dialog

import android.app.Dialog
import android.content.Context
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.widget.NiceProgress

class HProgressDialog(context: Context) : Dialog(context, R.style.Dialog_DELETE_MSG) {

    var niceProgress:NiceProgress? = null

    init {
        setContentView(R.layout.dialog_hgc_progress)
        window!!.attributes = window!!.attributes.apply {
            // For example, a width of 1080 px gives 777 px.
            width = (context.resources.displayMetrics.widthPixels * 0.72).toInt()
            dimAmount = 0.6f
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        niceProgress = findViewById<NiceProgress>(R.id.progress)

    }

    override fun show() {
        super.show()
        niceProgress?.start()
    }

    override fun onStop() {
        super.onStop()
        niceProgress?.stop()
    }

}
