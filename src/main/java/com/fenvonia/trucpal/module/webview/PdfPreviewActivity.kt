/*
 * onCreate sets up a zoomable web view, checks the URL and shows progress while a coroutine
 * downloads and renders the file on the IO dispatcher. The rendered result is a single HTML page
 * of base64 JPEG images, one per PDF page, which is loaded into the web view. A failure in either
 * step ends in a toast instead.
 */
package com.fenvonia.trucpal.module.webview

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Base64
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.DataBindingActivity
import com.fenvonia.trucpal.databinding.ActivityPdfPreviewBinding
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.http.OkHttpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Shows the PDF at extra "url" under extra "title": the file is downloaded, its pages drawn with
 * PdfRenderer and shown one under another in the web view.
 */
class PdfPreviewActivity : DataBindingActivity<ActivityPdfPreviewBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_pdf_preview

    override fun onDataBind(dataBinding: ActivityPdfPreviewBinding) {
        dataBinding.host = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding.titleBar.setTitle(intent.getStringExtra("title"))
        // Wide viewport and overview mode make the 100%-width page images fit the screen. Pinch
        // zoom is on, with the zoom buttons hidden.
        viewDataBinding.webView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            displayZoomControls = false
        }
        val url = intent.getStringExtra("url")
        if (url.isNullOrEmpty()) {
            toast("文件地址为空")
            // With no URL the screen shows only its title.
            return
        }
        showProgressView()
        launch {
            // Any exception from download or render turns html into null, which leads to the
            // failure toast.
            val html = try {
                withContext(Dispatchers.IO) { render(download(url)) }
            } catch (e: Exception) {
                null
            }
            hideProgressView()
            if (html == null) {
                toast("文件加载失败")
            } else {
                // No base URL is needed because every image is an inline data URI.
                viewDataBinding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            }
        }
    }

    private fun download(url: String): File {
        // The file has a fixed name in the cache, so each preview overwrites the previous one.
        val file = File(cacheDir, "preview.pdf")
        OkHttpUtil.util.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use {
            if (!it.isSuccessful) throw IllegalStateException("HTTP ${it.code}")
            file.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
        }
        return file
    }

    private fun render(file: File): String {
        val html = StringBuilder("<html><body style=\"margin:0;background:#eee\">")
        // The renderer is closed by use, which also closes the file descriptor it was given.
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            for (i in 0 until renderer.pageCount) {
                // PdfRenderer allows only one open page at a time; use closes each page before the
                // next one opens.
                renderer.openPage(i).use { page ->
                    // Twice the page's point size, so text stays sharp when zoomed.
                    val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                    // An A4 page of 595×842 points becomes a 1190×1684 ARGB bitmap, about 8 MB
                    // before JPEG compression.
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    val out = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
                    // The bitmap is freed right after compression, so only one page bitmap is
                    // alive at a time. The whole document, however, accumulates in the HTML
                    // string.
                    bitmap.recycle()
                    html.append("<img style=\"width:100%;display:block;margin-bottom:8px\" src=\"data:image/jpeg;base64,")
                        .append(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP))
                        .append("\"/>")
                }
            }
        }
        return html.append("</body></html>").toString()
    }
}
