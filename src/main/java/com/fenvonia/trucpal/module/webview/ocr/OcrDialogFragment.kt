/*
 * Shows a progress dialog while images of ID cards, bank cards and licences are sent to an OCR
 * client, then passes the combined results to a listener and closes. The OCRModelEntity argument
 * picks the path: operater "0" sends each row's remote imageUrl straight to recognition, while any
 * other non-empty value compresses the local filePath with Luban, uploads it to OSS and sends the
 * decoded bitmap. Every request ends in CarTypeCallback, which counts completions and stores
 * parsed results on matching rows while holding a lock on mORCResultRows. When the count reaches
 * mTotalOrcCount the listener receives mAWOcrResultModel on the main thread. Failures along the
 * way show a toast and dismiss, and all coroutines run on Main plus a Job that onDestroy cancels.
 */
package com.fenvonia.trucpal.module.webview.ocr

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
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
import com.fenvonia.trucpal.entity.AW_OCRResultModelEntity
import com.fenvonia.trucpal.entity.OCRModelEntity
import com.fenvonia.trucpal.entity.ORCBankCardResultModel
import com.fenvonia.trucpal.entity.ORCBaseModel
import com.fenvonia.trucpal.entity.ORCBusinessLicenseModel
import com.fenvonia.trucpal.entity.ORCDriverResultModel
import com.fenvonia.trucpal.entity.ORCIDCardBackSideResultModel
import com.fenvonia.trucpal.entity.ORCIDCardFrontSideResultModel
import com.fenvonia.trucpal.entity.ORCTransportationResultModel
import com.fenvonia.trucpal.entity.ORCVehicleBackSideResultModel
import com.fenvonia.trucpal.entity.ORCVehicleFrontSideResultModel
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
import java.util.LinkedHashMap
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
 * Acts as its own coroutine scope, so every launch below is tied to this fragment's Job and
 * defaults to the main thread.
 */
class OcrDialogFragment : DialogFragment(), CoroutineScope {
    /** 上下文对象 */
    private lateinit var mContext: Activity

    /** 传递过来的结果类 */
    private var mOcrModel: OCRModelEntity? = null

    /** 回调监听  */
    var mListener: OnORCFinishedListener? = null

    /** 总共的识别结果个数 */
    private var mTotalOrcCount = 0

    /** 组装后的对象 */
    internal val mAWOcrResultModel: AW_OCRResultModelEntity by lazy {
        // Built on first use and returned to the listener with rows set to mORCResultRows once
        // every request has been counted.
        AW_OCRResultModelEntity()
    }

    /** 组装后的结果集合 */
    val mORCResultRows: ArrayList<AW_OCRResultModelEntity.OcrResult> = ArrayList()

    /** oss 服务 */
    private val ossService: OssServiceCompat by lazy { OssServiceCompat() }

    /** 华为云ocr akORsk 服务 */
    private val ocrService: HWOcrClientAKSK by lazy {
        HWOcrClientAKSK()
    }

    /** 识别成功的个数 */
    private var mAlreadyOrcCount = 0

    /** 协程作用域的Job 销毁时统一取消 */
    private val job = Job()

