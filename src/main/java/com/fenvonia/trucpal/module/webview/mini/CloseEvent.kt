/*
 * Closes the WebView at most once per event object.
 */
package com.fenvonia.trucpal.module.webview.mini

import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.VoidEvent

/**
 * @Description: 关闭WebView
 */
class CloseEvent(fragment: WebViewFragment) : VoidEvent(fragment) {
    private var hasBeenCall = false //如果已经调用关闭过一次了，就不能继续调用

    override fun handleEvent() {
        // The flag is set before anything else runs, so repeated close requests from the page are
        // ignored.
        if (hasBeenCall) {
            return
        }
        hasBeenCall = true

        if (webFragment?.nextFragment != null) //存在下一个fragment时只关闭自身
        {
            webFragment?.finishSelf()
            return
        }

        // With no next fragment, the host's backToMini receives preFragment, which is asserted
        // non-null here.
        webFragment?.mContext?.backToMini(webFragment!!.preFragment!!)

    }
}
