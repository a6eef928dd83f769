/*
 * Saves content that a web page asks for into shared storage, either as base64 image data or as a
 * file downloaded from a URL. handleEvent picks the path. Decoded base64 bytes go straight into
 * Pictures. A URL body is first downloaded into a private temp file, then checked with Glide to
 * see whether it is an image, then copied to Pictures or Downloads through getSdcardOutputStream.
 * tempFiles tracks temp names still on disk so that onDestroy can delete them, and the outcome is
 * reported by toasts.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.content.ContentValues
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.FutureTarget
import com.fenvonia.trucpal.app.MyGlideUrl
import com.fenvonia.trucpal.entity.Code6010Entity
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import com.fenvonia.trucpal.utils.CustomUtils
import com.zhihu.matisse.internal.utils.PathUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveFileEvent(fragment: WebViewFragment) : EntityEvent<Code6010Entity>(
    fragment
) {
    /**
     * Location of the last target created by getSdcardOutputStream, stored as a file path. It
     * stays null until a download reaches that point, and the base64 branch never sets it.
     */
    var path: String? = null
    /**
     * The IO coroutines add and remove names while onDestroy iterates, and copy-on-write iteration
     * works on a snapshot, so these can overlap without a concurrent-modification error.
     */
    private val tempFiles = CopyOnWriteArraySet<String>()

    override fun handleEvent(data: Code6010Entity?) {
        if (data == null) return
        // Non-empty imgData takes precedence, and fileUrl is then ignored.
        if (!data.imgData.isNullOrEmpty()) {
            getWebFragment()?.launch(Dispatchers.IO) {
                val bytes = try {
                    Base64.decode(data.imgData, Base64.DEFAULT)
                } catch (e: Exception) {
                    // Data that does not decode as base64 ends the request with a failure toast.
                    withContext(Dispatchers.Main) {
                        showToast("保存失败")
                    }
                    return@launch
                }
                try {
                    // The display name is the millisecond clock plus ".jpg", whatever format the
                    // decoded bytes are, so two saves in the same millisecond get the same name.
                    val fileName = "${System.currentTimeMillis()}.jpg"
                    // On Q and later the image is written through a MediaStore entry placed under
                    // Pictures. Below Q it is written as a plain file in the public Pictures
                    // directory.
                    val bos: BufferedOutputStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val resolver = getWebFragment()!!.mContext.contentResolver
                        val contentValues = ContentValues()
                        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        contentValues.put(
                            MediaStore.Images.Media.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES
                        )
                        // MediaStore date columns hold seconds, so the millisecond clock is
                        // divided by 1000.
                        val timestamp = (System.currentTimeMillis() / 1000).toInt()
                        contentValues.put(MediaStore.Images.Media.DATE_ADDED, timestamp)
                        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, timestamp)
                        val uri = resolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues
                        )
                        val imagePath: String = PathUtils.getPath(application, uri)
                        // If insert returned null, the !! throws here, and the catch below turns
                        // that into a failure toast.
                        val inputStream = resolver.openOutputStream(uri!!)
                        BufferedOutputStream(inputStream)
                    } else {
                        val file = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            fileName
                        )
                        BufferedOutputStream(FileOutputStream(file, false))
                    }
                    // use closes the stream even when write throws, and the exception still
                    // reaches the catch.
                    bos.use {
                        bos.write(bytes)
                        bos.flush()
                    }
                    withContext(Dispatchers.Main) {
                        showToast("保存成功")
                    }
                } catch (e: Exception) {
                    e.wormLog()
                    withContext(Dispatchers.Main) {
                        showToast("保存失败:${e.message}")
                    }
                }
            }
        } else {
            // With both imgData and fileUrl empty, the event does nothing and shows no toast.
            if (data.fileUrl.isEmpty()) return
            // Only the extension of the last "/" segment of the cache key survives. For example, a
            // key ending in "/photo.png" gives "photo.png", and the saved name becomes a
            // 32-hex-digit UUID (its 36 characters minus 4 dashes) plus "." and the type from
            // CustomUtils. With no type, the name has no extension.
            val fileName = MyGlideUrl(data.fileUrl).cacheKey
            val lastIndex = fileName.lastIndexOf("/")
            var name = if (lastIndex != -1) fileName.substring(lastIndex + 1) else fileName
            val fileType = CustomUtils.getFileType(name)
            name = if (fileType.isEmpty()) {
                "" + UUID.randomUUID().toString().replace("-", "")
            } else {
                "" + UUID.randomUUID().toString().replace("-", "") + "." + fileType
            }

            // The body is first written to a private temp file because the image check needs
            // the complete bytes before the target collection can be chosen.
            getWebFragment()?.launch {
                withContext(Dispatchers.IO) {
                    var isImg = false
                    // Each download gets its own temp file, so saves that overlap never share one.
                    val tempName = "tempFile" + UUID.randomUUID().toString().replace("-", "")
                    // The name is registered before any bytes are written, so a download that
                    // fails partway still leaves its temp file for onDestroy to remove.
                    tempFiles.add(tempName)
                    try {
                        val url = URL(data.fileUrl)
                        // Only http and https are accepted. Any other scheme throws, and the outer
                        // catch shows the download-failure toast.
                        if (url.protocol != "http" && url.protocol != "https") {
                            throw MalformedURLException("unsupported protocol: ${url.protocol}")
                        }
                        val bufferSize = 1024
                        var bytes = ByteArray(bufferSize)
                        BufferedOutputStream(getWebFragment()?.mContext?.openFileOutput(tempName, Context.MODE_PRIVATE)).use { bufferedOutputStream ->
                            val connection = url.openConnection()
                            // This bounds the connection phase, and each read waits no longer
                            // than the same bound.
                            connection.connectTimeout = 5000
                            connection.readTimeout = connection.connectTimeout
                            connection.getInputStream().use { inputStream ->
                                var length: Int
                                // The run block assigns the count and yields it for the test,
                                // where -1 means end of stream. Only length bytes are written
                                // because a read may fill less than the 1024-byte buffer.
                                while (run { length = inputStream.read(bytes); length } != -1) {
                                    bufferedOutputStream.write(bytes, 0, length)
                                }
                                bufferedOutputStream.flush()
                            }
                        }
                        val outputFile = getWebFragment()?.mContext?.getFileStreamPath(tempName)
                        // The file counts as an image if Glide can decode it
                        try {
                            // Disk and memory caching are turned off so that this file is decoded
                            // afresh rather than matched to an earlier load. get() blocks this IO
                            // thread until decoding finishes, and a decode failure throws, leaving
                            // isImg false.
                            val futureTarget: FutureTarget<Drawable> =
                                Glide.with(getWebFragment()!!).load(outputFile)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true).submit()
                            futureTarget.get()?.let {
                                isImg = true
                            }
                        } catch (e: Exception) {
                        }
                        getWebFragment()!!.mContext.openFileInput(tempName).use { fileInputStream ->
                            val sBos = getSdcardOutputStream(name, isImg)
                            if (sBos != null) {
                                bytes = ByteArray(bufferSize)
                                var len = 0
                                sBos.use {
                                    while (run { len = fileInputStream.read(bytes); len } != -1) {
                                        sBos.write(bytes, 0, len)
                                    }
                                    sBos.flush()
                                }
                                // The temp file is deleted and untracked only after the full copy
                                // succeeded.
                                getWebFragment()!!.mContext.deleteFile(tempName)
                                tempFiles.remove(tempName)
                                withContext(Dispatchers.Main) { showToast("保存成功") }
                            } else {
                                showToast("sd卡创建文件失败")
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.wormLog()
                        withContext(Dispatchers.Main) {
                            showToast("下载失败:${e.message}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses the target for a download and opens a stream to it. Images go to the MediaStore
     * Images collection on every version, with RELATIVE_PATH only on Q and later. Other files go
     * to MediaStore Downloads on Q and later, and to a plain file in public Downloads before that.
     * It returns null after a toast when the name is taken, and exceptions from insert or open
     * pass up to handleEvent's catch.
     */
    private fun getSdcardOutputStream(name: String, isImg: Boolean): BufferedOutputStream? {
        if (isImg) {
            val resolver = getWebFragment()!!.mContext.contentResolver
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, name)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES
                )
            }
            val timestamp = (System.currentTimeMillis() / 1000).toInt()
            contentValues.put(MediaStore.Images.Media.DATE_ADDED, timestamp)
            contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, timestamp)
            // Looks for an existing image with exactly this display name. Any match stops the
            // save.
            val queryCursor =
                resolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    MediaStore.Images.Media.DISPLAY_NAME + " = ?",
                    arrayOf(name),
                    null
                )
            // A null cursor counts as no match.
            val doesExist = (queryCursor?.count ?: 0) > 0
            queryCursor?.close()
            if (doesExist) {
                showToast("文件已下载")
                return null
            }
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            path = PathUtils.getPath(getWebFragment()!!.mContext, uri)
            // A null uri from insert makes this !! throw.
            val inputStream = resolver.openOutputStream(uri!!)
            return BufferedOutputStream(inputStream)
        } else {
            // MediaStore.Downloads exists only from Q, so older versions write the file directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = getWebFragment()!!.mContext.contentResolver
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Downloads.DISPLAY_NAME, name)
                contentValues.put(
                    MediaStore.Downloads.RELATIVE_PATH,
                    Environment.DIRECTORY_DOWNLOADS
                )
                val timestamp = (System.currentTimeMillis() / 1000).toInt()
                contentValues.put(MediaStore.Downloads.DATE_ADDED, timestamp)
                contentValues.put(MediaStore.Downloads.DATE_MODIFIED, timestamp)
                val queryCursor =
                    resolver.query(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        null,
                        MediaStore.Downloads.DISPLAY_NAME + " = ?",
                        arrayOf(name),
                        null
                    )
                val doesExist = (queryCursor?.count ?: 0) > 0
                queryCursor?.close()
                if (doesExist) {
                    showToast("文件已下载")
                    return null
                }
                val uri =
                    resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                path = PathUtils.getPath(getWebFragment()!!.mContext, uri)
                val inputStream = resolver.openOutputStream(uri!!)
                return BufferedOutputStream(inputStream)
            } else {
                val file = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    name
                )
                // Before Q, an existing file of that name stops the save instead of being
                // overwritten.
                if (file.exists()) {
                    showToast("文件已存在")
                    return null
                }
                path = file.absolutePath
                return BufferedOutputStream(FileOutputStream(file, false))
            }
        }
    }

    /**
     * Removes temp files left behind by downloads or copies that did not finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Only temp files from downloads that never finished their copy are still in the set,
        // because a completed copy removes its name.
        tempFiles.forEach { getWebFragment()!!.mContext.deleteFile(it) }
    }
}
