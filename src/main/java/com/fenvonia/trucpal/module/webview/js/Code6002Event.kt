/*
 * Handles a scan request from the web page: null data is ignored, otherwise once camera permission
 * is granted the content fragment is swapped for the QR scanner, started with 2 and the request's
 * query.
 */
package com.fenvonia.trucpal.module.webview.js

import android.Manifest

import com.fenvonia.trucpal.entity.WAScanEntity
import com.fenvonia.trucpal.module.common.ScanQrCodeFragment
import com.fenvonia.trucpal.module.webview.WebViewFragment

class Code6002Event(fragment: WebViewFragment): EntityEvent<WAScanEntity>(fragment) {
    override fun handleEvent(data: WAScanEntity?) {
        if (data == null) return
        getWebFragment()?.checkPermissions(
            listOf(
                Manifest.permission.CAMERA
            )
        ) {
            getWebFragment()?.mContext?.swapContentFragment(ScanQrCodeFragment.start(2, data.query))
        }
    }
}
