/*
 * Sends the 8009 payload to another page and then closes this one. The message is posted on
 * EventBus with this page's uuid as the sender and its "key" argument as the target. The 8007
 * handler of the page whose uuid matches that key passes the message to its web content.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.entity.WA_EventCodeEntity
import com.fenvonia.trucpal.entity.WebCommunicateOldEvent
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.webview.WebViewFragment
import org.greenrobot.eventbus.EventBus

class Code8009Event(fragment: WebViewFragment) : EntityEvent<WA_EventCodeEntity?>(fragment) {
    override fun handleEvent(data: WA_EventCodeEntity?) {
        data ?: return
        WebCommunicateOldEvent().apply {
            from = webFragment?.uuid ?: ""
            key = webFragment?.arguments?.getString("key") ?: ""
            json = mapOf("code" to "8009", "data" to data).toJsonString()
        }.also {
            EventBus.getDefault().post(it)
        }
        if (webFragment?.nextFragment != null) {
            webFragment?.finishSelf()
        } else {
            webFragment?.back()
        }
    }
}
