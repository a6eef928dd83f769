/*
 * Opens a secure keyboard activity for the web page and turns its activity result into an
 * openPswInput reply. eventCode "pay" opens payment entry and "setting" opens keyboard settings.
 * Both activities share one launcher, so the same result handling applies to each. Each reply
 * carries a status of finish, fail or close, plus the encrypted password and random factor when
 * they exist.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import com.fenvonia.trucpal.bkd.SafeKeyboardActivity
import com.fenvonia.trucpal.bkd.SafeKeyboardSetActivity
import com.fenvonia.trucpal.entity.Code6007CallbackEntity
import com.fenvonia.trucpal.entity.Code6007Entity
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent

class OpenPswInputEvent(fragment: WebViewFragment) : EntityEvent<Code6007Entity>(fragment) {
    /**
     * The launcher is registered when the event is constructed, so the event must be created while
     * the fragment can still register. Result codes other than OK and CANCELED send no reply.
     */
    private val launcher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it?.resultCode) {
            Activity.RESULT_OK -> {
                val randomFactor = it.data?.getStringExtra("randomFactor")
                val encryptPwd = it.data?.getStringExtra("encryptPwd")
                // An OK result without a randomFactor is reported as fail, even if encryptPwd is
                // present. Otherwise finish carries encryptPwd, which may be null, together with
                // randomFactor.
                if (randomFactor.isNullOrEmpty()) {
                    val response =
                        mapOf("method" to "openPswInput", "data" to Code6007CallbackEntity("fail", "", ""))
                    webFragment?.appCallWeb(response.toJsonString())
                } else {
                    val response =
                        mapOf(
                            "method" to "openPswInput",
                            "data" to Code6007CallbackEntity("finish", encryptPwd, randomFactor)
                        )
                    webFragment?.appCallWeb(response.toJsonString())
                }
            }
            Activity.RESULT_CANCELED -> {
                val response =
                    mapOf("method" to "openPswInput", "data" to Code6007CallbackEntity("close", "", ""))
                webFragment?.appCallWeb(response.toJsonString())
            }
        }
    }

    override fun handleEvent(data: Code6007Entity?) {
        // A missing code, or any code other than pay or setting, launches nothing and sends no
        // reply.
        if (data == null || data.eventCode == null) {
            return
        }
        if (data.eventCode == "pay") { // 密码页面
            Intent(webFragment!!.mContext, SafeKeyboardActivity::class.java).apply {
                // makeCustomAnimation with 0 and 0 requests no enter or exit animation for the
                // keyboard screen.
                launcher.launch(this, ActivityOptionsCompat.makeCustomAnimation(webFragment!!.mContext, 0, 0))
            }
        } else if (data.eventCode == "setting") { //键盘页面
            Intent(webFragment!!.mContext, SafeKeyboardSetActivity::class.java).apply {
                launcher.launch(this, ActivityOptionsCompat.makeCustomAnimation(webFragment!!.mContext, 0, 0))
            }
        }
    }
}
