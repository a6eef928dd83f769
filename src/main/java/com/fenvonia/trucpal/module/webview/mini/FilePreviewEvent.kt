/*
 * Opens a PDF requested by the page in PdfPreviewActivity, passing a title and url. The url is
 * MyGlideUrl's cache key for fileUrl, and anything not ending in ".pdf" is refused with a toast.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.content.Intent
import com.fenvonia.trucpal.app.MyGlideUrl
import com.fenvonia.trucpal.entity.Code6010Entity
import com.fenvonia.trucpal.module.webview.PdfPreviewActivity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent

/**
 * @Description: 文件预览(现在只支持pdf文件)
 */
class FilePreviewEvent(webViewFragment: WebViewFragment) : EntityEvent<Code6010Entity>(webViewFragment) {
    override fun handleEvent(data: Code6010Entity?) {
        data ?: return

        var title = data.fileName
        val url = MyGlideUrl(data.fileUrl).cacheKey

        if (!url.endsWith(".pdf")) {
            showToast("现在只支持pdf的文件预览")
            return
        }

        // Without a file name the title comes from the last path segment with ".pdf" removed, so
        // ".../docs/report.pdf" gives "report"; with no slash the title stays null.
        if (title == null) {
            val index = url.lastIndexOf("/")
            if (index != -1) {
                title = url.substring(index + 1).replace(".pdf", "")
            }
        }

        webFragment?.apply {
            startActivity(Intent(mContext, PdfPreviewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", url)
            })
        }

    }
}
