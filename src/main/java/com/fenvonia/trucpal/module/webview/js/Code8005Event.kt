/*
 * Opens the WeChat Pay recharge screen for request 8005 and passes the whole WxPayArgs under the
 * "wxPayInfo" extra. The screen's result goes to RechargeResultCallback for this fragment.
 */
package com.fenvonia.trucpal.module.webview.js

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.fenvonia.trucpal.entity.WxPayArgs
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.module.recharge.WXRechargeActivity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.contracts.RechargeResultCallback

class Code8005Event(fragment: WebViewFragment) : EntityEvent<WxPayArgs?>(fragment) {
    /**
     * Registered at construction, as in the Alipay handler, because the launcher cannot be
     * registered later when a request arrives; it is null without a fragment.
     */
    private val rechargeLauncher = webFragment?.registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        RechargeResultCallback(webFragment)
    )

    override fun handleEvent(data: WxPayArgs?) {
        data ?: return
        val intent = Intent(application, WXRechargeActivity::class.java)
        intent.putExtra("wxPayInfo", data)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        rechargeLauncher?.launch(intent)
    }
}
