/*
 * Hands a web page's scan request to the native QR scanner. Once camera permission is granted, it
 * replaces the content with a ScanQrCodeFragment. When the scanner returns, it sends the page a
 * JSON message with code 6006 and the scanned text.
 */
package com.fenvonia.trucpal.module.webview.js

import android.Manifest
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.module.common.ScanQrCodeFragment
import com.fenvonia.trucpal.module.webview.WebViewFragment
import org.json.JSONException
import org.json.JSONObject

/**
 * 打开扫一扫[com.fenvonia.trucpal.module.common.ScanQrCodeFragment]
 */
class Code6006Event constructor(fragment: WebViewFragment) : VoidEvent(fragment) {
    override fun handleEvent() {
        webFragment?.checkPermissions(listOf(Manifest.permission.CAMERA)) {
            webFragment?.mContext?.swapContentFragment(ScanQrCodeFragment.start(
                5
            ) {
                // This stays null when the scanner returns no bundle; org.json's put then drops
                // the "data" key instead of storing null.
                var str: String? = null
                it?.let { str = it.getString("qrCode") }
                val json = JSONObject()
                try {
                    json.put("code", "6006")
                    json.put("data", str)
                    webFragment?.appCallWeb(json.toString())

                } catch (e: JSONException) {
                    wormLog(e)
                }

            })
        }
    }
}
