/*
 * Forwards the page's 8016 request, which has no payload, to the fragment's refreshAccountInfo.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.module.webview.WebViewFragment

class Code8016Event(paramWebViewFragment: WebViewFragment) :
    VoidEvent(paramWebViewFragment) {
    override fun handleEvent() {
        getWebFragment()?.refreshAccountInfo()
    }
}
