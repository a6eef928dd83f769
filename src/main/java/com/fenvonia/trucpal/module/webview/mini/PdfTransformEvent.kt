/*
 * Turns the first page of a PDF chosen by the web page into a JPEG in app-private storage and
 * sends its key back to the page. On Dispatchers.IO, handleEvent copies the source into a
 * temporary private file and renders page 0 onto a white bitmap. It then deletes the temporary
 * file, writes the bitmap as key.jpg and switches to Main to report the key. Each key is recorded
 * in addedFile, and onDestroy deletes the recorded JPEGs. Access to that list is synchronized
 * because keys are added from the IO thread.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.fenvonia.trucpal.entity.PdfTransformEntity
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description pdf转换为图片
 */
class PdfTransformEvent(
    webViewFragment: WebViewFragment
) : EntityEvent<PdfTransformEntity>(webViewFragment) {

    /**
     * Image keys without the .jpg extension.
     */
    val addedFile = ArrayList<String>()

    override fun handleEvent(data: PdfTransformEntity?) {
        data?: return
        data.filePath?.let {
            // Browser "C:\fakepath\…" paths are resolved through the fragment's file cache and
            // content: strings are parsed directly. Any other path yields null, so the request is
            // ignored without a reply.
            val uri = if(it.startsWith("C:") && it.contains("fakepath")){
                //如果是本地的文件path
                webFragment?.getFileUriFromCache(it)
            }else if(it.startsWith("content:")){
                //如果是content
                Uri.parse(it)
            }else{
                null
            }
            if(uri != null){
                webFragment?.launch {
                    withContext(Dispatchers.IO){
                        val inputStreams = webFragment?.mContext?.contentResolver?.openInputStream(uri)
                        // Every call writes to its own temp file name.
                        val tempPdfName = "tempPdfFile" + UUID.randomUUID().toString() + ".pdf"
                        // PdfRenderer needs a seekable file descriptor, so the stream is first
                        // copied into a private file.
                        val openFileOutput =
                            webFragment?.mContext?.openFileOutput(tempPdfName,
                                Context.MODE_PRIVATE
                            )
                        inputStreams.let {
                            // Copies 8192-byte chunks until read returns -1.
                            val buffer = ByteArray(1024 * 8)
                            var read = it!!.read(buffer)
                            while (read != -1) {
                                openFileOutput?.write(buffer, 0, read)
                                read = it.read(buffer)
                            }
                        }
                        // Flushing and closing before reopening the file lets the renderer see the
                        // full content.
                        openFileOutput?.flush()
                        openFileOutput?.close()
                        inputStreams!!.close()
                        val pdfFile = webFragment?.mContext?.getFileStreamPath(tempPdfName)
                        val createFromFile = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
                        val renderer = PdfRenderer(createFromFile)
                        // Only page 0 is rendered, at the page's size in points, so a 612×792 page
                        // gives a 612×792 bitmap.
                        val pdfPage = renderer.openPage(0)
                        val sacleBitMap =
                            Bitmap.createBitmap(pdfPage.width, pdfPage.height, Bitmap.Config.ARGB_8888)
                        // JPEG has no alpha, so filling white first keeps transparent areas from
                        // turning black.
                        Canvas(sacleBitMap).drawColor(Color.WHITE)
                        pdfPage.render(sacleBitMap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                        pdfPage.close()
                        renderer.close()
                        createFromFile.close()
                        // Once rendered, the temporary PDF is deleted and only the JPEG stays.
                        webFragment?.mContext?.deleteFile(tempPdfName)
                        // The key is a UUID with dashes removed and uppercased: "123e4567-e89b-…"
                        // becomes "123E4567E89B…", 32 hex characters.
                        val imageName = UUID.randomUUID().toString().replace("-","").uppercase()
                        val outputStream = webFragment?.mContext?.openFileOutput(imageName + ".jpg", Context.MODE_PRIVATE)
                        sacleBitMap.compress(Bitmap.CompressFormat.JPEG,100,outputStream)
                        outputStream?.close()
                        synchronized(addedFile) { addedFile.add(imageName) }
                        // 回到主线程通知网页
                        withContext(Dispatchers.Main){
                            webFragment?.appCallWeb(
                                mapOf(
                                    "method" to "pdfTransform",
                                    "data" to mapOf(
                                        "imageKey" to imageName
                                    )
                                ).toJsonString()
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //Activity/Fragment销毁时，要清除缓存
        synchronized(addedFile) {
            // ".jpg" is appended to match the names written in handleEvent.
            addedFile.forEach { fileName ->
                webFragment?.mContext?.deleteFile(fileName + ".jpg")
            }
        }
    }


}
