/*
 * Shows a progress dialog that the user cannot dismiss, with a message that can be updated while
 * it is open.
 */
package com.fenvonia.trucpal.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import com.fenvonia.trucpal.R

/**
 * 上传进度弹框：转圈加一行可更新的文案（与 DefaultProgressDialog 同一布局）
 */
class UploadProgressDialog(context: Context, msg: String) : Dialog(context, R.style.Progress_Dialog) {

    private val tvContent: TextView

    init {
        setContentView(R.layout.dialog_progress)
        // The message view is bound once, so setContent can change its text later.
        tvContent = findViewById(R.id.txtProgressMsg)
        tvContent.text = msg
        // Only the caller closes it, when the upload is over.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setContent(content: String) {
        tvContent.text = content
    }

    /**
     * 停止并关闭
     */
    fun stopAndDismiss() {
        // The isShowing guard makes repeated calls, or a call before show, do nothing.
        if (isShowing) {
            dismiss()
        }
    }
}
