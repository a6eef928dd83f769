/*
 * Writes a key/value pair from the page into SPUtils storage, or removes the key when the value is
 * null or empty. A null payload does nothing.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.entity.PutKVEntity
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.utils.SPUtils

class Code8026Event(fragment: WebViewFragment) : EntityEvent<PutKVEntity>(fragment) {
    override fun handleEvent(data: PutKVEntity?) {
        data?.let {
            if (data.value.isNullOrEmpty()) {
                SPUtils.remove(application, data.key)
            } else {
                SPUtils.put(application, data.key, data.value)
            }
        }
    }
}
