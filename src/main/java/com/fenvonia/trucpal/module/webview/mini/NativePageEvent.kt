/*
 * Passes native page links from the web page to Router and relays the opened page's result back to
 * the web page.
 */
package com.fenvonia.trucpal.module.webview.mini

import com.fenvonia.trucpal.entity.OpenNativePageEntity
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent

class NativePageEvent(webViewFragment: WebViewFragment) : EntityEvent<OpenNativePageEntity>(webViewFragment) {
    override fun handleEvent(data: OpenNativePageEntity?) {
        if (data == null) {
            return
        }
        // A missing url becomes empty, fails the prefix test below, and so opens nothing.
        val url = data.url ?: ""
        if (url.startsWith("trucpal://native/")) {
            // The router's result object is passed back to the web page through appCallWeb, as
            // resultJson of an openNative reply.
            Router.navigate(webFragment!!.mContext, url) { resultObj ->
                val resultJson = resultObj.toString()
                // resultJson holds the result's toString text as a plain string, not as nested
                // JSON.
                val response = mapOf("method" to "openNative", "data" to mapOf("resultJson" to resultJson))
                val json = response.toJsonString()
                webFragment?.appCallWeb(json)
            }
        }
    }
}
