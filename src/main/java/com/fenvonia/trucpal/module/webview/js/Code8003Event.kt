/*
 * Handles request 8003 by passing the payload's entityInfo to the fragment's entity change; a null
 * payload or a null entityInfo does nothing.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.entity.Code8003Entity
import com.fenvonia.trucpal.module.webview.WebViewFragment

class Code8003Event(fragment: WebViewFragment) : EntityEvent<Code8003Entity?>(fragment) {
    override fun handleEvent(data: Code8003Entity?) {
        data ?: return
        data.entityInfo?.let {
            webFragment?.performChangeEntityEvent(it)
        }
    }
}
