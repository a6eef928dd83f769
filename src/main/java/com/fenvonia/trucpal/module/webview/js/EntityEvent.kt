/*
 * Base for events that take a typed payload; its no-argument handler is empty.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.module.webview.WebViewFragment

abstract class EntityEvent<T>(webFragment: WebViewFragment) : CodeEvent<T>(webFragment) {
    override fun handleEvent() {
    }
}
