/*
 * Controls page loading for a WebViewFragment's WebView. shouldOverrideUrlLoading consumes a few
 * special URLs (user refresh, analytics, tel:, finishPage), shouldInterceptRequest defers to an
 * optional proxy, and page-finished and main-URL error events reach callbacks configured in the
 * dsl block run at construction.
 */
package com.fenvonia.trucpal.module.webview.kit

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.umeng.hybrid.UMHBAnalyticsSDK
import com.fenvonia.trucpal.events.UserUpdateEvent
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.v
import com.fenvonia.trucpal.module.webview.WebViewFragment
import java.net.URLDecoder
import org.greenrobot.eventbus.EventBus

open class BizWebViewClient(
    val webView: WebView,
    val webFragment: WebViewFragment,
    val url: String,
    dsl: BizWebViewClient.() -> Unit
) : WebViewClient() {
    val tag = "H5默认代理"
    private var pageFinishCallback: (() -> Unit)? = null
    private var onErrorCallback: (() -> Unit)? = null

    /**
     * 接管Web请求
     */
    var proxy: WebViewClient? = null

    init {
        dsl(this)
    }

    /**
     * Passing null, the default, clears the callback.
     */
    fun onError(onError: (() -> Unit)? = null) {
        onErrorCallback = onError
    }

    fun onPageFinished(block: (() -> Unit)? = null) {
        pageFinishCallback = block
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        v("shouldOverrideUrlLoading url = $url", tag)

        // Exact match only; subscribers of UserUpdateEvent are notified and nothing is loaded.
        if (url == "trucpal://updateUserInfo") {
            EventBus.getDefault().post(UserUpdateEvent())
            return true
        }

        try {
            // Decoding runs before the prefix test, so a malformed escape throws, skips the
            // analytics branch and falls through to the later checks; the prefix is tested on the
            // raw URL while the SDK gets the decoded one.
            val urlDe = URLDecoder.decode(url, "UTF-8")
            //友盟H5 数据监测拦截url地址
            if (url.startsWith("umanalytics")) {
                val hbAnalyticsSDK = UMHBAnalyticsSDK.getInstance(webFragment.mContext)
                hbAnalyticsSDK.execute(urlDe, view)
                return true
            }
        } catch (e: Exception) {

        }
        // 处理电话调用请求
        if (url.startsWith("tel:")) {
            // Consumed so the WebView does not navigate; no dialer is started here.
            return true
        }
        // Any URL ending in finishPage, such as ".../finishPage", closes the hosting activity.
        if (url.endsWith("finishPage")) {
            webFragment.mContext.finish()
            return true
        }
        return false
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        v("onReceivedSslError", tag)
        // Cancelling aborts the load for every certificate error.
        handler.cancel()
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        v("onLoadResource$url", tag)
        super.onLoadResource(view, url)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        v("shouldInterceptRequest url = ${request.url}", tag)
        // Falls back to the default when proxy is null or returns null for this request.
        return proxy?.shouldInterceptRequest(view, request) ?: super.shouldInterceptRequest(view, request)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        info("onPageStarted url = $url", tag)
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String) {
        info("onPageFinished url = $url", tag)
        super.onPageFinished(view, url)
        pageFinishCallback?.invoke()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Only a failure on the exact URL given to this client fires onErrorCallback; for example,
        // a failed image on that page does not.
        if (this.url == request?.url.toString()) {
            onErrorCallback?.invoke()
        }
        super.onReceivedError(view, request, error)
    }
}
