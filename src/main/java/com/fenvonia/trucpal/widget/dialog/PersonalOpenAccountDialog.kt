/*
 * Builds a cancelable account-opening prompt entirely in its constructor. The window is sized and
 * dimmed, and clContent is narrowed after layout. Both buttons cancel the dialog, and the open
 * button first launches a mini app page through ImproveWebViewActivity.
 */
package com.fenvonia.trucpal.widget.dialog

import android.app.Dialog
import android.view.View

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.screenWidth
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity

class PersonalOpenAccountDialog : Dialog {
    constructor(context: BaseActivity) : super(context, R.style.Dialog_DELETE_MSG) {
        setContentView(R.layout.dialog_new_app_msg)
        window!!.attributes.apply {
            width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            dimAmount = 0.6f
        }.let {
            // Reassigning the attributes is what applies the width and dim changes to the window.
            window!!.attributes = it
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<View>(R.id.clContent).doAfterGlobalLayout {
            val params = it.layoutParams
            // A screenWidth of 1080 gives 864.
            params.width = (screenWidth * 300 / 375)
            it.layoutParams = params
        }
        findViewById<View>(R.id.ivClose).setOnClickListener {
            cancel()
        }

        findViewById<View>(R.id.ivOpenNow).setOnClickListener{
            ImproveWebViewActivity.showMiniApp(context,"5","/openAccountToC")
            cancel()
        }
    }
}
