/*
 * Lets the page ask for a fresh login by delegating to the fragment's reLogin; nothing is sent
 * back to the page.
 */
package com.fenvonia.trucpal.module.webview.mini

import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.VoidEvent

/**
 * @Description: 重新登录
 */
class LogoutEvent(fragment: WebViewFragment) : VoidEvent(fragment) {
    override fun handleEvent() {
        webFragment?.reLogin()
    }
}
