/*
 * Passes the page's reload request to the fragment, and does nothing once the fragment is gone.
 */
package com.fenvonia.trucpal.module.webview.mini

import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.VoidEvent

class ReloadEvent(fragment: WebViewFragment) : VoidEvent(fragment) {
    override fun handleEvent() {
        webFragment?.onHandleReload()
    }
}
