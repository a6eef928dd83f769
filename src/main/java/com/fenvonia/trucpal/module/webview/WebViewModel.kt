/*
 * Bridges a web page hosted in WebViewFragment to native work: uploading images to object storage
 * or through an API, refreshing the access token, switching the current entity, saving a generated
 * QR code and fetching account data. Network calls go through the RetrofitCall builder, which is
 * given this model's lifecycle owner; results travel back either through callbacks passed in by
 * the caller or as JSON strings handed to mView.appCallWeb. Two private flags, isRefreshToken and
 * isChangingEntity, stop overlapping token refreshes and entity switches.
 */
package com.fenvonia.trucpal.module.webview

import android.graphics.Color
import android.text.TextUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.AWSynCookieEntity
import com.fenvonia.trucpal.entity.EntityInfo
import com.fenvonia.trucpal.entity.JSParamsModel
import com.fenvonia.trucpal.entity.RandomFactorEntity
import com.fenvonia.trucpal.entity.TokenBean
import com.fenvonia.trucpal.entity.UploadFileResult
import com.fenvonia.trucpal.events.ChangeEntityEvent
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.getScreenWidth
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.networkValid
import com.fenvonia.trucpal.ext.showToastNetworkInvalid
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.model.UserModel
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.webview.kit.IAppCallWeb
import com.fenvonia.trucpal.module.webview.kit.IWebCallApp
import com.fenvonia.trucpal.oss.OssServiceCompat
import com.fenvonia.trucpal.oss.OssUpLoadImgModel
import com.fenvonia.trucpal.utils.GsonUtils
import com.fenvonia.trucpal.utils.ImageUtils
import java.io.File
import java.io.IOException
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban

class WebViewModel : BaseViewModel(), IWebCallApp, IAppCallWeb {

    /**
     * Created on first use, so a page that never uploads to object storage never builds the
     * service.
     */
    private val ossService by lazy { OssServiceCompat() }

    /**
     * Set by onHandChangeEntity after its first call; no code in this class sets it back to false,
     * so only that first call starts a change.
     */
    private var isChangingEntity = false

    var isMiniApp: Boolean = false
    /**
     * True while a token refresh request is in flight; the over block of refreshToken clears it
     * whether the request succeeds or fails.
     */
    private var isRefreshToken = false

    @AutoInject
    private val userModel = UserModel()

    @AutoInject
    private val userSystemModel = UserSystemModel()

    /**
     * Uploads several local images to object storage on the IO dispatcher, drives the fragment's
     * progress dialog, and passes only the successfully uploaded paths to success.
     */
    fun onOssUpload(
        pathList: List<String>,
        classify: String,
        needCompress: Boolean,
        mView: WebViewFragment,
        success: ((List<String>) -> (Unit))? = null
    ) {

        // An empty list returns before any log, dialog or coroutine.
        if (pathList.isEmpty()) return

        if (!networkValid()) {
            showToastNetworkInvalid(mView)
            return
        }

        info("classify: $classify ; isCompress: $needCompress ; uploadCount ${pathList.size} ;onOssUpload : ${
            toJsonString(
                pathList
            )
        }.", this)

        // Keyed by local path, so a path listed twice collapses into one entry; LinkedHashMap
        // keeps the order the caller gave.
        val uploadQuickMap = LinkedHashMap<String, OssUpLoadImgModel>()
        pathList.forEach {
            val ossModel = OssUpLoadImgModel()
            ossModel.compressed = true
            ossModel.localPath = it
            ossModel.ossPath = ""
            ossModel.uploadStatus = "-1"

            uploadQuickMap[it] = ossModel
        }

        launch(Dispatchers.IO) {
            ossService.upload(uploadQuickMap,
                classify,
                needCompress,
                object : OssServiceCompat.OnUploadIListener {
                    // Lives in the listener object, so the cost logged in onFinished is measured
                    // from onBeforeUpload of this upload only.
                    var start: Long = 0

                    override fun onBeforeUpload(totalCount: Int) {
                        start = System.currentTimeMillis()
                        mView.showUploadDialog(totalCount)
                    }

                    override fun onProgressChanged(
                        uploadSucceedCount: Int,
                        uploadFailedCount: Int,
                        totalCount: Int
                    ) {
                        // Any exception from updating the dialog text is swallowed, so a progress
                        // update cannot end the upload.
                        try {
                            info("本次上传 $uploadSucceedCount / $totalCount", this@WebViewModel)
                            // For example, 3 succeeded out of 5 gives "3/5", which is placed into
                            // the upload_img_count string.
                            val progress = "$uploadSucceedCount/$totalCount"
                            mView.changeUploadDialogContent(application.getString(R.string.upload_img_count,
                                progress))
                        } catch (e: Exception) {
                        }
                    }

                    override fun onFinished(
                        uploadSuccessPaths: List<String>,
                        uploadFailedCount: Int
                    ) {
                        info("total cost ${System.currentTimeMillis() - start}")
                        mView.hideUploadDialog()
                        // A failure count is shown even when some images succeeded; both branches
                        // can run.
                        if (uploadFailedCount > 0) {
                            val tip =
                                application.getString(R.string.upload_failed_tip)
                            mView.showTipUploadFailedDialog(
                                String.format(tip, uploadFailedCount.toString())
                            )
                        }
                        // success is skipped when no image succeeded, so the caller is never given
                        // an empty list.
                        if (uploadSuccessPaths.isNotEmpty()) {
                            success?.invoke(uploadSuccessPaths)
                        }
                    }

                })
        }
    }


