/*
 * Handles web request 6010 by downloading a URL and saving the file to shared storage. handleEvent
 * picks a random file name. Then, on the IO dispatcher and under a mutex shared by every instance,
 * it streams the download into the app-private file "tempFile", test-decodes it with Glide to
 * decide whether it is an image, and copies it into the stream returned by getSdcardOutputStream.
 * That method creates the destination in Pictures for images or Downloads for other files, returns
 * null when the name already exists, and records the destination in path. Results are shown as
 * toasts, and onDestroy removes a leftover temp file when no download holds the lock.
 */
package com.fenvonia.trucpal.module.webview.js

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenvonia.trucpal.app.MyGlideUrl
import com.fenvonia.trucpal.entity.Code6010Entity
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.utils.CustomUtils
import com.zhihu.matisse.internal.utils.PathUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 接口Code:6010
 * 下载文件并保存到本地
 */
class Code6010Event(fragment: WebViewFragment) : EntityEvent<Code6010Entity>(fragment) {

    /**
     * Set by getSdcardOutputStream to the resolved location of the latest destination, just before
     * its output stream is opened.
     */
    var path: String? = null

    override fun handleEvent(data: Code6010Entity?) {
        data ?: return
        if (data.fileUrl.isEmpty()) return
        // The extension comes from whatever CustomUtils.getFileType returns for the text after the
        // last "/" of the cache key; for example, ".../files/report.pdf" passes "report.pdf".
        val url = MyGlideUrl(data.fileUrl).cacheKey
        val ss = url.substringAfterLast("/")
        val fileType = CustomUtils.getFileType(ss)
        // A UUID without dashes is 32 hex characters, so a saved name looks like "<32 hex>.pdf",
        // or just the hex when no type was found.
        val replace = UUID.randomUUID().toString().replace("-", "")
        val fileName = if (fileType.isEmpty()) replace else "$replace.$fileType"//自动生成客户端保存的文件名称
        webFragment?.launch {
            withContext(Dispatchers.IO) {
                // The lock is held from the download through the copy, so no other download can
                // overwrite "tempFile" while it is being read, and onDestroy can tell whether the
                // file is in use.
                mutex.withLock {
                try {
                    //使用app内部文件路径 不涉及内存卡权限问题
                    val bufferedOutputStream = BufferedOutputStream(webFragment!!.mContext.openFileOutput("tempFile", Context.MODE_PRIVATE))
                    // MODE_PRIVATE truncates any earlier "tempFile", so leftovers from a previous
                    // download never mix with this one.
                    bufferedOutputStream.use {
                    val url = URL(data.fileUrl)
                    // Only http and https are accepted; any other scheme throws here and ends up
                    // in the catch below as a failure toast with this message.
                    if (url.protocol != "http" && url.protocol != "https") {
                        throw MalformedURLException("unsupported protocol: ${url.protocol}")
                    }
                    val urlConnection = url.openConnection()
                    // This bounds the connection phase, and each read waits no longer than the
                    // same bound.
                    urlConnection.connectTimeout = 5000
                    urlConnection.readTimeout = urlConnection.connectTimeout
                    val input = urlConnection.getInputStream()
                    input.use {
                    //先将文件写入app内部路径
                    val bytes = ByteArray(1024)
                    // The copy moves at most 1024 bytes per read; read returns -1 at end of
                    // stream, which ends the loop.
                    var len = input.read(bytes)
                    while (len != -1) {
                        bufferedOutputStream.write(bytes, 0, len)
                        len = input.read(bytes)
                    }
                    bufferedOutputStream.flush()
                    bufferedOutputStream.close()
                    input.close()
                    }
                    }
                    //判断文件是否是图片
                    val file = webFragment!!.mContext.getFileStreamPath("tempFile")
                    // Every download reuses the same temp path, so Glide's memory and disk caches
                    // are disabled; otherwise a cached result for an earlier file could be
                    // returned. The blocking get() is allowed because this runs on the IO
                    // dispatcher. Any decode failure counts as "not an image", and the file goes
                    // to Downloads.
                    val isImage = try {
                        val submit = Glide.with(webFragment!!)
                                .load(file)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .submit()
                        submit.get() != null
                    } catch (e: Exception) {
                        false
                    }
                    //从app内部路径读取文件
                    val inputStream = webFragment!!.mContext.openFileInput("tempFile")
                    inputStream.use {
                    //创建保存资源
                    val sdOutput = getSdcardOutputStream(fileName, isImage)
                    if (sdOutput != null) {
                        sdOutput.use {
                        //进行资源输出
                        val outputBuff = ByteArray(1024)
                        var outputLen = inputStream.read(outputBuff)
                        while (outputLen != -1) {
                            sdOutput.write(outputBuff, 0, outputLen)
                            outputLen = inputStream.read(outputBuff)
                        }
                        sdOutput.flush()
                        sdOutput.close()
                        inputStream.close()
                        }
                        // The temp file is deleted only after a successful copy; after a failure
                        // it stays until the next download truncates it or onDestroy removes it.
                        webFragment!!.mContext.deleteFile("tempFile")
                        withContext(Dispatchers.Main) {
                            showToast("保存成功")
                        }
                    } else {
                        showToast("sd卡创建文件失败")
                    }
                    }
                } catch (e: Exception) {
                    wormLog(e)
                    withContext(Dispatchers.Main) {
                        showToast("下载失败:${e.message}")
                    }
                }
                }
            }
        }
    }

