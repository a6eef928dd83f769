/*
 * Passes an Alipay payment request from the page to AliRechargeActivity and routes that activity's
 * result back through AliRechargeResultMiniCallback. The launcher is registered when the event
 * object is built, so the object has to be created while the fragment can still register for
 * activity results.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.fenvonia.trucpal.entity.AliPayArgs
import com.fenvonia.trucpal.module.recharge.AliRechargeActivity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.contracts.AliRechargeResultMiniCallback
import com.fenvonia.trucpal.module.webview.js.EntityEvent

/**
 * @Description: 支付宝支付
 */
class AliPayEvent(webViewFragment: WebViewFragment) : EntityEvent<AliPayArgs>(webViewFragment) {
    private val rechargeLauncher: ActivityResultLauncher<Intent> = webViewFragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AliRechargeResultMiniCallback(webFragment))

    override fun handleEvent(data: AliPayArgs?) {
        // A null payload is dropped without launching anything.
        val args=data?:return
        rechargeLauncher.launch(Intent(webFragment!!.context, AliRechargeActivity::class.java).apply {
            putExtra("orderInfo",args.alipay)
            putExtra("transactionNo",args.transactionNo)
            // With CLEAR_TOP, an AliRechargeActivity already on the task has the activities above
            // it cleared instead of stacking another copy.
            flags=Intent.FLAG_ACTIVITY_CLEAR_TOP
        })

    }
}