    /**
     * Uploads one file through userModel.uploadFile, optionally compressing it first, and reports
     * both success and failure to the page under code "6009".
     */
    fun onFileUpload(path: String, needCompress: Boolean, mView: WebViewFragment) {
        if (path.isEmpty()) return

        if (!networkValid()) {
            showToastNetworkInvalid(mView)
            return
        }
        val uploadQuickMap = LinkedHashMap<String, OssUpLoadImgModel>()
        val ossModel = OssUpLoadImgModel()
        ossModel.compressed = true
        ossModel.localPath = path
        ossModel.ossPath = ""
        ossModel.uploadStatus = "-1"

        uploadQuickMap[path] = ossModel
        launch(Dispatchers.IO) {

            // Stays the original path unless compression succeeds, so a failed compression still
            // uploads the uncompressed file.
            var upLoadFile = path
            try {
                val file = File(path)
                // Reads the size only for the log; size is length divided by 1024, e.g. 512000
                // bytes logs as 500k.
                info("压缩前的图片大小${path}  ${file.length() / 1024}k.")
            } catch (e: Exception) {
            }

            // Luban skips files under 300 KB, and the filter keeps empty paths and GIFs out of
            // compression.
            if (needCompress) {
                try {
                    // Compress everything except GIFs
                    val compressedFile = Luban.with(application)
                        .ignoreBy(300)
                        .filter { path -> !(TextUtils.isEmpty(path) || path.lowercase().endsWith(".gif")) }
                        .get(path)
                    upLoadFile = compressedFile.path
                    info("压缩后的图片大小${path}  ${compressedFile.length() / 1024}k.")
                } catch (e: IOException) {
                }
            }
            // The request is started on the main dispatcher, since RetrofitCall is given the
            // lifecycle owner.
            withContext(Dispatchers.Main) {
                RetrofitCall<UploadFileResult>(lifecycleOwner = getLifecycleOwner(), viewModel = this) {
                    api {
                        userModel.uploadFile(filePath = upLoadFile)
                    }
                    success { result ->
                        mView.appCallWeb(toJsonString(mapOf("code" to "6009", "data" to result)))
                    }
                    // Failure sends the same code as success, with only the message under data, so
                    // the page has to tell the two apart by the shape of data.
                    fail { _, _, _, msg ->
                        mView.appCallWeb(toJsonString(mapOf("code" to "6009", "data" to mapOf("msg" to msg))))
                    }
                }
            }
        }

    }


    /**
     * Asks for a new token and pushes it to the page as a code "9999" payload; calls made while
     * one refresh is running are ignored.
     */
    fun refreshToken(mView: WebViewFragment) {
        if (isRefreshToken) {
            return
        }
        isRefreshToken = true
        RetrofitCall<TokenBean>(lifecycleOwner = getLifecycleOwner(), viewModel = this) {
            api {
                userSystemModel.refreshToken()
            }

            // Returning true for error code "B00001" marks that error as consumed by this handler.
            consumeError(Consume@{
                if (it == "B00001") {
                    return@Consume true
                }
                return@Consume false
            })

            // A null token is sent as an empty string rather than skipped.
            success { result ->
                val tokenStr = result!!.access_token

                mView.appCallWeb(appCallWebRefreshTokenParams(tokenStr ?: ""))
            }

            // Any failure whose third argument is not "402" shows the re-login UI.
            fail { _, _, s, _ ->
                if (s != "402") {
                    mView.showReLoginUI()
                }
            }
            over {
                isRefreshToken = false
            }
        }
    }

