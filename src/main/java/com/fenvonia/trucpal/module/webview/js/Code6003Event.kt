/*
 * Handles web page request 6003 by opening a QR scanner once camera permission is granted, then
 * acting on the scanned text. The text is parsed as JSON into a ScanCode6003Result and routed by
 * its code field. "qrcode_login" opens the scan-login screen with the data, "open_url" opens the
 * data as a web page, and "return_value" sends the data back to the page under code 6003. Any
 * other code shows an invalid-result toast.
 */
package com.fenvonia.trucpal.module.webview.js

import android.Manifest
import com.fenvonia.trucpal.entity.JSParamsModel
import com.fenvonia.trucpal.entity.ScanCode6003Result
import com.fenvonia.trucpal.module.common.ScanQrCodeFragment
import com.fenvonia.trucpal.module.scanlogin.ScanLoginActivity
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.utils.GsonUtils

class Code6003Event(fragment: WebViewFragment) : VoidEvent(fragment) {
    override fun handleEvent() {
        webFragment?.checkPermissions(listOf(Manifest.permission.CAMERA)){
            webFragment?.mContext?.swapContentFragment(ScanQrCodeFragment.start(3) {
                val barcode = it?.getString("qrCode")
                try {
                    // If parsing fails, the catch block below shows the same invalid-result toast
                    // that an unknown code gets.
                    val json = GsonUtils.fromJson(barcode, ScanCode6003Result::class.java)
                    when (json.code) {
                        "qrcode_login" -> {
                            ScanLoginActivity.show(webFragment!!.mContext, json.data)
                        }
                        "open_url" -> {
                            // A URL that fails the scanner's allow check is rejected with a toast
                            // instead of being opened.
                            if (ScanQrCodeFragment.isAllowedWebUrl(json.data)) {
                                ImproveWebViewActivity.show(webFragment!!.mContext, json.data)
                            } else {
                                showToast("无效的扫码结果")
                            }
                        }
                        "return_value" -> {
                            webFragment?.appCallWeb(GsonUtils.toJson(JSParamsModel<Any>().apply {
                                code = "6003"
                                data = json.data
                            }))
                        }
                        else -> {
                            showToast("无效的扫码结果")
                        }
                    }
                } catch (e: Exception) {
                    showToast("无效的扫码结果")
                }
            })
        }
    }
}
