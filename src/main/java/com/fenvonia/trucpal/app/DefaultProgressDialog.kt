/*
 * ProgressDialog in the Progress_Dialog style whose body is replaced by dialog_progress, with mMsg
 * shown in txtProgressMsg. setMessage writes to that view too, so it needs onCreate to have run
 * first. stopAndDismiss closes the dialog only while it is showing, and detaching from the window
 * also dismisses it.
 */
package com.fenvonia.trucpal.app

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.fenvonia.trucpal.core.R

/**
 * 默认加载loading
 *
 */
class DefaultProgressDialog(context: Context,
                            /**
                             * 提示消息
                             */
                            private val mMsg: String)
    : ProgressDialog(context, R.style.Progress_Dialog) {
    /**
     * 文本控件
     */
    private lateinit var mTxtMsg: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_progress)
        mTxtMsg = findViewById<View>(R.id.txtProgressMsg) as TextView
        // An empty message hides the text view, and a later setMessage sets its text without
        // showing it again.
        if (mMsg.isEmpty()) {
            mTxtMsg.visibility = View.GONE
        } else {
            mTxtMsg.text = mMsg
        }
        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false)
    }

    override fun setMessage(message: CharSequence) {
        super.setMessage(message)
        mTxtMsg.text = message
    }

    /**
     * 停止并关闭
     */
    fun stopAndDismiss() {
        if (isShowing) {
            dismiss()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismissing on detach closes the dialog along with its window.
        dismiss()
    }
}
