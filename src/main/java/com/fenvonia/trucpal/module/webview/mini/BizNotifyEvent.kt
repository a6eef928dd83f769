/*
 * Forwards a business notification from the page onto the default EventBus after stamping it with
 * the sending fragment's uuid and its "key" argument, an empty string when absent; a null payload
 * is ignored.
 */
package com.fenvonia.trucpal.module.webview.mini

import com.fenvonia.trucpal.entity.WebCommunicateEvent
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import org.greenrobot.eventbus.EventBus

/**
 * @Description: 主动通知业务
 */
class BizNotifyEvent(fragment: WebViewFragment) : EntityEvent<WebCommunicateEvent>(fragment) {
    override fun handleEvent(data: WebCommunicateEvent?) {
        data ?: return

        data.from = webFragment!!.uuid
        data.key = webFragment!!.arguments?.getString("key") ?: ""

        EventBus.getDefault().post(data)
    }
}
