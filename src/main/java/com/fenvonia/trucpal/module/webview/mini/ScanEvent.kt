/*
 * Handles a scan request from the web page by opening a QR scanner screen and posting the scanned
 * code back to the page as JSON.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.Manifest
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.common.ScanQrCodeFragment
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.VoidEvent

class ScanEvent(fragment: WebViewFragment) : VoidEvent(fragment) {

    override fun handleEvent() {
        // getWebFragment is read again inside each callback, so if it returns null by then, that
        // step is skipped.
        getWebFragment()?.checkPermissions(listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA)
        ) {
            getWebFragment()?.mContext?.swapContentFragment(
                ScanQrCodeFragment.start(5) {
                    // A missing result bundle or key leaves qrCode null, which is still sent to
                    // the page under data.
                    val qrCode = it?.getString("qrCode")
                    getWebFragment()?.appCallWeb(mapOf(
                        "method" to "scan",
                        "data" to mapOf("qrCode" to qrCode)
                    ).toJsonString())
                }
            )
        }
    }

}
