/*
 * Opens the phone dialer with the number from request 8012 filled in. ACTION_DIAL only shows the
 * number, so the user places the call and no call permission is needed.
 */
package com.fenvonia.trucpal.module.webview.js

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.fenvonia.trucpal.entity.CallPhoneEventEntity
import com.fenvonia.trucpal.module.webview.WebViewFragment

class Code8012Event(webViewFragment: WebViewFragment) : EntityEvent<CallPhoneEventEntity?>(webViewFragment) {

    override fun handleEvent(data: CallPhoneEventEntity?){
        data?:return
        if (!TextUtils.isEmpty(data.mobile)) {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                this.data = Uri.parse("tel:${data.mobile}")
            }
            webFragment?.startActivity(intent)
        }

    }
}
