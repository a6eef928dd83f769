/*
 * Stores a key and value from the web page through SPUtils, and deletes the key when the value is
 * null or empty.
 */
package com.fenvonia.trucpal.module.webview.mini

import com.fenvonia.trucpal.entity.PutKVEntity
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import com.fenvonia.trucpal.utils.SPUtils

class PutKVEvent(fragment: WebViewFragment) : EntityEvent<PutKVEntity>(fragment) {

    override fun handleEvent(data: PutKVEntity?) {
        data?: return
        // The page clears a key by sending it with an empty value; a null entity does nothing at
        // all.
        if (data.value.isNullOrEmpty()) {
            SPUtils.remove(application, data.key)
        } else {
            SPUtils.put(application, data.key, data.value)
        }
    }
}
