/*
 * The contract starts ScreenshotActivity with the URL. The activity loads the URL in a full-screen
 * WebView, waits one second after loading finishes, saves the visible area as a JPEG and returns
 * its path. Any exit without setResult comes back as a cancelled result, which parseResult turns
 * into an empty list.
 */
package com.fenvonia.trucpal.module.webview.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.fenvonia.trucpal.module.webview.kit.WebViewHelper
import com.fenvonia.trucpal.utils.CameraUtil
import java.io.File

/**
 * Opens the page a scanned code points to (an electronic licence) and returns a screenshot of it as
 * a list of image paths; empty when the code is not a web address or the page fails.
 */
class WebScreenshotContract : ActivityResultContract<String, ArrayList<String>>() {

    override fun createIntent(context: Context, input: String): Intent {
        return Intent(context, ScreenshotActivity::class.java).putExtra("url", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ArrayList<String> {
        if (resultCode != Activity.RESULT_OK) return arrayListOf()
        return intent?.getStringArrayListExtra("paths") ?: arrayListOf()
    }

    class ScreenshotActivity : AppCompatActivity() {
        /**
         * Set by the web view client on a load error and never reset, so one error makes
         * onPageFinished close the screen without a result.
         */
        private var failed = false

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val url = intent.getStringExtra("url") ?: ""
            // The "http" prefix also admits "https" addresses.
            if (!url.startsWith("http")) {
                finish()
                return
            }
            val webView = WebView(this)
            setContentView(webView)
            WebViewHelper.init(webView)
            webView.webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                    failed = true
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    if (failed) {
                        finish()
                        return
                    }
                    // Time for the page's own scripts to draw it.
                    view.postDelayed({ capture(view) }, 1000)
                }
            }
            webView.loadUrl(url)
        }

        private fun capture(view: WebView) {
            // If the activity is closing or the view has no size, this returns without setting a
            // result.
            if (isFinishing || view.width == 0 || view.height == 0) return
            // The bitmap is the view's own size, so only the part of the page on screen is
            // captured, not the full scroll height.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(android.graphics.Canvas(bitmap))
            val file = File(CameraUtil.getCameraPath() + CameraUtil.getSaveImageFullName())
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            bitmap.recycle()
            // The single path is wrapped in a list under "paths", the key parseResult reads.
            setResult(RESULT_OK, Intent().putStringArrayListExtra("paths", arrayListOf(file.absolutePath)))
            finish()
        }
    }
}
