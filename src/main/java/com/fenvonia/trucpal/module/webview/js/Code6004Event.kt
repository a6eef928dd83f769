/*
 * Handles web request 6004. A null payload is ignored, and an empty url shows a save-failed toast.
 * Any other url is passed to the fragment's barcode-save routine.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.entity.WASaveBarcodeEntity
import com.fenvonia.trucpal.module.webview.WebViewFragment

class Code6004Event(fragment: WebViewFragment) : EntityEvent<WASaveBarcodeEntity>(fragment) {
    override fun handleEvent(data: WASaveBarcodeEntity?) {
        if (data == null) return
        if (data.url.isNullOrEmpty()) {
            showToast("二维码保存失败")
            return
        }
        webFragment?.performSaveBarcodeEvent(data.url.orEmpty())
    }
}
