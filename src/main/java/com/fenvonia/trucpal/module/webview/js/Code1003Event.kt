/*
 * Switches the activity's keyboard-resize helper on request. Each request first stops any running
 * helper, then starts a new one unless stopKeyboardResize is true.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.entity.Code1003Entity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.utils.AndroidBug5497Workaround

class Code1003Event(fragment: WebViewFragment) : EntityEvent<Code1003Entity>(fragment) {

    private var assistter: AndroidBug5497Workaround? = null

    override fun onDestroy() {
        super.onDestroy()
        // Destroying the event also stops the last helper, so it never outlives the event.
        assistter?.stopAssistActivity(getWebFragment()!!.mContext!!)
    }

    override fun handleEvent(data: Code1003Entity?) {
        assistter?.stopAssistActivity(getWebFragment()!!.mContext!!)
        if (data != null && data.stopKeyboardResize == true) return
        assistter = AndroidBug5497Workaround.assistActivity(getWebFragment()!!.mContext!!)
    }

}
