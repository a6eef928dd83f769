/*
 * Opens a native page requested by the web page. Only URLs with the trucpal native prefix are
 * routed. The route's result is sent back to the page as JSON under code 2000.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.entity.OpenNativePageEntity
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.webview.WebViewFragment

class Code2000Event(fragment: WebViewFragment) : EntityEvent<OpenNativePageEntity>(fragment) {

    override fun handleEvent(data: OpenNativePageEntity?) {
        if (data == null) return
        // A missing URL becomes empty and fails the prefix check.
        val url = data.url.orEmpty()
        if (url.startsWith("trucpal://native/")) {
            Router.navigate(getWebFragment()!!.mContext, url) {
                getWebFragment()?.appCallWeb(mapOf("code" to "2000", "data" to mapOf("resultJson" to it)).toJsonString())
            }
        }
    }

}
