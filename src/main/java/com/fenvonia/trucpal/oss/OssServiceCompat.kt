/*
 * Uploads local image files to an OSS bucket with the Alibaba Cloud OSS SDK, either as a batch
 * with progress callbacks or as one file at a time. Each file runs as its own coroutine on a
 * shared five-thread dispatcher. There it may be compressed with Luban, then sent with putObject
 * on a client built lazily on first use, and its outcome is written back into the caller's model.
 * Batch counters are instance state reset on each upload call and touched only under a lock on
 * this instance. Listener callbacks are switched to the main dispatcher.
 */
package com.fenvonia.trucpal.oss

import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.info
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Defaults come from OSSConfig. The endpoint argument is read only when the client is first built,
 * while getOssPath reads OSSConfig.OSS_ENDPOINT again on every call.
 */
class OssServiceCompat @JvmOverloads constructor(
    endpoint: String? = OSSConfig.OSS_ENDPOINT,
    bucket: String = OSSConfig.BUCKET_NAME,
) {

    /**
     * Built on the first putObject, so constructing this class does no SDK setup. The credential
     * provider gets its credentials from the STS server URL.
     */
    private var mOss: Lazy<OSS> = lazy {
        val credentialProvider: OSSCredentialProvider = OSSAuthCredentialsProvider(OSSConfig.STS_SERVER_URL)
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000        // 连接超时
            socketTimeout = 15 * 1000        // socket超时
            // Five concurrent requests matches the five threads of executorService.
            maxConcurrentRequest = 5        // 最大并发请求数
            maxErrorRetry = 2
            // An endpoint given as an IP address is sent the bucket's virtual host as its Host header.
            ipWithHeader = endpoint?.let { "$bucket.${URL(it).authority}" }
        }

        OSSClient(application, endpoint, credentialProvider, conf)
    }

    /**
     * Shared by every task of the current batch, read and written only inside synchronized(this),
     * and reset at the start of upload.
     */
    private var mUploadFinishedCount = 0
    private var mUploadSucceedCount = 0
    private var mUploadFailedCount = 0
    private var mUploadTotal = 0

    private val mBucket: String = bucket

    companion object {
        /**
         * One pool for all instances, created on first use, so at most five uploads from this
         * class run at once.
         */
        val executorService: ExecutorCoroutineDispatcher by lazy {
            Executors.newFixedThreadPool(5) {
                Thread(it)
            }.asCoroutineDispatcher()
        }
    }


    init {
        OSSLog.enableLog()
    }

    /**
     * 获取状态为“1”的，上传成功的图片：uploadSuccessPaths
     */
    suspend fun upload(
        uploadMap: Map<String, OssUpLoadImgModel>,
        classify: String,
        needCompress: Boolean,
        listener: OnUploadIListener?,
    ) {
        // Counts from a previous batch on this instance are dropped here.
        mUploadFinishedCount = 0
        mUploadSucceedCount = 0
        mUploadFailedCount = 0
        mUploadTotal = uploadMap.size
        // 准备上传
        withContext(Dispatchers.Main) {
            listener?.onBeforeUpload(uploadMap.size)
        }

        // withContext waits for all async children, so upload returns only after every file has
        // been handled. An empty map starts no task, so only onBeforeUpload(0) is sent and
        // onFinished never is.
        withContext(Dispatchers.IO) {
            uploadMap.keys.forEach { path: String ->
                async(executorService) {
                    info(Thread.currentThread().toString())
                    var uploadPath = path
                    var compressed = false
                    try {
                        // Only logs the original size; any failure here is ignored.
                        File(path).run {
                            info("压缩前的图片大小$path  ${this.length() / 1024}k.")
                        }
                    } catch (e: Exception) {
                    }
                    if (needCompress) {
                        try {
                            // Luban skips files under 300 KB and, by the filter, GIFs. On
                            // IOException the original path is uploaded and compressed stays
                            // false.
                            val file = Luban.with(application)
                                .ignoreBy(300)
                                .filter {
                                    !TextUtils.isEmpty(it) && !(it.lowercase(Locale.ROOT).endsWith(".gif"))
                                }
                                .get(path)
                            uploadPath = file.path
                            info("压缩后的图片大小$path  ${file.length() / 1024}k.")
                            compressed = true
                        } catch (e: IOException) {
                        }
                    }

                    val uploadStart = System.currentTimeMillis()
                    // The key comes from uploadMap.keys, so this lookup finds the model.
                    val model = uploadMap[path] as OssUpLoadImgModel
                    // 修改照片的压缩效果
                    model.compressed = compressed
                    // Cleared first so a failed upload leaves status "0" and an empty ossPath.
                    model.ossPath = ""
                    model.uploadStatus = "0"
                    // A missing file counts as failed without sending any request.
                    if (!File(uploadPath).exists()) {
                        synchronized(this@OssServiceCompat) { ++mUploadFailedCount }
                        info("图片上传失败：AsyncPutImage the file is not exist and localFile is $uploadPath")
                    } else {
                        // Each file gets a new random key, so two uploads never share an object
                        // name.
                        val imgName = completePath(classify)
                        val put = PutObjectRequest(mBucket, imgName, uploadPath)
                        put.crC64 = OSSRequest.CRC64Config.YES
                        // Percent is computed in Long arithmetic and only logged, e.g. 512 of 2048
                        // bytes gives 100*512/2048 = 25.
                        put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                            val process = (100 * currentSize / totalSize).toInt()
                            info("progress=$process", this@OssServiceCompat)
                        }

                        try {
                            mOss.value.putObject(put)
                            synchronized(this@OssServiceCompat) { ++mUploadSucceedCount }

                            val uploadEnd = System.currentTimeMillis()
                            model.uploadStatus = "1"
                            model.ossPath = getOssPath(imgName)
                            info("图片上传耗时 $uploadEnd - $uploadStart = ${uploadEnd - uploadStart}ms.")
                            info("OssPath ${model.ossPath}")
                        } catch (e: ClientException) {
                            // 输出详细日志到控制端
                            synchronized(this@OssServiceCompat) { ++mUploadFailedCount }
                            info("图片上传失败：ClientException=" + e.message + "}")
                        } catch (e: ServiceException) {
                            synchronized(this@OssServiceCompat) { ++mUploadFailedCount }
                            info("图片上传失败：ServiceException=$e")
                        }
                    }
                    // on main thread
                    val (succeedCount, failedCount) = synchronized(this@OssServiceCompat) {
                        mUploadSucceedCount to mUploadFailedCount
                    }
                    // Counts are copied under the lock first, so the main-thread callback sees one
                    // consistent pair.
                    withContext(Dispatchers.Main) {
                        listener?.onProgressChanged(succeedCount, failedCount, mUploadTotal)
                    }

                    // 统计上传完成
                    val finishedCount = synchronized(this@OssServiceCompat) { ++mUploadFinishedCount }
                    // Only the task whose increment reaches the map size sees equality, so
                    // onFinished is sent once, after every other task has counted itself.
                    if (finishedCount == uploadMap.size) {
                        val uploadSuccessPaths = arrayListOf<String>()
                        // Collects the ossPath of models with status "1", in the map's iteration
                        // order.
                        uploadMap.entries.forEach {
                            if (it.value.uploadStatus == "1") {
                                uploadSuccessPaths.add(it.value.ossPath ?: "")
                            }
                        }
                        val totalFailed = synchronized(this@OssServiceCompat) { mUploadFailedCount }
                        withContext(Dispatchers.Main) {
                            listener?.onFinished(uploadSuccessPaths, totalFailed)
                        }
                    }
                }.start()
            }
        }
    }

    /**
     * Uploads one file under a key from completePath and reports its URL. A missing file calls
     * listener(null) on the executor thread, and success calls it with getOssPath on the main
     * thread. After a client or service exception it is not called at all. The timing starts
     * before the task is queued, so it includes any wait for a pool thread.
     */
    suspend fun justUpload(classify: String, filePath: String, listener: (ossPath: String?) -> Unit) {
        val uploadStart = System.currentTimeMillis()
        withContext(Dispatchers.IO) {
            async(executorService) {
                if (!File(filePath).exists()) {
                    listener(null)
                    info("图片上传失败：AsyncPutImage the file is not exist and localFile is $filePath")
                } else {
                    val imgName = completePath(classify)
                    val put = PutObjectRequest(mBucket, imgName, filePath)
                    put.crC64 = OSSRequest.CRC64Config.YES
                    put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                        val process = (100 * currentSize / totalSize).toInt()
                        info("progress=$process", this@OssServiceCompat)
                    }

                    try {
                        mOss.value.putObject(put).eTag
                        val uploadEnd = System.currentTimeMillis()
                        val ossPath = getOssPath(imgName)
                        info("上传耗时 : ${uploadEnd - uploadStart}ms.  Oss路径$ossPath")
                        withContext(Dispatchers.Main) {
                            listener(ossPath)
                        }
                    } catch (e: ClientException) {
                        // 输出详细日志到控制端
                        info("上传失败：ClientException=" + e.message + "}")
                    } catch (e: ServiceException) {
                        info("上传失败：ServiceException=$e")
                    }
                }
            }.start()
        }
    }

    internal fun getOssPath(imgName: String): String {
        // The constructor's bucket followed by the host of the endpoint OSSConfig gives now (it
        // follows the env setting), then the object key. An endpoint at an IP address is
        // addressed path-style, as the SDK puts the object there: endpoint/bucket/key.
        val domain = getDomain(OSSConfig.OSS_ENDPOINT)
        if (domain.isNotEmpty() && domain.all { it.isDigit() || it == '.' }) {
            return "${OSSConfig.OSS_ENDPOINT}/${mBucket}/${imgName}"
        }
        return "https://${mBucket}.${domain}/${imgName}"
    }

    /**
     * Returns the host of an http or https URL. An empty string comes back when the URL is empty,
     * has another scheme or cannot be parsed.
     */
    private fun getDomain(url: String): String {
        if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
            try {
                val httpUrl = URL(url)
                return httpUrl.host
            } catch (e: Exception) {
            }
        }
        return ""
    }

    /**
     * Null or empty operationPath becomes "other". The folder keeps its case, while the name is
     * uppercased and ends with a 32-character UUID without dashes. E.g. "avatar" outside prod
     * gives "dev/avatar/AVATAR-ANDROID-" followed by that UUID.
     */
    internal fun completePath(operationPath: String?): String {
        val currentPath = if (TextUtils.isEmpty(operationPath)) "other" else operationPath

        val uuid = UUID.randomUUID().toString().replace("-", "").uppercase(Locale.getDefault())
        val device = currentPath!!.uppercase(Locale.getDefault()).run {
            "$this-ANDROID-$uuid"
        }
        return if (!OSSConfig.IS_PROD) {
            "dev/$currentPath/$device"
        } else {
            "prod/$currentPath/$device"
        }
    }

    /**
     * upload calls all three methods on Dispatchers.Main. onProgressChanged fires once per file,
     * before that file counts as finished.
     */
    interface OnUploadIListener {
        /**
         * 即将上传
         * @param total
         */
        fun onBeforeUpload(total: Int)

        /**
         * 上传结束
         * @param uploadSuccessPaths  上传成功图片的路径
         * @param failedCount        上传失败图片的数量
         */
        fun onFinished(uploadSuccessPaths: List<String>, failedCount: Int)

        /**
         * 上传当前的进度
         * @param uploadSucceedCount
         * @param uploadFailed
         * @param total
         */
        fun onProgressChanged(uploadSucceedCount: Int, uploadFailed: Int, total: Int)

    }
}
