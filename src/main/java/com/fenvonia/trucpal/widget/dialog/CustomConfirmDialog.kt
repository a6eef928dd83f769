/*
 * Builds a styled dialog that shows the given text and closes when the confirm view is tapped.
 */
package com.fenvonia.trucpal.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import com.fenvonia.trucpal.R

/**
 * 提示弹框：一段内容和一个确定按钮，点确定关闭
 */
class CustomConfirmDialog(context: Context, content: String) :
        Dialog(context, R.style.Dialog_CUSTOM_CONFIRM) {

    init {
        setContentView(R.layout.dialog_custom_confirm)
        // A Dialog has its window from construction, so window is not null here.
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        // 85.3% of the screen width, as the other confirm dialogs.
        lp.width = (context.resources.displayMetrics.widthPixels * 0.853f).toInt()
        // The changed attributes are assigned back to the window, which applies the new width.
        dialogWindow.attributes = lp

        findViewById<TextView>(R.id.tvContent).text = content
        findViewById<View>(R.id.tvConfirm).setOnClickListener { dismiss() }
    }
}
