/*
 * init applies one shared set of settings to a web view. It is called for each new WebView, such
 * as the one in the screenshot activity.
 */
package com.fenvonia.trucpal.module.webview.kit

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * The settings every app web page runs with.
 */
object WebViewHelper {
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun init(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            defaultTextEncodingName = "utf-8"
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            blockNetworkImage = false
            cacheMode = WebSettings.LOAD_DEFAULT
            // Compatibility mode lets HTTPS pages load some HTTP content, as the WebView decides.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Fixed at 100, so page text ignores the system font scale.
            textZoom = 100
        }
        // Pages can be inspected only in debuggable builds.
        if (webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            // This switch is static and applies to every WebView in the process, not only this
            // one.
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }
}
