/*
 * Runs OCR for the web page, then shows OcrDialogFragmentV2 and sends its result back as an "ocr"
 * reply. The image is either one the page already names or one the user picks from the camera or
 * gallery. handleEvent stores the request in entity, and the shared file callback later fills
 * entity with the chosen path. entity is saved and restored with the instance state, so a picked
 * image still reaches the dialog if the fragment was recreated while the picker was open. Both
 * launchers are registered when this object is built, so it has to be created while the fragment
 * can still register launchers.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.fenvonia.trucpal.entity.JSParamsModel
import com.fenvonia.trucpal.entity.OcrEntity
import com.fenvonia.trucpal.entity.OcrResult
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.common.CustomSelectImgDialogFragment
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.contracts.CameraToOcrContract
import com.fenvonia.trucpal.module.webview.contracts.SelectImgToOcrContract
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import com.fenvonia.trucpal.module.webview.ocr.CARDTYPE
import com.fenvonia.trucpal.module.webview.ocr.OcrDialogFragmentV2

class OcrEvent(fragment: WebViewFragment): EntityEvent<OcrEntity>(fragment) {

    /**
     * This is the pending request. handleEvent must set it before either launcher returns, because
     * the callback writes filePath into it and passes it on.
     */
    private var entity: OcrEntity? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("entity", entity)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        entity = savedInstanceState?.getParcelable("entity")
    }

    /**
     * Both launchers share this callback. A null or empty path shows no dialog and leaves the
     * request untouched.
     */
    private val ocrFileChooseCallback = ActivityResultCallback<String> { path ->
        if (!TextUtils.isEmpty(path)) {
            entity?.filePath = path
            showHuaweiOCRDialogFragment(entity!!)
        }
    }
    // 相册ocr
    internal val albumOcrLauncher: ActivityResultLauncher<String>? = webFragment?.registerForActivityResult(
        SelectImgToOcrContract(), ocrFileChooseCallback
    )
    // 相机ocr
    internal val cameraOcrLauncher: ActivityResultLauncher<String>? =
        webFragment?.registerForActivityResult(CameraToOcrContract(), ocrFileChooseCallback)

    /**
     * Picks the mode passed to CameraToOcrContract. The six card types listed get customCard, and
     * any other result of getByCardType gets general.
     */
    internal fun shootOrientation(data: OcrEntity): String {
        return when (CARDTYPE.getByCardType(data.type)) {
            CARDTYPE.CARD_ID_FRONT_SIDE,
            CARDTYPE.CARD_ID_BACK_SIDE,
            CARDTYPE.CARD_BANK,
            CARDTYPE.CARD_VEHICLE_LICENSE_FRONT_SIDE,
            CARDTYPE.CARD_VEHICLE_LICENSE_BACK_SIDE,
            CARDTYPE.CARD_DRIVER_LICENSE,
            -> "customCard"
            else -> "general"
        }
    }

    /**
     * The listener wraps the recognised result as method "ocr" with the result as data. The dialog
     * is shown in the web fragment's child fragment manager.
     */
    private fun showHuaweiOCRDialogFragment(ocrEntity: OcrEntity) {
        val dialogFragment = OcrDialogFragmentV2.newInstance(ocrEntity)
        dialogFragment.setOnORCFinishedListener(object : OcrDialogFragmentV2.OnORCFinishedListener {
            override fun onFinished(orcResult: OcrResult) {
                val respEntity = JSParamsModel<OcrResult>()
                    .apply {
                        method = "ocr"
                        data = orcResult
                    }
                    .toJsonString()
                webFragment?.appCallWeb(respEntity)
            }
        })
        dialogFragment.show(webFragment!!.childFragmentManager, "OcrDialogFragmentV2")
    }


    override fun handleEvent(data: OcrEntity?) {
        if (data == null) {
            return
        }
        entity = data
        // imageUrl takes priority over imageKey when both are set. In either case the image
        // already exists, so justOcr is set, upload is cleared, and no picker is shown.
        if (data.imageUrl.isNullOrEmpty().not()) { // imageUrl
            data.justOcr = true
            data.upload = false
            showHuaweiOCRDialogFragment(data)
        } else if (data.imageKey.isNullOrEmpty().not()) { // imageKey
            data.justOcr = true
            data.upload = false
            showHuaweiOCRDialogFragment(data)
        } else {
            // With no image given, the user chooses camera or gallery. Each launch runs only after
            // its permission check, and the path comes back through ocrFileChooseCallback.
            val dialogFragment = CustomSelectImgDialogFragment.newInstance(false) {
                onCamera {
                    webFragment?.apply {
                        checkPermissions(listOf(Manifest.permission.CAMERA)) {
                            cameraOcrLauncher?.launch(shootOrientation(data))
                        }
                    }
                }
                // The gallery launch needs no shooting mode. Only the camera input comes from
                // shootOrientation.
                onPhoto {
                    webFragment?.apply {
                        checkPermissions(
                            listOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        ) {
                            // 相册
                            albumOcrLauncher?.launch("")
                        }
                    }
                }
            }
            dialogFragment.show(webFragment!!.childFragmentManager, "CustomSelectImgDialogFragment")
        }
    }

}
