/*
 * Opens the phone dialer with the number the web page sends, without placing the call. Null data
 * or an empty mobile does nothing.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.fenvonia.trucpal.entity.CallPhoneEventEntity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent

class MakeCallEvent(webViewFragment: WebViewFragment) : EntityEvent<CallPhoneEventEntity>(webViewFragment) {
    override fun handleEvent(data: CallPhoneEventEntity?) {
        if (data == null) {
            return
        }
        if (!TextUtils.isEmpty(data.mobile)) {
            // ACTION_DIAL only shows the dialer with the number filled in, so no call permission
            // is needed here.
            val dial = Intent(Intent.ACTION_DIAL)
            dial.data = Uri.parse("tel:${data.mobile}")
            webFragment?.startActivity(dial)
        }
    }
}