    /**
     * Main dispatcher plus job, so results that arrive on background threads can be moved to the
     * UI with a plain launch, and cancelling job drops any that are still pending.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept as an Activity because onCreateView needs its windowManager and initCustom needs
        // its window to host the Snackbar.
        mContext = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_dialog_orc, container)
        // The dialog and its window exist by the time onCreateView runs for a fragment shown as a
        // dialog, so the non-null assertions rely on that.
        val window = dialog!!.window!!

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        // Reads the screen width so the window can span the whole width while keeping its current
        // height.
        mContext.windowManager.defaultDisplay.getMetrics(dm)
        /** 去掉边框 */
        dialog!!.window!!.setLayout(
            dm.widthPixels, dialog!!.window!!.attributes.height
        )
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        /** 弹窗动画 */
        val mImageView = rootView.findViewById<IosProgressView>(R.id.pgBar)
        // Starts the progress animation, which keeps running until one of the dismiss paths closes
        // the dialog.
        mImageView.doAnimation()
        /** 返回键不给消失 */
        isCancelable = false
        /** 初始化 */
        initCustom()
        return rootView
    }

    /**
     * Checks connectivity, reads the arguments and starts either the batch or the single-image
     * flow; every validation failure returns after dismissing.
     */
    private fun initCustom() {
        //无网络处理
        if (!CustomUtils.checkNetworkConnected(mContext)) {
            Snackbar.make(
                mContext.window.decorView.findViewById(android.R.id.content),
                R.string.custom_toast_network_disconnected, Snackbar.LENGTH_SHORT
            ).show()
            onDismiss()
            return
        }
        // The key must match the one newInstance writes into the bundle.
        mOcrModel = arguments?.getSerializable("wa_ocrModel") as OCRModelEntity?
        if (null != mOcrModel) {
            val currentOrcType: String? = mOcrModel!!.operater
            val imagePath: String? = mOcrModel!!.filePath
            //ORC返回的result中包含有多种ORC识别结果
            // 这里会按照业务传入一个或多个类型
            val rows: List<OCRModelEntity.Rows> = mOcrModel!!.rows!!

            //构造返回数据
            val ocr0 = rows[0]
            mAWOcrResultModel.operater = currentOrcType
            // A null or empty operater skips both branches, so no request is started.
            if (!TextUtils.isEmpty(currentOrcType)) {
                // "0" means batch mode; any other non-empty value is handled as a single local
                // image.
                if (currentOrcType == "0") {
                    //0 批量
                    //组装返回的数据
                    mTotalOrcCount = rows.size
                    //验证 必要数据 如 resultType 和 imageUrl
                    for (ocr in rows) {
                        // In batch mode every row is checked before any request is sent, so one
                        // bad row closes the dialog without contacting the OCR client.
                        val result = AW_OCRResultModelEntity.OcrResult()
                        //是否是支持识别的类型
                        var aw_type: CARDTYPE? = CARDTYPE.getByCardType(ocr.type)
                        // Example: a row whose type gives null or CARD_ERROR stops the loop here,
                        // and rows added earlier are never sent.
                        if (aw_type == null || aw_type == CARDTYPE.CARD_ERROR) {
                            ToastUtils.show("识别失败，参数type无法识别，请检查")
                            onDismiss()
                            return
                        }
                        if (TextUtils.isEmpty(ocr.imageUrl)) {
                            ToastUtils.show("识别失败，参数imageUrl为空")
                            onDismiss()
                            return
                        }
                        // Copies type and imageUrl so the callback can later match each response
                        // back to its row.
                        result.type = ocr.type
                        result.imageUrl = ocr.imageUrl
                        mORCResultRows.add(result)
                    }
                    //全部图片url 调用批量识别的方法
                    for (result in mORCResultRows) {
                        // Every request is started at once, so responses can come back in any
                        // order; the shared counter, not the order, decides when all are finished.
                        val aw_type = CARDTYPE.getByCardType(result.type)
                        val imageUrl = result.imageUrl
                        handleOrc(aw_type!!, imageUrl!!)
                    }
                } else {
                    //1 单张
                    val result = AW_OCRResultModelEntity.OcrResult()
                    // Single mode keeps one row, whose imageUrl is replaced by the OSS URL after
                    // the upload succeeds.
                    result.type = ocr0.type
                    result.imageUrl = ocr0.imageUrl
                    mORCResultRows.add(result)

                    //这里赋值1 是因为只有一个图片参数
                    mTotalOrcCount = 1
                    // Single mode works from the local filePath, so an empty path is treated as an
                    // upload failure before any compression.
                    if (!TextUtils.isEmpty(imagePath)) {
                        val aw_type = CARDTYPE.getByCardType(ocr0.type)
                        if (aw_type == null || aw_type == CARDTYPE.CARD_ERROR) {
                            showToastOrcFailed()
                            onDismiss()
                        } else {
                            /** 异步压缩图片 */
                            doCompress(imagePath!!, aw_type)
                        }
                    } else {
                        showToastUploadFailed()
                        onDismiss()
                    }
                }
            }
        }
    }

    /**
     * Compresses the local image in the background and then hands the resulting file to
     * uploadImage; errors dismiss the dialog.
     */
    private fun doCompress(imagePath: String, aw_type: CARDTYPE) {
        // ignoreBy(300) makes Luban leave files of 300 KB or less untouched, and the filter skips
        // empty paths and GIF files.
        Luban.with(mContext.applicationContext)
            .load(imagePath)
            .ignoreBy(300)
            .filter { path: String? ->
                !(TextUtils.isEmpty(path) || path!!.lowercase().endsWith(".gif"))
            }
            .setCompressListener(onSuccess = {
                var compressFile = it
                val length = it.length() / 1024
                "压缩后的图片大小  $length k".info()
                if (length >= 200) {
                    // A second pass runs when the result is still 200 KB or more; because the size
                    // is integer kilobytes, 204,799 bytes gives 199 and skips it, while 460,800
                    // bytes gives 450 and triggers it.
                    val bitmap = BitmapFactory.decodeFile(it.path)
                    // Always the same file name under filesDir, so each second-pass compression
                    // overwrites the previous one.
                    val compressPath: File =
                        File(mContext.filesDir, "orc.jpg")
                    try {
                        ImageUtils.saveImageLessThan200(
                            mContext,
                            compressPath.path, bitmap)
                        "再次压缩后的图片大小  ${compressPath.length() / 1024}k".info()
                        // From here on the re-saved file replaces Luban's output as the file to
                        // upload.
                        compressFile = compressPath
                    } catch (e: IOException) {
                        e.wormLog()
                        showToastUploadFailed()
                        onDismiss()
                        // Leaves the listener without uploading, since the dialog is already
                        // closing.
                        return@setCompressListener
                    }
                }
                uploadImage(compressFile, aw_type)
            }, onError = {
                it.wormLog()
                showToastUploadFailed()
                onDismiss()
            }).launch()
    }

    /** 图片上传失败 */
    private fun showToastUploadFailed() {
        ToastUtils.show("图片上传失败")
    }

    /**
     * 图片oss上传
     */
    private fun uploadImage(imageFile: File, currentOrcType: CARDTYPE) {
        // The upload call takes a map keyed by local path; this one holds a single entry for the
        // compressed file.
        val hashMap = LinkedHashMap<String, OssUpLoadImgModel>()
        val ossUpLoadImgModel = OssUpLoadImgModel()
        ossUpLoadImgModel.compressed = false
        ossUpLoadImgModel.localPath = imageFile.path
        ossUpLoadImgModel.ossPath = ""
        ossUpLoadImgModel.uploadStatus = "-1"
        hashMap[imageFile.path] = ossUpLoadImgModel
        // Runs the upload on the IO dispatcher as a child of job, so it does not block the main
        // thread.
        launch(Dispatchers.IO) {
            ossService.upload(hashMap, "HUAWEIOCR", false, object :
                OssServiceCompat.OnUploadIListener {
                override fun onBeforeUpload(total: Int) {}
                override fun onProgressChanged(uploadSucceedCount: Int, uploadFailed: Int, total: Int) {
                }
                // Only the first successful path is used, because exactly one file was queued.
                override fun onFinished(uploadSuccessPaths: List<String>, failedCount: Int) {
                    if (uploadSuccessPaths.isNotEmpty()) {
                        val ossurl = uploadSuccessPaths[0]
                        // Row 0 is the single-mode row built in initCustom, so the result reports
                        // the uploaded URL instead of the URL that came in the arguments.
                        mORCResultRows[0].imageUrl = ossurl
                        //组装参数去做识别
                        val bitmap1 = BitmapFactory.decodeFile(imageFile.path)
                        // Recognition uses the local compressed bitmap rather than the uploaded
                        // URL.
                        handleOrc(bitmap1, currentOrcType)
                    } else {
                        ToastUtils.show("图片oss上传失败")
                        onDismiss()
                    }
                }
            })
        }
    }

    /** 识别失败 */
    fun showToastOrcFailed() {
        ToastUtils.show("识别失败")
    }

    /**
     * The central exit for every success and failure path; it allows state loss so dismissing
     * while the activity state is saved does not throw.
     */
    fun onDismiss() {
        if (isDetached) return
        dismissAllowingStateLoss()
    }

    /**
     * 1.通过bitmap调用识别接口
     */
    private fun handleOrc(bitmap: Bitmap?, currentOrcType: CARDTYPE) {
        // Null here means BitmapFactory could not decode the uploaded file.
        if (null == bitmap) {
            showToastOrcFailed()
            onDismiss()
            return
        }
        // 使用akorsk的方式 做请求
        // 注意 okhttp是异步请求
        ocrService.requestOcrAkskService(currentOrcType, bitmap, null, CarTypeCallback(currentOrcType))
    }
    /**
     * 2.直接调用接口
     * 支持 批量  路径全部是url地址
     */
    private fun handleOrc(currentOrcType: CARDTYPE, url: String) {
        // 使用akorsk的方式 做请求
        // 注意 okhttp是异步请求
        ocrService.requestOcrAkskService(currentOrcType, null, url, CarTypeCallback(currentOrcType).also { it.imageUrl = url })
    }

    /**
     * Must be set before the last response arrives, because the callback reads mListener only at
     * that moment.
     */
    fun setOnORCFinishedListener(listener: OnORCFinishedListener) {
        this.mListener = listener
    }

    /**
     * Called once on the main thread, after every request has been counted, with all rows
     * including those left without a result.
     */
    interface OnORCFinishedListener {
        /** 识别全部完成的回调 */
        fun onFinished(aw_ocrResultModel: AW_OCRResultModelEntity)
    }

    /**
     * 通过type执行不同网络请求盒子里的回调
     */
    inner class CarTypeCallback(private val cardType: CARDTYPE) : Callback {
        /** 批量识别时请求的图片url */
        var imageUrl: String? = null

        /**
         * OkHttp calls this on its worker thread, so the toast and dismiss are posted to the main
         * thread through the fragment scope; the completion counter is left unchanged.
         */
        override fun onFailure(call: Call, e: IOException) {
            e.wormLog()
            launch {
                showToastOrcFailed()
                onDismiss()
            }
        }

        /**
         * Parses the body into the model type for cardType, records it on matching rows and, on
         * the last response, delivers everything to the listener.
         */
        override fun onResponse(call: Call, response: Response) {
            try {
                //response.body.string只能调用一次 只能做变量存储后使用
                val body = response.body?.string()?:""
                // Stays null for an empty body or an unlisted card type; that response is still
                // counted but no row gets a result.
                var resultModel: ORCBaseModel<*>? = null
                if (!TextUtils.isEmpty(body)) {
                    // Each card type needs its own TypeToken so Gson can fill the generic result
                    // field with the right model class.
                    when (cardType) {
                        //正面
                        CARDTYPE.CARD_ID_FRONT_SIDE -> {
                            resultModel =
                                GsonUtils.fromJson(body,
                                    object : TypeToken<ORCBaseModel<ORCIDCardFrontSideResultModel?>?>() {}.type)
                        }
                        //反面
                        CARDTYPE.CARD_ID_BACK_SIDE -> {
                            resultModel =
                                GsonUtils.fromJson(body,
                                    object : TypeToken<ORCBaseModel<ORCIDCardBackSideResultModel?>?>() {}.type)
                        }
                        //银行卡
                        CARDTYPE.CARD_BANK -> {
                            resultModel =
                                GsonUtils.fromJson(body,
                                    object : TypeToken<ORCBaseModel<ORCBankCardResultModel?>?>() {}.type)
                        }
                        //营业执照
                        CARDTYPE.CARD_BUSINESS_LICENSE -> {
                            resultModel =
                                GsonUtils.fromJson(body,
                                    object : TypeToken<ORCBaseModel<ORCBusinessLicenseModel?>?>() {}.type)
                        }
                        //行驶证主页
                        CARDTYPE.CARD_VEHICLE_LICENSE_FRONT_SIDE -> {
                            resultModel =
                                GsonUtils.fromJson(body,
                                    object : TypeToken<ORCBaseModel<ORCVehicleFrontSideResultModel?>?>() {}.type)
                        }
                        //行驶证副页
                        CARDTYPE.CARD_VEHICLE_LICENSE_BACK_SIDE -> {
                            resultModel =
                                GsonUtils.fromJson(body,
                                    object : TypeToken<ORCBaseModel<ORCVehicleBackSideResultModel?>?>() {}.type)
                        }
                        //驾驶证
                        CARDTYPE.CARD_DRIVER_LICENSE -> {
                            resultModel =
                                GsonUtils.fromJson(body,
                                    object : TypeToken<ORCBaseModel<ORCDriverResultModel?>?>() {}.type)
                        }
                        //运输
                        CARDTYPE.CARD_TRANSPORTATION_LICENSE -> {
                            resultModel =
                                GsonUtils.fromJson(body,
                                    object : TypeToken<ORCBaseModel<ORCTransportationResultModel?>?>() {}.type)
                        }
                        else -> {
                        }
                    }
                }
                //这里计算已经识别的个数
                val allDone = synchronized(mORCResultRows) {
                    // The lock makes the increment, the row updates and the completion test
                    // atomic, so exactly one response sees the count reach the total even when
                    // responses arrive together.
                    mAlreadyOrcCount++
                    if (null != resultModel) {
                        // Every row whose type matches, and whose imageUrl matches the requested
                        // url when one was given, gets this result.
                        for (i in 0..mORCResultRows.size - 1) {
                            // Example: two CARD_BANK rows with different URLs each receive only
                            // the response whose imageUrl equals theirs; in single mode imageUrl
                            // is null, so the type alone selects the row.
                            if (mORCResultRows[i].type == cardType.cardType &&
                                (imageUrl == null || mORCResultRows[i].imageUrl == imageUrl)) {
                                mORCResultRows[i].result = resultModel
                            }
                        }
                    }
                    // Example: with three batch rows the total is 3, so only the third response to
                    // arrive returns true here.
                    mAlreadyOrcCount >= mTotalOrcCount
                }

                //全部执行完毕之后再关闭
                if (allDone) {
                    // Posted to the main thread because the listener and the dismiss touch the UI.
                    launch {
                        mAWOcrResultModel.rows = mORCResultRows
                        //调用结果回调  全部的结果
                        mListener?.onFinished(mAWOcrResultModel)
                        onDismiss()
                    }
                }
            } catch (e: Exception) {
                // A JSON parse error or a failure while reading the body ends up here and closes
                // the dialog without calling the listener.
                e.wormLog()
                launch {
                    showToastOrcFailed()
                    onDismiss()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels job, so coroutines of this scope that have not yet run are dropped after the
        // fragment is destroyed.
        cancel()
    }

    companion object {
        /**
         * The model goes into the arguments bundle so initCustom can read it back under the same
         * key.
         */
        fun newInstance(wa_ocrModel: OCRModelEntity?): OcrDialogFragment {
            val bundle = Bundle()
            bundle.putSerializable("wa_ocrModel", wa_ocrModel)
            val orcDialogFragment = OcrDialogFragment()
            orcDialogFragment.arguments = bundle
            return orcDialogFragment
        }
    }
}
