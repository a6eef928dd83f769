/*
 * Copies text sent by the page to the system clipboard and confirms with a toast; a null payload
 * is ignored.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.fenvonia.trucpal.entity.CopyEntity
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent

/**
 * @Description: 复制到剪贴板
 */
class CopyEvent(webViewFragment: WebViewFragment) : EntityEvent<CopyEntity>(webViewFragment) {
    override fun handleEvent(data: CopyEntity?) {
        data ?: return
        val clipboard = webFragment!!.mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is empty and only data.text is copied; setPrimaryClip replaces whatever
        // the clipboard held before.
        val clip = ClipData.newPlainText("", data.text)
        clipboard.setPrimaryClip(clip)
        webFragment!!.toast("复制成功")
    }
}
