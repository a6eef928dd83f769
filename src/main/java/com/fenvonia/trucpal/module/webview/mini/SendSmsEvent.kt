/*
 * Opens the system SMS composer prefilled with the page's recipient and message body, and does
 * nothing unless content is non-empty.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.fenvonia.trucpal.entity.SendSmsEntity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent

/**
 * 调起系统发短信
 */
class SendSmsEvent(webViewFragment: WebViewFragment) :
    EntityEvent<SendSmsEntity>(webViewFragment) {
    override fun handleEvent(data: SendSmsEntity?) {
        if (data == null) return

        if (!TextUtils.isEmpty(data.content)) {
            Intent(Intent.ACTION_SENDTO).apply {
                // A null mobile gives a bare "smsto:" URI, so the composer opens with no recipient
                // filled in.
                setData(Uri.parse("smsto:" + (data.mobile ?: "")))
                putExtra("sms_body", data.content)
            }.also {
                webFragment?.startActivity(it)
            }
        }
    }
}
