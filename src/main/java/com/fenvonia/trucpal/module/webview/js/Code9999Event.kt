/*
 * Forwards the page's 9999 request, which has no payload, to the fragment's
 * performRefreshTokenEvent.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.module.webview.WebViewFragment

class Code9999Event(fragment: WebViewFragment) : VoidEvent(fragment) {
    override fun handleEvent() {
        getWebFragment()?.performRefreshTokenEvent()
    }
}
