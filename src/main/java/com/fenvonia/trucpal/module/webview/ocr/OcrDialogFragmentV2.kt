/*
 * Shows a non-cancelable progress dialog that runs OCR on one image described by an OcrEntity from
 * the arguments, then reports an OcrResult to a listener. initCustom picks the image source: a
 * remote URL, a private app file named by imageKey, or a local file path. It sends that source
 * through HWOcrClientAKSK with an OcrCallback. The callback parses the response into a
 * card-type-specific ORCBaseModel and stores it in the shared mORCResult. It then either notifies
 * the listener directly or first compresses the file with Luban and uploads it through
 * OssServiceCompat to fill imageUrl. Failure paths end in onDismiss, most after a toast or
 * snackbar, and the coroutine scope is cancelled in onDestroy.
 */
package com.fenvonia.trucpal.module.webview.ocr

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.ORCBankCardResultModel
import com.fenvonia.trucpal.entity.ORCBaseModel
import com.fenvonia.trucpal.entity.ORCBusinessLicenseModel
import com.fenvonia.trucpal.entity.ORCIDCardBackSideResultModel
import com.fenvonia.trucpal.entity.ORCIDCardFrontSideResultModel
import com.fenvonia.trucpal.entity.ORCTransportationResultModel
import com.fenvonia.trucpal.entity.ORCVatInvoiceResultModel
import com.fenvonia.trucpal.entity.ORCVehicleBackSideResultModel
import com.fenvonia.trucpal.entity.ORCVehicleFrontSideResultModel
import com.fenvonia.trucpal.entity.OcrEntity
import com.fenvonia.trucpal.entity.OcrResult
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.setCompressListener
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.oss.OssServiceCompat
import com.fenvonia.trucpal.oss.OssUpLoadImgModel
import com.fenvonia.trucpal.utils.CustomUtils
import com.fenvonia.trucpal.utils.GsonUtils
import com.fenvonia.trucpal.utils.ImageUtils
import com.fenvonia.trucpal.widget.IosProgressView
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import top.zibin.luban.Luban

/**
 * Acts as its own CoroutineScope so that callbacks from the OCR and upload services can hop back
 * to the main thread and be cancelled with the fragment.
 */
class OcrDialogFragmentV2: DialogFragment(), CoroutineScope{
    /**
     * Set in onAttach by casting the host context, so the fragment must be attached to an
     * Activity; used for display metrics, files, the network check and the snackbar.
     */
    private lateinit var mContext: Activity
    /**
     * Read from the arguments in initCustom; OcrCallback later reads its upload flag to decide
     * whether to compress and upload.
     */
    private var mOcrModel: OcrEntity? = null

    internal var mListener: OnORCFinishedListener? = null
    /**
     * One result shared across the flow: type is set in initCustom, result in onResponse and
     * imageUrl after a successful upload, then this same instance goes to mListener.
     */
    internal val mORCResult: OcrResult = OcrResult()

    private val job = Job()

