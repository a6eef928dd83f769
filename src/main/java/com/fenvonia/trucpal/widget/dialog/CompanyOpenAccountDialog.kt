/*
 * Promotional dialog that opens a mini-app page through ImproveWebViewActivity or closes on the
 * close icon. The back key cancels it, but outside taps don't.
 */
package com.fenvonia.trucpal.widget.dialog

import android.app.Dialog
import android.view.View

import androidx.core.view.updateLayoutParams

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.screenWidth
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity

class CompanyOpenAccountDialog(context: BaseActivity) : Dialog(context, R.style.Dialog_DELETE_MSG) {
    init {
        setContentView(R.layout.dialog_company_open_account)
        window!!.attributes.apply {
            // The window is 85% of the display width, for example 1080 px becomes 918 px.
            width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            dimAmount = 0.6F
            window!!.attributes = this
        }
        setCancelable(true)
        setCanceledOnTouchOutside(false)


        findViewById<View>(R.id.clContent).doAfterGlobalLayout {
            it.updateLayoutParams {
                // After layout, the panel is set to 300/375 of screenWidth, for example 1080
                // becomes 864 px.
                width = screenWidth * 300 / 375
            }
        }

        findViewById<View>(R.id.ivClose).setOnClickListener {
            cancel()
        }
        findViewById<View>(R.id.ivOpenNow).setOnClickListener {
            ImproveWebViewActivity.showMiniApp(context, "5", "/openAccountIntroduce")
            // Cancelled after launching, so the dialog isn't still open when the user returns.
            cancel()
        }
    }
}
