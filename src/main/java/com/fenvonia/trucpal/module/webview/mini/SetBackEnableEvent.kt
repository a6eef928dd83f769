/*
 * Lets the web page turn the fragment's back handling on or off.
 */
package com.fenvonia.trucpal.module.webview.mini

import com.fenvonia.trucpal.entity.SetBackEnableEntity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent

/** 设置返回是否可用 */
class SetBackEnableEvent(webViewFragment: WebViewFragment) :
    EntityEvent<SetBackEnableEntity>(webViewFragment) {
    override fun handleEvent(data: SetBackEnableEntity?) {
        if (data == null) return

        // A missing enable value defaults to true, which leaves back enabled.
        webFragment?.backEnable = data.enable ?: true
    }
}
