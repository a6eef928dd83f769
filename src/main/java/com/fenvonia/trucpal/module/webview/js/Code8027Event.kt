/*
 * Answers the page's 8027 request by reading the payload's key through SPUtils.get, which also
 * receives the incoming value. The result is stored back into the same PutKVEntity, and that
 * entity is returned under code "8027". A null payload gets no reply.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.entity.PutKVEntity
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.utils.SPUtils

class Code8027Event(fragment: WebViewFragment) : EntityEvent<PutKVEntity>(fragment) {
    override fun handleEvent(data: PutKVEntity?) {
        data?.let {
            data.value = SPUtils.get(getWebFragment()!!.mContext, data.key, data.value)
            getWebFragment()?.appCallWeb(
                mapOf(
                    "code" to "8027",
                    "data" to data
                ).toJsonString()
            )
        }
    }
}
