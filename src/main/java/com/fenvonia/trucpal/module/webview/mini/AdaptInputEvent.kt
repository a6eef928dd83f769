/*
 * Handles the page's keyboard-adaptation request by tearing down any earlier
 * AndroidBug5497Workaround helper and attaching a new one to the fragment's context, unless the
 * payload asks to stop resizing; onDestroy stops the last helper.
 */
package com.fenvonia.trucpal.module.webview.mini

import com.fenvonia.trucpal.entity.Code1003Entity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import com.fenvonia.trucpal.utils.AndroidBug5497Workaround

/**
 * @Description: 适配键盘
 */
class AdaptInputEvent(fragment: WebViewFragment) : EntityEvent<Code1003Entity>(fragment) {
    private var assistter: AndroidBug5497Workaround? = null

    override fun onDestroy() {
        super.onDestroy()
        assistter?.stopAssistActivity(webFragment!!.mContext)
    }

    override fun handleEvent(data: Code1003Entity?) {
        assistter?.stopAssistActivity(webFragment!!.mContext)
        // A null payload or a null stopKeyboardResize counts as "resize", so the helper is
        // reattached; only an explicit true leaves it off.
        if (data?.stopKeyboardResize != true) {
            assistter = AndroidBug5497Workaround.assistActivity(webFragment!!.mContext)
        }
    }
}
