/*
 * Handles request 8001 by logging in again: at once when the payload's prompt is true, otherwise
 * only after the user confirms in a sure/cancel dialog.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.app.DialogSureCancel
import com.fenvonia.trucpal.entity.Code8001Entity
import com.fenvonia.trucpal.module.webview.WebViewFragment

class Code8001Event(fragment: WebViewFragment) : EntityEvent<Code8001Entity?>(fragment) {
    override fun handleEvent(data: Code8001Entity?) {
        // A null payload or a null prompt leads to the dialog, because only an exact true skips
        // confirmation.
        if (data?.prompt == true) {
            webFragment?.reLogin()
        } else {
            DialogSureCancel(webFragment!!.mContext).apply {
                setTitle("提示：")
                setSureText("确定")
                setCancelText("取消")
                setContent("确定退出当前账号吗?")
                setContentHorizontal()
                onSure {
                    webFragment?.reLogin()
                }
            }.show()
        }
    }
}
