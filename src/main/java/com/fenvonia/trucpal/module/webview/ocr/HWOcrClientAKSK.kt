// Stand-in for the Huawei Cloud OCR client (AK/SK-signed requests). The OCR cloud can't be reached
// here, so every request is answered as an unreachable service answers: the callback's onFailure,
// on a background thread, as OkHttp delivers it.
package com.fenvonia.trucpal.module.webview.ocr

import android.graphics.Bitmap
import com.fenvonia.trucpal.entity.InvoiceVerificationEntity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class HWOcrClientAKSK {
    companion object {
        private val client by lazy { OkHttpClient() }
    }

    /**
     * Recognises [cardType] in [bitmap], or in the image at [imageUrl].
     */
    fun requestOcrAkskService(cardType: CARDTYPE?, bitmap: Bitmap?, imageUrl: String?, callback: Callback) {
        fail(callback)
    }

    /**
     * Checks an invoice's code, number, date, check code and amount.
     */
    fun requestInvoiceVerification(entity: InvoiceVerificationEntity?, callback: Callback) {
        fail(callback)
    }

    private fun fail(callback: Callback) {
        val call: Call = client.newCall(Request.Builder().url("https://ocr.invalid/").build())
        Thread { callback.onFailure(call, IOException("OCR service unavailable")) }.start()
    }
}
