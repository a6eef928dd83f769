/*
 * Opens the link from a BrowserLinkEntity in whatever app handles ACTION_VIEW for that URL. When
 * starting the activity throws, it logs the error and shows a toast asking the user to install an
 * app or open it by hand.
 */
package com.fenvonia.trucpal.module.webview.js

import android.content.Intent
import android.net.Uri
import com.fenvonia.trucpal.entity.BrowserLinkEntity
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.module.webview.WebViewFragment

class Code8023Event(webViewFragment: WebViewFragment) :
    EntityEvent<BrowserLinkEntity>(webViewFragment) {
    override fun handleEvent(data: BrowserLinkEntity?) {
        // A null payload is ignored.
        if (data == null)
            return
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            this.data = Uri.parse(data.linkUrl)
        }
        try {
            getWebFragment()?.startActivity(intent)
        } catch (e: Exception) {
            wormLog(e)
            showToast("请先安装APP或动手打开")
        }
    }
}