    /**
     * 图片文件保存在：Pictures下
     * 非图片文件保存在：Downloads下
     */
    @Throws(FileNotFoundException::class)
    private fun getSdcardOutputStream(fileName: String, isImage: Boolean): BufferedOutputStream? {
        // Images are inserted into MediaStore Images, with RELATIVE_PATH set only on Android Q and
        // later. Non-images use MediaStore Downloads on Q and later, or a plain File in the public
        // Downloads folder on older versions.
        if (isImage) {
            //保存在Pictures相关文件夹
            val contentResolver = webFragment!!.mContext.contentResolver
            val contentValues = ContentValues()
            //设置文件名称
            contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            //设置添加和修改的时间
            val time = (System.currentTimeMillis() / 1000).toInt()
            contentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, time)
            contentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, time)
            //检查文件是否存在，已存在则不保存
            val query = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "${MediaStore.MediaColumns.DISPLAY_NAME} = ?", arrayOf(fileName), null)
            if (query != null && query.count > 0) {
                query.close()
                showToast("文件已下载")
                return null
            }
            query?.close()
            // insert returns the new entry's Uri, which is then opened for writing.
            val insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            path = PathUtils.getPath(application, insert)
            return BufferedOutputStream(contentResolver.openOutputStream(insert!!))
        } else {
            //保存在Downloads相关文件夹
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentResolver = webFragment!!.mContext.contentResolver
                val contentValues = ContentValues()
                //适配androidQ沙盒机制
                contentValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                //添加和变动时间
                val time = (System.currentTimeMillis() / 1000).toInt()
                contentValues.put(MediaStore.Downloads.DATE_ADDED, time)
                contentValues.put(MediaStore.Downloads.DATE_MODIFIED, time)
                //检查文件是否存在，已存在则不保存
                val query = contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, "${MediaStore.MediaColumns.DISPLAY_NAME} = ?", arrayOf(fileName), null)
                if (query != null && query.count > 0) {
                    query.close()
                    showToast("文件已下载")
                    return null
                }
                query?.close()
                val insert = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                path = PathUtils.getPath(webFragment!!.mContext, insert)
                return BufferedOutputStream(contentResolver.openOutputStream(insert!!))
            } else {
                // Before Android Q there is no MediaStore Downloads collection, so the file is
                // written directly, and existence is checked on the file system.
                val sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val file = File(sdCard, fileName)
                if (file.exists()) {
                    showToast("文件已存在")
                    return null
                }
                path = file.absolutePath
                return BufferedOutputStream(FileOutputStream(file, false))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a temp file left by a failed or interrupted download, unless a download on any
        // page is using it now.
        if (!mutex.isLocked) webFragment?.mContext?.deleteFile("tempFile")
    }

    companion object {
        // Every page's downloads go through the one "tempFile", so they take turns.
        private val mutex = Mutex()
    }

}
