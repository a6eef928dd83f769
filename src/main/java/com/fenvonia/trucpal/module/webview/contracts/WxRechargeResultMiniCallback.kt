package com.fenvonia.trucpal.module.webview.contracts

import com.fenvonia.trucpal.entity.JSParamsModel
import com.fenvonia.trucpal.events.RechargeResultEvent
import com.fenvonia.trucpal.module.webview.WebViewFragment

/**
 * The WeChat pay result for a mini app: method "wxPay".
 */
class WxRechargeResultMiniCallback(webFragment: WebViewFragment?) : RechargeResultCallback(webFragment) {
    override fun reply(event: RechargeResultEvent) = JSParamsModel<Any>().apply {
        method = "wxPay"
        data = event
    }
}
