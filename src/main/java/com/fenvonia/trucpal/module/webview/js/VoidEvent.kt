/*
 * Base for events that take no payload; its typed handler is empty.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.module.webview.WebViewFragment

abstract class VoidEvent(fragment: WebViewFragment) : CodeEvent<Void?>(fragment) {
    override fun handleEvent(data: Void?) {
    }
}
