/*
 * Overrides only the reply: instead of the base class's 8004/8005 code, it sets method "aliPay"
 * and carries the same event.
 */
package com.fenvonia.trucpal.module.webview.contracts

import com.fenvonia.trucpal.entity.JSParamsModel
import com.fenvonia.trucpal.events.RechargeResultEvent
import com.fenvonia.trucpal.module.webview.WebViewFragment

/**
 * The Alipay result for a mini app: method "aliPay".
 */
class AliRechargeResultMiniCallback(webFragment: WebViewFragment?) : RechargeResultCallback(webFragment) {
    override fun reply(event: RechargeResultEvent) = JSParamsModel<Any>().apply {
        method = "aliPay"
        data = event
    }
}
