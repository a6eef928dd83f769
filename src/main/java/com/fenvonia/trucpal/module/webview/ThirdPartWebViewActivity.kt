/*
 * Hosts a WebView for an external page named by the "url" and "title" intent extras. The
 * data-binding base supplies the layout id and calls onDataBind. onCreate then sets up the web
 * view, chooses where the title comes from, and installs a client that closes the activity on a
 * special URL. The WebView state is saved in onSaveInstanceState and restored in onCreate instead
 * of reloading the page.
 */
package com.fenvonia.trucpal.module.webview

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.DataBindingActivity
import com.fenvonia.trucpal.databinding.ActivityThirdPartWebBinding

class ThirdPartWebViewActivity : DataBindingActivity<ActivityThirdPartWebBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_third_part_web

    override fun onDataBind(dataBinding: ActivityThirdPartWebBinding) {
        dataBinding.host = this
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")

        viewDataBinding.webView.apply {
            // JavaScript and DOM storage are on, the wide viewport with overview mode fits pages
            // to the width, and textZoom 100 keeps system font scaling from resizing page text.
            settings.apply {
                javaScriptEnabled = true //支持js
                domStorageEnabled = true
                defaultTextEncodingName = "utf-8"
                allowFileAccess = true
                useWideViewPort = true //将图片调整到适合webView的大小
                loadWithOverviewMode = true // 缩放至屏幕的大小
                defaultZoom = WebSettings.ZoomDensity.FAR
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                val appInfo = context.applicationInfo
                // Only the debuggable bit is read, and the app's flags stay as they are, so content
                // debugging is enabled only in debuggable builds.
                if (appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
                    WebView.setWebContentsDebuggingEnabled(true)
                blockNetworkImage = false
                setAppCacheEnabled(true)
                cacheMode = WebSettings.LOAD_DEFAULT
                textZoom = 100
            }
            // With no title extra, each title from onReceivedTitle fills the title bar; a given
            // title is set once and never replaced.
            if (title.isNullOrEmpty()) {
                webChromeClient = object : WebChromeClient() {
                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        viewDataBinding.titleBar.setTitle(title)
                    }
                }
            } else
                viewDataBinding.titleBar.setTitle(title)

            webViewClient = object : WebViewClient() {
                // Any URL ending in "finishPage" closes the activity instead of loading, and
                // returning false lets the WebView load every other URL itself.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (url.endsWith("finishPage")) {
                        this@ThirdPartWebViewActivity.finish()
                        return true
                    }
                    return false
                }
            }
            // After recreation the saved WebView state is restored, so url is not loaded again; a
            // missing url loads about:blank.
            if (savedInstanceState != null)
                restoreState(savedInstanceState)
            else
                loadUrl(url ?: "about:blank")
        }


    }

    /**
     * Writes the WebView state into the same bundle that onCreate later passes to restoreState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewDataBinding.webView.saveState(outState)
    }
}
