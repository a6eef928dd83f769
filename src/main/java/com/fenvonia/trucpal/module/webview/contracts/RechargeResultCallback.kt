/*
 * onActivityResult drops non-OK results and results without an event, then sends reply's JSON to
 * the page through appCallWeb. reply is the hook that subclasses override to change the message.
 */
package com.fenvonia.trucpal.module.webview.contracts

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.fenvonia.trucpal.entity.JSParamsModel
import com.fenvonia.trucpal.events.RechargeResultEvent
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.webview.WebViewFragment

/**
 * Hands the page the RechargeResultEvent the Alipay / WeChat pay screen returns: code 8004 for
 * Alipay, 8005 for WeChat.
 */
open class RechargeResultCallback(private val webFragment: WebViewFragment?) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        @Suppress("DEPRECATION")
        val event = result.data?.extras?.get("rechargeResultEvent") as RechargeResultEvent? ?: return
        webFragment?.appCallWeb(reply(event).toJsonString())
    }

    open fun reply(event: RechargeResultEvent) = JSParamsModel<Any>().apply {
        // Any platform other than "wxpay", including null, is answered as Alipay with "8004".
        code = if (event.rechargePlatform == "wxpay") "8005" else "8004"
        data = event
    }
}
