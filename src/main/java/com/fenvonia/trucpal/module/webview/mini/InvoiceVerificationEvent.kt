/*
 * Runs invoice verification by showing OcrDialogFragmentV3 with the page's payload and sending the
 * OCR result back to the page as JSON under method "invoiceVerification". The latest payload is
 * kept in entity, written to the instance-state bundle under "entity" and read back on restore.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.os.Bundle
import com.fenvonia.trucpal.entity.InvoiceVerificationEntity
import com.fenvonia.trucpal.entity.JSParamsModel
import com.fenvonia.trucpal.entity.ORCBaseModel
import com.fenvonia.trucpal.entity.ORCInvoiceVerificationResultModel
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import com.fenvonia.trucpal.module.webview.ocr.OcrDialogFragmentV3

/**
 * @Description: 发票验真
 */
class InvoiceVerificationEvent(fragment: WebViewFragment) : EntityEvent<InvoiceVerificationEntity>(fragment) {
    private var entity: InvoiceVerificationEntity? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("entity", entity)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        entity = savedInstanceState?.getParcelable("entity")
    }

    override fun handleEvent(data: InvoiceVerificationEntity?) {
        data ?: return

        // Storing the payload before showing the dialog lets it be saved if instance state is
        // saved while the dialog is open.
        entity = data

        val v = OcrDialogFragmentV3.newInstance(entity)

        v.setOnORCFinishedListener(object : OcrDialogFragmentV3.OnORCFinishedListener {
            override fun onFinished(ocrResult: ORCBaseModel<ORCInvoiceVerificationResultModel>) {
                val model = JSParamsModel<Any>()
                model.method = "invoiceVerification"
                model.data = ocrResult
                webFragment?.appCallWeb(model.toJsonString())
            }
        })

        // Shown through childFragmentManager with tag "OcrDialogFragmentV3", so the dialog belongs
        // to the WebView fragment.
        v.show(webFragment!!.childFragmentManager, "OcrDialogFragmentV3")
    }
}
