/*
 * Looks up the value stored under the page's key and returns it to the page as a readKV JSON
 * message, reusing the request entity.
 */
package com.fenvonia.trucpal.module.webview.mini

import com.fenvonia.trucpal.entity.PutKVEntity
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import com.fenvonia.trucpal.utils.SPUtils

class ReadKVEvent(fragment: WebViewFragment) : EntityEvent<PutKVEntity>(fragment) {

    override fun handleEvent(data: PutKVEntity?) {
        data?: return
        // The incoming value is the default, so a missing key echoes back whatever the page sent.
        data.value = SPUtils.get(application, data.key, data.value)
        webFragment?.appCallWeb(mapOf("method" to "readKV", "data" to data).toJsonString())
    }
}
