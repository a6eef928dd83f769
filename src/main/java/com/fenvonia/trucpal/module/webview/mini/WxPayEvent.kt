/*
 * Starts WXRechargeActivity with payment arguments from the web page and hands the activity's
 * result to WxRechargeResultMiniCallback for the same fragment. One launcher, created with the
 * event, is reused for every payment request.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.fenvonia.trucpal.entity.WxPayArgs
import com.fenvonia.trucpal.module.recharge.WXRechargeActivity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.contracts.WxRechargeResultMiniCallback
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import java.io.Serializable

class WxPayEvent(webViewFragment: WebViewFragment) : EntityEvent<WxPayArgs>(webViewFragment) {

    /**
     * This registration happens at construction because AndroidX rejects result registration once
     * a fragment has started.
     */
    private val rechargeLauncher: ActivityResultLauncher<Intent> = webViewFragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        WxRechargeResultMiniCallback(webFragment)
    )

    override fun handleEvent(data: WxPayArgs?) {
        if (data == null) return
        val intent = Intent(webFragment!!.context, WXRechargeActivity::class.java)
        // The cast selects the Serializable putExtra overload, and it throws if WxPayArgs is not
        // Serializable.
        intent.putExtra("wxPayInfo", data as Serializable)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        rechargeLauncher.launch(intent)
    }
}