    /**
     * Main dispatcher plus the fragment-owned job, so a bare launch runs on the main thread and
     * everything launched is cancelled together in onDestroy.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context as Activity
    }


    companion object {
        /**
         * Stores the entity under the key "entity", which initCustom reads back; a null entity is
         * accepted here but makes initCustom dismiss at once.
         */
        fun newInstance(ocrEntity: OcrEntity?): OcrDialogFragmentV2 {
            val args = Bundle()
            args.putParcelable("entity", ocrEntity)
            val fragment = OcrDialogFragmentV2()
            fragment.arguments = args
            return fragment
        }
    }

    private val ossService: OssServiceCompat by lazy { OssServiceCompat() }

    private val ocrService: HWOcrClientAKSK by lazy { HWOcrClientAKSK() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_dialog_orc_v2, container)

        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        val dm = DisplayMetrics()
        //获取屏幕宽、高用
        mContext.windowManager.defaultDisplay.getMetrics(dm)

        // Stretches the window to the full screen width in pixels while keeping its current height
        // attribute.
        dialog!!.window!!.setLayout(dm.widthPixels, dialog!!.window!!.attributes.height)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        // Back presses and outside touches cannot close it; only the paths that call onDismiss do.
        isCancelable = false

        rootView.findViewById<IosProgressView>(R.id.progress).doAnimation()

        initCustom()

        return rootView
    }


    private fun initCustom(){
        // Without a connection, shows a snackbar on the host's content view and closes before
        // reading any arguments.
        if (!CustomUtils.checkNetworkConnected(mContext)) {
            Snackbar.make(
                mContext.window.decorView.findViewById(android.R.id.content),
                R.string.custom_toast_network_disconnected, Snackbar.LENGTH_SHORT
            ).show()
            onDismiss()
            return
        }

        mOcrModel = arguments?.getParcelable("entity")
        if (mOcrModel == null) {
            onDismiss()
            return
        }

        mOcrModel?.let {
            val filePath = mOcrModel!!.filePath
            mORCResult.type = mOcrModel!!.type
            // May yield null, which is checked only in the file-path branch below.
            val currentOrcType = CARDTYPE.getByCardType(mOcrModel!!.type)

            // When justOcr is true, a non-empty imageUrl is sent as a URL, otherwise a non-empty
            // imageKey selects a JPEG in private storage; either returns early, and filePath is
            // passed only for a later compress and upload.
            if(mOcrModel?.justOcr == true){
                if (!mOcrModel?.imageUrl.isNullOrEmpty()){

                    ocrService.requestOcrAkskService(currentOrcType, null, mOcrModel?.imageUrl, OcrCallback(filePath, currentOrcType))
                    return
                }
            }

            if(mOcrModel?.justOcr == true){
                if (!mOcrModel?.imageKey.isNullOrEmpty()){
                    // Opens "<imageKey>.jpg" with openFileInput, and use closes the stream;
                    // decodeStream returns null for undecodable data, and that bitmap is passed on
                    // unchecked.
                    val bitmap = mContext.openFileInput("${mOcrModel?.imageKey}.jpg").use { fis ->
                        BitmapFactory.decodeStream(fis)
                    }

                    ocrService.requestOcrAkskService(currentOrcType, bitmap, null,  OcrCallback(filePath, currentOrcType))
                    return
                }
            }

            // Fallback for every other case: an empty path counts as an upload failure, a missing
            // or CARD_ERROR type as an OCR failure, and otherwise the file is decoded and sent.
            if (!TextUtils.isEmpty(filePath)) {
                if (currentOrcType == null || currentOrcType == CARDTYPE.CARD_ERROR) {
                    onOrcFailed()
                } else {
                    val bitmap = BitmapFactory.decodeFile(filePath)
                    this.handleOrc(filePath, bitmap, currentOrcType)
                }
            } else {
                showToastUploadFailed()
            }
        }
    }

    /**
     * Luban skips files under 300 KB (ignoreBy is in KB) and those the isNotGif filter rejects;
     * only its output is uploaded.
     */
    private fun doCompress(filePath: String?) {
        Luban.with(mContext.applicationContext)
            .load(filePath)
            .ignoreBy(300)
            .filter { path -> this@OcrDialogFragmentV2.isNotGif(path) }
            .setCompressListener(
                onSuccess = { file ->
                    var compressedFile = file

                    val fileSizeBeforeCompress = file.length() / 1024
                    "压缩后的图片大小  $fileSizeBeforeCompress k".info()

                    if (fileSizeBeforeCompress >= 200) {
                        // Reached when the output is 200 KB or more by integer division, so 204799
                        // bytes gives 199 and is uploaded as is, while 450 KB is rewritten by
                        // saveImageLessThan200.
                        val bitmap = BitmapFactory.decodeFile(file.path)
                        // Fixed name in filesDir, so each recompression overwrites the previous
                        // orc.jpg.
                        val smallFile = File(mContext.filesDir, "orc.jpg")
                        try {
                            ImageUtils.saveImageLessThan200(
                                mContext,
                                smallFile.path, bitmap
                            )
                            val fileSizeAfterCompress = smallFile.length() / 1024
                            "再次压缩后的图片大小  ${fileSizeAfterCompress}k".info()

                            compressedFile = smallFile
                        } catch (e: IOException) {
                            wormLog(e)
                            showToastUploadFailed()
                            // Leaves only the success lambda, so uploadImage is skipped after the
                            // failure toast.
                            return@setCompressListener
                        }
                    }

                    uploadImage(compressedFile)
                }) { error ->
                wormLog(error)
                // Luban errors also close the dialog through showToastUploadFailed.
                showToastUploadFailed()
            }.launch()
    }

    /**
     * Returns false for null or empty paths and compares the extension case-insensitively, so
     * "scan.GIF" gives false and "scan.jpg" gives true.
     */
    private fun isNotGif(path: String?): Boolean {
        return if (TextUtils.isEmpty(path)) {
            false
        } else {
            !path!!.lowercase(Locale.ROOT).endsWith(".gif")
        }
    }

    private fun showToastUploadFailed() {
        ToastUtils.show("图片上传失败")
        onDismiss()
    }

    private fun uploadImage(compressedFile: File) {
        // One-entry map keyed by the local path; the entry starts with an empty ossPath and
        // uploadStatus "-1".
        val ossUpLoadImgModels: MutableMap<String, OssUpLoadImgModel> = LinkedHashMap()
        val ossUpLoadImgModel = OssUpLoadImgModel()
        ossUpLoadImgModel.compressed = false
        ossUpLoadImgModel.localPath = compressedFile.path
        ossUpLoadImgModel.ossPath = ""
        ossUpLoadImgModel.uploadStatus = "-1"
        ossUpLoadImgModels[compressedFile.path] = ossUpLoadImgModel

        // Runs the upload call on the IO dispatcher inside the fragment's scope, so it is
        // cancelled with the fragment.
        launch(Dispatchers.IO) {
            ossService.upload(ossUpLoadImgModels,
                "HUAWEIOCR",
                false,
                object: OssServiceCompat.OnUploadIListener {
                    override fun onBeforeUpload(total: Int) {}
                    override fun onProgressChanged(uploadSucceedCount: Int, uploadFailed: Int, total: Int) {}
                    // Only the first successful path becomes imageUrl.
                    override fun onFinished(uploadSuccessPaths: List<String>, failedCount: Int) {
                        if (uploadSuccessPaths.isNotEmpty()) {
                            mORCResult.imageUrl = uploadSuccessPaths[0]

                            // The qualified launch targets the fragment's scope, whose Main
                            // dispatcher delivers the listener call; once onDestroy has cancelled
                            // the scope, the listener is not called.
                            this@OcrDialogFragmentV2.launch {
                                mListener?.onFinished(mORCResult)
                                onDismiss()
                            }
                        } else {
                            ToastUtils.show("图片oss上传失败")
                            onDismiss()
                        }
                    }
                })
        }
    }

    /**
     * Shared OCR failure exit: toast, then close.
     */
    internal fun onOrcFailed() {
        ToastUtils.show("识别失败")
        onDismiss()
    }

    /**
     * One OkHttp callback per request; it keeps the file path for a later upload and the card type
     * that selects the response model.
     */
    inner class OcrCallback(private val filePath: String?, private val cardType: CARDTYPE?) : Callback {
        /**
         * OkHttp calls this off the main thread, so the failure handling is moved onto the main
         * dispatcher with launch.
         */
        override fun onFailure(call: Call, e: IOException) {
            wormLog(e)

            launch {
                onOrcFailed()
            }
        }

        override fun onResponse(
            call: Call,
            response: Response
        ) {
            try {
                // A missing body becomes an empty string, which leaves data null.
                val responseBodyStr = response.body?.string() ?: ""
                var data: ORCBaseModel<*>? = null

                if (!TextUtils.isEmpty(responseBodyStr)) {
                    // Each known card type parses the body into ORCBaseModel with its own result
                    // model through a TypeToken; other types leave data null.
                    when (cardType) {
                        CARDTYPE.CARD_ID_FRONT_SIDE -> {
                            val type = object :
                                TypeToken<ORCBaseModel<ORCIDCardFrontSideResultModel>>() {
                            }.type
                            data = GsonUtils.fromJson(responseBodyStr, type)
                        }

                        CARDTYPE.CARD_ID_BACK_SIDE -> {
                            val type = object :
                                TypeToken<ORCBaseModel<ORCIDCardBackSideResultModel>>() {
                            }.type
                            data = GsonUtils.fromJson(responseBodyStr, type)
                        }

                        CARDTYPE.CARD_BANK -> {
                            val type =
                                object : TypeToken<ORCBaseModel<ORCBankCardResultModel>>() {
                                }.type
                            data = GsonUtils.fromJson(responseBodyStr, type)
                        }

                        CARDTYPE.CARD_VAT_INVOICE -> {
                            val type =
                                object : TypeToken<ORCBaseModel<ORCVatInvoiceResultModel>>() {
                                }.type
                            data = GsonUtils.fromJson(responseBodyStr, type)
                        }

                        CARDTYPE.CARD_BUSINESS_LICENSE -> {
                            val type =
                                object : TypeToken<ORCBaseModel<ORCBusinessLicenseModel>>() {
                                }.type
                            data = GsonUtils.fromJson(responseBodyStr, type)
                        }

                        CARDTYPE.CARD_VEHICLE_LICENSE_FRONT_SIDE -> {
                            val type = object :
                                TypeToken<ORCBaseModel<ORCVehicleFrontSideResultModel>>() {
                            }.type
                            data = GsonUtils.fromJson(responseBodyStr, type)
                        }

                        CARDTYPE.CARD_VEHICLE_LICENSE_BACK_SIDE -> {
                            val type = object :
                                TypeToken<ORCBaseModel<ORCVehicleBackSideResultModel>>() {
                            }.type
                            data = GsonUtils.fromJson(responseBodyStr, type)
                        }

                        CARDTYPE.CARD_TRANSPORTATION_LICENSE -> {
                            val type = object :
                                TypeToken<ORCBaseModel<ORCTransportationResultModel>>() {
                            }.type
                            data = GsonUtils.fromJson(responseBodyStr, type)
                        }

                        else -> {}

                    }//end when

                }//end if

                // Stored even when null, so the listener may receive a result without parsed data.
                mORCResult.result = data

                // Uploads unless the entity exists with upload explicitly false; upload = null
                // leads to doCompress, while upload = false hands over the result without
                // imageUrl.
                if (mOcrModel == null || mOcrModel!!.upload != false) {
                    doCompress(filePath)
                } else {
                    launch {
                        mListener?.onFinished(mORCResult)
                        onDismiss()
                    }
                }
            } catch (e: Exception) {
                // Any exception while reading or parsing the body ends in the OCR failure path.
                wormLog(e)
                onOrcFailed()
            }

        }

    }

    /**
     * Skips when detached; dismissAllowingStateLoss avoids the exception a plain dismiss throws
     * once the host has saved its state.
     */
    internal fun onDismiss() {
        if(this.isDetached){
            return
        }

        dismissAllowingStateLoss()
    }

    /**
     * decodeFile returns null for a missing or non-image file, which is reported as an OCR failure
     * instead of being sent.
     */
    private fun handleOrc(filePath: String?, bitmap: Bitmap?, currentOrcType: CARDTYPE) {
        if (bitmap == null) {
            this.onOrcFailed()
            return
        }

        ocrService.requestOcrAkskService( currentOrcType, bitmap, null, OcrCallback(filePath, currentOrcType) )
    }

    /**
     *Ocr结束返回
     */
    interface OnORCFinishedListener {
        /**
         * Each call in this fragment is made from a coroutine on the main dispatcher with the
         * shared mORCResult.
         */
        fun onFinished(ocrResult: OcrResult)
    }

    /**
     * mListener is nullable, so without a listener the result is dropped silently.
     */
    fun setOnORCFinishedListener(listener: OnORCFinishedListener) {
        this.mListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope's job, dropping any pending launch, such as a queued listener
        // notification.
        cancel()
    }

}
