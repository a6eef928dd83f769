/*
 * Hosts one WebView kept in the companion object, so the same view and its loaded page are reused
 * each time this screen opens. onCreate creates, configures and loads it only when none exists,
 * then attaches it to llParent. A back press first steps back through the page history. onDestroy
 * detaches the view from its parent so a later onCreate can attach it again.
 */
package com.fenvonia.trucpal.module.common

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity

class TestActivity : BaseActivity() {

    companion object {
        // Shared across instances so the page survives re-entering the screen
        var webView: WebView? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val llParent = findViewById<FrameLayout>(R.id.llParent)
        if (webView == null) {
            // Built with the application context, so the shared view does not hold the activity
            // that first created it.
            webView = WebView(applicationContext)
            webView!!.settings.javaScriptEnabled = true
            webView!!.settings.domStorageEnabled = true
            webView!!.settings.defaultTextEncodingName = "utf-8"
            webView!!.settings.allowFileAccess = true
            webView!!.settings.useWideViewPort = true
            webView!!.settings.loadWithOverviewMode = true
            webView!!.settings.defaultZoom = WebSettings.ZoomDensity.FAR
            webView!!.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            webView!!.settings.blockNetworkImage = false
            webView!!.settings.setAppCacheEnabled(true)
            webView!!.settings.cacheMode = WebSettings.LOAD_DEFAULT
            webView!!.loadUrl("https://www.baidu.com")
        }
        // -1 is MATCH_PARENT for both width and height, so the page fills llParent.
        llParent.addView(webView!!, ViewGroup.LayoutParams(-1, -1))
    }

    override fun onBackPressed() {
        if (webView != null && webView!!.canGoBack()) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A view that still has a parent cannot be added to another one, so this removal lets the
        // next instance call addView.
        val parent = webView?.parent as ViewGroup
        parent.removeView(webView)
    }

    override fun getLayoutId() = R.layout.activity_test
}
