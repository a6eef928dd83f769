/*
 * Opens one of two native secure-keyboard activities when the web page asks, and reports the
 * outcome to the page as a 6007 message. handleEvent chooses the activity from eventCode. The
 * single launcher, registered when this object is built, receives the activity result and maps it
 * to one of three states: finish (with the encrypted password and random factor), fail, or close.
 */
package com.fenvonia.trucpal.module.webview.js

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import com.fenvonia.trucpal.bkd.SafeKeyboardActivity
import com.fenvonia.trucpal.bkd.SafeKeyboardSetActivity
import com.fenvonia.trucpal.entity.Code6007CallbackEntity
import com.fenvonia.trucpal.entity.Code6007Entity
import com.fenvonia.trucpal.entity.JSParamsModel
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.webview.WebViewFragment

/**
 * 安全键盘
 */
class Code6007Event constructor(fragment: WebViewFragment) :
    EntityEvent<Code6007Entity>(fragment) {
    /**
     * This is registered once in the initializer and shared by both launches. It is null when no
     * fragment is attached, so handleEvent then launches nothing.
     */
    private val launcher = webFragment?.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val randomFactor = result.data?.getStringExtra("randomFactor")
            val encryptPwd = result.data?.getStringExtra("encryptPwd")
            // An OK result counts as success only when randomFactor is non-empty. Otherwise the
            // page gets "fail" with empty fields, even if encryptPwd was returned.
            if (randomFactor.isNullOrEmpty()) {
                webFragment?.appCallWeb(
                    toJsonString(
                        JSParamsModel.of(
                            "6007",
                            Code6007CallbackEntity(
                                "fail",
                                "",
                                ""
                            )
                        )
                    )
                )
            } else {
                webFragment?.appCallWeb(
                    toJsonString(
                        JSParamsModel.of(
                            "6007",
                            Code6007CallbackEntity(
                                "finish",
                                encryptPwd,
                                randomFactor
                            )
                        )
                    )
                )
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // A cancelled keyboard reports "close". Result codes other than OK and CANCELED send
            // no message to the page.
            webFragment?.appCallWeb(
                toJsonString(
                    JSParamsModel.of(
                        "6007",
                        Code6007CallbackEntity(
                            "close",
                            "",
                            ""
                        )
                    )
                )
            )
        }
    }

    override fun handleEvent(content: Code6007Entity?) {
        webFragment ?: return
        content?.apply {
            // Only "pay" and "setting" open an activity; any other eventCode, or null content,
            // does nothing. Both launches pass 0 as the enter and exit animation.
            when (content.eventCode) {
                "pay" -> {
                    launcher?.launch(
                        Intent(
                            webFragment!!.mContext, SafeKeyboardActivity::class.java
                        ), ActivityOptionsCompat.makeCustomAnimation(webFragment!!.mContext, 0, 0)
                    )
                }
                "setting" -> {
                    launcher?.launch(
                        Intent(
                            webFragment!!.mContext, SafeKeyboardSetActivity::class.java
                        ), ActivityOptionsCompat.makeCustomAnimation(webFragment!!.mContext, 0, 0)
                    )
                }
            }
        }
    }
}
