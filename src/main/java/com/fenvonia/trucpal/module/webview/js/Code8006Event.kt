/*
 * Handles the mini-program jump request. It copies the payload's userName, path and
 * miniprogramType into a WeChat SDK launch request and sends it through a WeChat API instance made
 * for the application.
 */
package com.fenvonia.trucpal.module.webview.js

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fenvonia.trucpal.entity.WxWakeUpEvent
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.module.webview.WebViewFragment

/**
 * 跳转小程序的js事件
 */
class Code8006Event(fragment: WebViewFragment) : EntityEvent<WxWakeUpEvent?>(fragment) {
    override fun handleEvent(data: WxWakeUpEvent?) {
        data ?: return

        val api = WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID")

        // The fields are copied as given; nothing here checks them for null or empty.
        val req = WXLaunchMiniProgram.Req().apply {
            userName = data.userName
            path = data.path
            miniprogramType = data.miniprogramType
        }
        api.sendReq(req)
    }
}
