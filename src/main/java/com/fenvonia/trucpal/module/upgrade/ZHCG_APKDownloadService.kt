/*
 * onStartCommand checks the request, marks a download as running and streams the file on a plain
 * thread. During the download, percent events from 0 to 99 are posted, then 100 with the file. A
 * failure deletes the partial file and posts 0. The `downloading` flag makes repeated start
 * requests return early while a download is under way.
 */
package com.fenvonia.trucpal.module.upgrade

import android.app.Service
import android.content.Intent
import android.os.Environment
import android.os.IBinder
import com.fenvonia.trucpal.entity.UpdateInfo
import com.fenvonia.trucpal.eventbus.FileDownloadEvent
import com.fenvonia.trucpal.http.OkHttpUtil
import com.fenvonia.trucpal.utils.CustomUtils
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Downloads the new version's APK (extra "UpdateInfo") into the app's download folder, posting
 * FileDownloadEvent as it goes, and opens the installer when it is complete.
 */
class ZHCG_APKDownloadService : Service() {

    /**
     * Set on the main thread and cleared on the worker thread once the download ends, whether it
     * succeeded or failed.
     */
    private var downloading = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val info = intent?.getSerializableExtra("UpdateInfo") as UpdateInfo?
        val url = info?.downloadUrl
        if (downloading || url.isNullOrEmpty()) {
            // The service is stopped only when nothing is running, so a duplicate request can't
            // stop a download in progress.
            if (!downloading) stopSelf(startId)
            return START_NOT_STICKY
        }
        downloading = true
        // The name carries versionName, so downloading the same version again overwrites the
        // earlier file.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "trucpal_${info?.versionName}.apk")
        Thread {
            try {
                download(url, file)
                CustomUtils.installApp(this, file)
            } catch (e: Exception) {
                // On failure the partial file is removed and progress 0 is posted.
                file.delete()
                EventBus.getDefault().post(FileDownloadEvent(0))
            }
            downloading = false
            stopSelf()
        }.start()
        return START_NOT_STICKY
    }

    private fun download(url: String, file: File) {
        OkHttpUtil.util.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) throw IllegalStateException("HTTP ${response.code}")
            val total = body.contentLength()
            var done = 0L
            var progress = -1
            file.outputStream().use { out ->
                body.byteStream().use { input ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        done += n
                        // Below 100 until the last byte is written.
                        val p = if (total > 0) (done * 99 / total).toInt() else 0
                        // An event is posted only when the percent changes. For example, with
                        // total 1000000 and done 505000, p = 505000*99/1000000 = 49. When the
                        // length is unknown (total -1), p stays 0, giving a single event.
                        if (p != progress) {
                            progress = p
                            EventBus.getDefault().post(FileDownloadEvent(p))
                        }
                    }
                }
            }
        }
        // Posted after both streams are closed, so the file is complete when listeners receive it.
        EventBus.getDefault().post(FileDownloadEvent(100, file))
    }
}