    /**
     * Only the first call triggers changeEntityInfo; the flag is set afterwards either way.
     */
    fun onHandChangeEntity(entityInfo: EntityInfo) {
        if (!isChangingEntity) {
            changeEntityInfo(entityInfo)
        }
        isChangingEntity = true
    }

    /**
     * Refreshes the token first and, only on success, stores the new entity and posts
     * ChangeEntityEvent on the default EventBus.
     */
    private fun changeEntityInfo(entityInfo: EntityInfo) {
        RetrofitCall<TokenBean>(lifecycleOwner = getLifecycleOwner(), viewModel = this) {
            api {
                userSystemModel.refreshToken()
            }
            consumeError(Consume@{
                if (it == "B00001") {
                    return@Consume true
                }
                return@Consume false
            })

            success {
                userModel.changeEntityInfo(entityInfo)
                EventBus.getDefault().post(ChangeEntityEvent())
            }
        }
    }

    /**
     * Builds the JSON that refreshToken sends to the page: code "9999" with the token set on an
     * AWSynCookieEntity.
     */
    fun appCallWebRefreshTokenParams(newToken: String): String {
        val homeJsParam = JSParamsModel<AWSynCookieEntity>()
        homeJsParam.code = "9999"
        val homeAWSynCookieEntity = AWSynCookieEntity()
        homeAWSynCookieEntity.token = newToken
        homeJsParam.data = homeAWSynCookieEntity
        return GsonUtils.toJson(homeJsParam)
    }

    /**
     * Renders url as a square QR bitmap and saves it to the gallery off the main thread, then
     * toasts a success or failure message.
     */
    fun saveBarcode(url: String) {
        launch {
            val displayMetrics = getScreenWidth()
            // Side is 60% of the screen width, e.g. 1080 px gives 648 px.
            val QRcodeWidth: Int = (displayMetrics * 0.6).toInt()
            // The async block yields the message string; exceptions from building or saving are
            // caught and turned into the failure text with e.message.
            async(Dispatchers.IO) {
                var result = ""
                try {

                    val options = HmsBuildBitmapOption.Creator()
                        .setBitmapMargin(1).setBitmapColor(Color.BLACK)
                        .setBitmapBackgroundColor(Color.WHITE)
                        .create()
                    val bitmap = ScanUtil.buildBitmap(
                        url, 0, QRcodeWidth, QRcodeWidth, options)
                    ImageUtils.saveImageToGallery(application, bitmap, "networkfleetqrcode")
                    result = "二维码保存成功"
                } catch (e: Exception) {
                    result = "二维码保存失败:${e.message}"
                }
                result
            }.let { result ->
                getLifecycleOwner()?.let { it1 ->
                    toast(
                        it1,
                        result.await()
                    )
                }
            }
        }
    }

    /**
     * Passes plugRandomKey to block on success, or null when the response body is null; on failure
     * block is not called.
     */
    fun getRandomFactor(block: (String?) -> Unit) {
        RetrofitCall<RandomFactorEntity>(lifecycleOwner = getLifecycleOwner(), viewModel = this) {
            api {
                userModel.getRandomFactor()
            }
            success {
                block(it?.plugRandomKey)
            }
        }
    }

    /**
     * Requests the authentication status with both the dialog and the toast turned off; the result
     * is not used here.
     */
    fun refreshAccountInfo() {
        RetrofitCall<String>(lifecycleOwner = getLifecycleOwner(), viewModel = this) {
            api {
                userSystemModel.getAuthenticationStatus()
            }
            showDialog {
                false
            }
            showToast {
                false
            }
        }
    }

    /**
     * A null result is passed to block as false; block is not called on failure.
     */
    fun quitEntity(block: (Boolean) -> Unit) {
        RetrofitCall<Boolean>(lifecycleOwner = getLifecycleOwner(), viewModel = this) {
            api {
                userSystemModel.refreshTokenAndInfo()
            }
            success {
                block(it ?: false)
            }
            showToast {
                false
            }
        }
    }
}
