/*
 * Handles web request 6005, which runs OCR on an image the user supplies and returns the
 * recognition result to the page. handleEvent stores the request and shows a chooser offering
 * camera, album or QR scan. Each option runs behind a permission check and an activity-result
 * launcher registered in init. Camera and album results arrive as a file path through the shared
 * callback. The scan option instead feeds the scanned text to a screenshot contract and uses the
 * first image path it returns. Either way, the path is written into the stored entity and an OCR
 * dialog opens; its finished result goes back to the page under code 6005.
 */
package com.fenvonia.trucpal.module.webview.js

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.fenvonia.trucpal.entity.AW_OCRResultModelEntity
import com.fenvonia.trucpal.entity.JSParamsModel
import com.fenvonia.trucpal.entity.OCRModelEntity
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.common.CustomSelectImgDialogFragment
import com.fenvonia.trucpal.module.common.ScanQrCodeFragment
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.contracts.CameraToOcrContract
import com.fenvonia.trucpal.module.webview.contracts.SelectImgToOcrContract
import com.fenvonia.trucpal.module.webview.contracts.WebScreenshotContract
import com.fenvonia.trucpal.module.webview.ocr.CARDTYPE
import com.fenvonia.trucpal.module.webview.ocr.OcrDialogFragment

class Code6005Event(fragment: WebViewFragment) : EntityEvent<OCRModelEntity>(fragment) {

    /**
     * An empty or null result, such as a cancelled pick, is ignored. Otherwise entity must already
     * have been set by handleEvent, or the !! below throws.
     */
    private val ocrFileChooseCallback = ActivityResultCallback<String> { uri ->
        if (!TextUtils.isEmpty(uri)) {
            entity?.filePath = uri
            showHuaweiOCRDialogFragment(entity!!)
        }
    }
    internal val albumOcrLauncher: ActivityResultLauncher<String>?
    internal val cameraOcrLauncher: ActivityResultLauncher<String>?
    internal val transportationLicenseLauncher: ActivityResultLauncher<String>?

    private var entity: OCRModelEntity? = null

    /**
     * The pending request is saved under "entity", so a result that arrives after recreation can
     * still be given its file path.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("entity", entity)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        entity = savedInstanceState?.getSerializable("entity") as OCRModelEntity?
    }

    /**
     * The launchers are created here at construction, since the AndroidX result API expects
     * registration to happen before a launcher is used.
     */
    init {
        albumOcrLauncher =
            webFragment?.registerForActivityResult<String, String>(SelectImgToOcrContract(),
                ocrFileChooseCallback)
        cameraOcrLauncher =
            webFragment?.registerForActivityResult<String, String>(CameraToOcrContract(),
                ocrFileChooseCallback)
        transportationLicenseLauncher = webFragment?.registerForActivityResult<String, ArrayList<String>>(
            WebScreenshotContract()) { imgPaths ->
            if (imgPaths.isNotEmpty()) {
                handlerFilePath(imgPaths[0])
            }
        }
    }

    private fun handlerFilePath(filePath: String) {
        // 保存 file path 到 entity 中
        entity?.filePath = filePath
        showHuaweiOCRDialogFragment(entity!!)
    }

    /**
     * Only the first row decides the mode. ID card, bank card, vehicle licence and driver licence
     * types give "customCard", and every other type gives "general". The rows list must be
     * non-null and non-empty, or this throws.
     */
    internal fun shootOrientation(data: OCRModelEntity): String {
        // 取第一个 rows 作为识别条件
        val wa_ocrRowsEntity = data.rows!![0]
        val cardType = CARDTYPE.getByCardType(wa_ocrRowsEntity.type)
        return when (cardType) {
            CARDTYPE.CARD_ID_FRONT_SIDE, CARDTYPE.CARD_ID_BACK_SIDE, CARDTYPE.CARD_BANK, CARDTYPE.CARD_VEHICLE_LICENSE_FRONT_SIDE, CARDTYPE.CARD_VEHICLE_LICENSE_BACK_SIDE, CARDTYPE.CARD_DRIVER_LICENSE -> "customCard"
            else -> "general"
        }
    }

    private fun showHuaweiOCRDialogFragment(wa_ocrModel: OCRModelEntity) {
        val ocrFragment = OcrDialogFragment.newInstance(wa_ocrModel)
        ocrFragment.setOnORCFinishedListener(object : OcrDialogFragment.OnORCFinishedListener {
            override fun onFinished(aw_ocrResultModel: AW_OCRResultModelEntity) {
                // 反给H5
                val json = JSParamsModel<Any>().apply {
                    code = "6005"
                    data = aw_ocrResultModel
                }
                webFragment?.appCallWeb(json.toJsonString())
            }
        })
        ocrFragment.show(webFragment!!.childFragmentManager, "OcrDialogFragment")
    }

    override fun handleEvent(data: OCRModelEntity?) {
        if (data == null) return
        // 保存 OCR 校验信息
        entity= data
        val rows = data.rows!!
        var openType = false
        if (rows[0].type == "transportationLicense") {
            openType = true
        }

        // 弹出框提示选择 扫码 相册
        val sharedDialogFragment = CustomSelectImgDialogFragment.newInstance(openType) {
            onCamera {
                webFragment?.checkPermissions(listOf(Manifest.permission.CAMERA)){
                    val orientation = shootOrientation(data)
                    cameraOcrLauncher?.launch(orientation)
                }
            }
            onPhoto {
                webFragment?.checkPermissions(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE )){
                    albumOcrLauncher?.launch("")
                }
            }
            // A non-empty scan result becomes the input of the screenshot contract. The first path
            // that contract returns is then sent on to OCR.
            onScan {
                webFragment?.checkPermissions(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA )){
                    webFragment!!.mContext.swapContentFragment(ScanQrCodeFragment.start(4) {
                        val result = it?.getString("qrCode")
                        if (!TextUtils.isEmpty(result)) {
                            transportationLicenseLauncher?.launch(result!!)
                        }
                    })
                }
            }
        }
        sharedDialogFragment.show(webFragment!!.childFragmentManager, "CustomSelectImgDialogFragment")
    }
}
