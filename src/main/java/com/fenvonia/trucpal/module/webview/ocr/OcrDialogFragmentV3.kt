/*
 * Shows a spinning, non-cancellable progress dialog while it runs one invoice verification
 * request, then closes. onCreateView starts that request through HWOcrClientAKSK with a
 * VerificationCallback, unless the network is down. The callback may run off the main thread, so
 * it parses the body where it is called and then launches onto Dispatchers.Main before it touches
 * toasts, the listener or the dialog. Every coroutine is a child of job, which onDestroy cancels,
 * so a reply that comes in after destruction never reaches the UI.
 */
package com.fenvonia.trucpal.module.webview.ocr

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.InvoiceVerificationEntity
import com.fenvonia.trucpal.entity.ORCBaseModel
import com.fenvonia.trucpal.entity.ORCInvoiceVerificationResultModel
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.utils.CustomUtils
import com.fenvonia.trucpal.utils.GsonUtils
import com.fenvonia.trucpal.widget.IosProgressView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Invoice verification: shows the progress dialog while the invoice's data is checked, hands the
 * result to the listener and dismisses itself in every outcome.
 */
class OcrDialogFragmentV3 : DialogFragment(), CoroutineScope {

    companion object {
        /**
         * The entity may be null. It is stored under "entity", the same key that onCreateView
         * reads back when it sends the request.
         */
        fun newInstance(entity: InvoiceVerificationEntity?): OcrDialogFragmentV3 {
            return OcrDialogFragmentV3().apply {
                arguments = Bundle().apply { putParcelable("entity", entity) }
            }
        }
    }

    /**
     * This is the parent of every coroutine launched here, so cancelling it in onDestroy stops all
     * of them at once.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var mListener: OnORCFinishedListener? = null

    /**
     * The client is only created when the request is actually sent, which does not happen when the
     * network check fails.
     */
    private val ocrService: HWOcrClientAKSK by lazy { HWOcrClientAKSK() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_dialog_orc_v2, container)
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows around
        // the spinner.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        // Back presses and outside taps cannot close the dialog; it closes only through onDismiss.
        isCancelable = false
        rootView.findViewById<IosProgressView>(R.id.progress).doAnimation()
        // With no connection, no request is made and the listener is never called; the dialog only
        // shows a toast and closes.
        if (!CustomUtils.checkNetworkConnected(requireContext())) {
            ToastUtils.show(R.string.custom_toast_network_disconnected)
            onDismiss()
        } else {
            ocrService.requestInvoiceVerification(arguments?.getParcelable("entity"), VerificationCallback())
        }
        return rootView
    }

    fun setOnORCFinishedListener(listener: OnORCFinishedListener) {
        this.mListener = listener
    }

    interface OnORCFinishedListener {
        fun onFinished(ocrResult: ORCBaseModel<ORCInvoiceVerificationResultModel>)
    }

    private fun onDismiss() {
        // Once the fragment is detached, dismissing it again is skipped.
        if (isDetached) return
        dismissAllowingStateLoss()
    }

    private fun onOrcFailed() {
        ToastUtils.show("识别失败")
        onDismiss()
    }

    inner class VerificationCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
            wormLog(e)
            launch { onOrcFailed() }
        }

        override fun onResponse(call: Call, response: Response) {
            // A null body becomes "", and Gson returns null for empty input. An empty reply
            // therefore takes the same failure path as a parse error, which the catch turns into
            // null.
            val result: ORCBaseModel<ORCInvoiceVerificationResultModel>? = try {
                GsonUtils.fromJson(response.body?.string() ?: "",
                    object : TypeToken<ORCBaseModel<ORCInvoiceVerificationResultModel>>() {}.type)
            } catch (e: Exception) {
                wormLog(e)
                null
            }
            launch {
                if (result == null) {
                    onOrcFailed()
                } else {
                    // The listener is optional. The dialog still closes when none is set.
                    mListener?.onFinished(result)
                    onDismiss()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
