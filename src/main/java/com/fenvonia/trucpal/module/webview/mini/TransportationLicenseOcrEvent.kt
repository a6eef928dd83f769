/*
 * Handles a web page's transportation-license OCR request. handleEvent records the request's flags
 * and shows a picker offering camera, album or QR scan. The camera and album results go through
 * the shared ocrFileChooseCallback, and a scan result goes through the screenshot launcher; every
 * route ends in handlerFilePath. handlerFilePath either opens the SDK OCR dialog or uploads the
 * image, and both paths post a JSON message with method "transportationLicenseOcr" back to the
 * page through appCallWeb. The flags and scanMode are written to and read from the instance state
 * bundle so they outlast recreation while another screen is open.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.fenvonia.trucpal.entity.JSParamsModel
import com.fenvonia.trucpal.entity.OcrEntity
import com.fenvonia.trucpal.entity.OcrResult
import com.fenvonia.trucpal.entity.TransportationLicenseOcrEntity
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.common.CustomSelectImgDialogFragment
import com.fenvonia.trucpal.module.common.ScanQrCodeFragment
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.contracts.CameraToOcrContract
import com.fenvonia.trucpal.module.webview.contracts.SelectImgToOcrContract
import com.fenvonia.trucpal.module.webview.contracts.WebScreenshotContract
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import com.fenvonia.trucpal.module.webview.ocr.CARDTYPE
import com.fenvonia.trucpal.module.webview.ocr.OcrDialogFragmentV2

class TransportationLicenseOcrEvent(fragment: WebViewFragment) : EntityEvent<TransportationLicenseOcrEntity>(fragment) {
    /**
     * Built fresh by each handleEvent call and given its filePath in handlerFilePath; it is the
     * model handed to the OCR dialog.
     */
    private var entity:OcrEntity? = null
    private var needCompress = false
    private var requireSdkOcr = false
    /**
     * Once set by the scan option, it sends handlerFilePath down the upload path even when
     * requireSdkOcr is true.
     */
    var scanMode = false
    private var classify = ""
    private var mCamImageName = ""

    /**
     * An empty or null result, as from a cancelled picker, is ignored, so nothing is posted back
     * to the page.
     */
    private val ocrFileChooseCallback = ActivityResultCallback<String> { result ->
        if (!TextUtils.isEmpty(result)) {
            handlerFilePath(result)
        }
    }

    /**
     * These are field initializers, so registration happens while the fragment is being
     * constructed, as AndroidX requires, and results can still arrive after recreation.
     */
    internal val albumOcrLauncher: ActivityResultLauncher<String> = fragment.registerForActivityResult(SelectImgToOcrContract(), ocrFileChooseCallback)
    internal val cameraOcrLauncher: ActivityResultLauncher<String> = fragment.registerForActivityResult(CameraToOcrContract(), ocrFileChooseCallback)
    /**
     * Started with the scanned QR string; only the first element of the returned list is used as
     * the image path.
     */
    internal val transportationLicenseLauncher =
        fragment.registerForActivityResult(WebScreenshotContract()) { rst ->
            if (rst.isNotEmpty()) {
                val url = rst[0]
                handlerFilePath(url)
            }
        }

    /**
     * The dialog's OcrResult is forwarded to the page unchanged; the `!!` on getWebFragment throws
     * if the fragment is gone.
     */
    private fun showHuaweiOCRDialogFragment(ocrModel: OcrEntity) {
        val dialogFragment = OcrDialogFragmentV2.newInstance(ocrModel)
        dialogFragment.setOnORCFinishedListener(object : OcrDialogFragmentV2.OnORCFinishedListener{
            override fun onFinished(ocrResult: OcrResult) {
                val jsParamsModel: JSParamsModel<OcrResult?> = JSParamsModel()
                jsParamsModel.method = "transportationLicenseOcr"
                jsParamsModel.data = ocrResult
                getWebFragment()?.appCallWeb(jsParamsModel.toJsonString())
            }
        })
        dialogFragment.show(
            getWebFragment()!!.childFragmentManager,
            "OcrDialogFragmentV2"
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys here must match those read in onRestoreInstanceState; classify is stored under
        // "classify2".
        outState.putString("classify2", classify)
        outState.putString("imageName", mCamImageName)
        outState.putBoolean("compress", needCompress)
        outState.putBoolean("requireSdkOcr", requireSdkOcr)
        outState.putBoolean("scanMode", scanMode)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // With a null bundle, every field falls back to an empty string or false.
        classify = savedInstanceState?.getString("classify2") ?: ""
        mCamImageName = savedInstanceState?.getString("imageName") ?: ""
        needCompress = savedInstanceState?.getBoolean("compress") ?: false
        requireSdkOcr = savedInstanceState?.getBoolean("requireSdkOcr") ?: false
        scanMode = savedInstanceState?.getBoolean("scanMode") ?: false
    }

    /**
     * 处理获取到的图片：需要SDK识别时弹出OCR对话框，否则上传后把图片地址回调给网页
     * */
    private fun handlerFilePath(filePath: String){
        entity?.filePath = filePath
        // Example: requireSdkOcr "1" with a camera photo opens the dialog, but the same request
        // after a QR scan uploads instead.
        if(requireSdkOcr && !scanMode){
            // Relies on handleEvent having created entity first.
            showHuaweiOCRDialogFragment(entity!!)
        }else{
            // Uploads using the request's classify and compress settings; the callback receives
            // the uploaded image's URL.
            getWebFragment()?.performSimpleUploadWithCallbackEvent(filePath, classify, needCompress) { imageUrl ->
                val jsParamsModel: JSParamsModel<OcrResult?> = JSParamsModel()
                jsParamsModel.method = "transportationLicenseOcr"
                val ocrResult = OcrResult().apply {
                    type = CARDTYPE.CARD_TRANSPORTATION_LICENSE.cardType
                    this.imageUrl = imageUrl
                    // No recognition runs on this path, so the page receives only the card type
                    // and imageUrl.
                    result = null
                }
                jsParamsModel.data = ocrResult
                getWebFragment()?.appCallWeb(jsParamsModel.toJsonString())
            }
        }
    }

    override fun handleEvent(entity: TransportationLicenseOcrEntity?) {
        // A null request shows no picker and leaves the saved flags unchanged.
        if (entity == null) return
        this.entity = OcrEntity().apply {
            type = CARDTYPE.CARD_TRANSPORTATION_LICENSE.cardType
        }
        // Each option checks its permissions first and launches only from inside the
        // checkPermissions callback.
        val dialogFragment = CustomSelectImgDialogFragment.newInstance(true) {
            this.apply {
                onCamera {
                    getWebFragment()?.checkPermissions(listOf("android.permission.CAMERA")) {
                        cameraOcrLauncher.launch(shootOrientation())
                    }
                }
                onPhoto {
                    getWebFragment()?.checkPermissions(
                        listOf(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                    ) {
                        albumOcrLauncher.launch("")
                    }
                }
                onScan {
                    // Set before the permission check, so it stays true even if permission is
                    // refused.
                    scanMode = true
                    getWebFragment()?.checkPermissions(
                        listOf(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.CAMERA"
                        )
                    ) {
                        getWebFragment()?.mContext?.swapContentFragment(
                            ScanQrCodeFragment.start(4) { bundle ->
                                val scanResult = bundle?.getString("qrCode")
                                // Only a non-empty "qrCode" value from the scan screen starts the
                                // screenshot contract.
                                if(!TextUtils.isEmpty(scanResult)) {
                                    transportationLicenseLauncher.launch(scanResult)
                                }
                            })
                    }
                }
            }
        }
        dialogFragment.show(getWebFragment()!!.childFragmentManager, "CustomSelectImgDialogFragment")

        // Set after the picker is shown, but the picker's options run only later on user action,
        // so they see these values.
        classify = entity.classify ?: ""
        // Any value other than exactly "0", including null, turns compression on.
        needCompress = entity.compress != "0"
        requireSdkOcr = entity.requireSdkOcr == "1"

        return
    }

    /**
     * Always returns "general", which is passed as the camera contract's input.
     */
    internal fun shootOrientation(): String {
        return "general";
    }
}
