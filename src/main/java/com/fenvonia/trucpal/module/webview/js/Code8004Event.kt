/*
 * Opens the Alipay recharge screen for request 8004 with the order info and transaction number as
 * extras. The screen's result goes to RechargeResultCallback for this fragment.
 */
package com.fenvonia.trucpal.module.webview.js

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.fenvonia.trucpal.entity.AliPayArgs
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.module.recharge.AliRechargeActivity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.contracts.RechargeResultCallback

class Code8004Event(fragment: WebViewFragment) : EntityEvent<AliPayArgs?>(fragment) {

    /**
     * Registered when the handler is built, because result launchers must be registered early in
     * the fragment's life rather than when a request arrives. It is null when webFragment is null,
     * and then launch is skipped.
     */
    private val rechargeLauncher = webFragment?.registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        RechargeResultCallback(webFragment)
    )

    override fun handleEvent(data: AliPayArgs?) {
        data ?: return
        val intent = Intent(application, AliRechargeActivity::class.java)
        intent.putExtra("orderInfo", data.alipay)
        intent.putExtra("transactionNo", data.transactionNo)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        rechargeLauncher?.launch(intent)
    }
}
