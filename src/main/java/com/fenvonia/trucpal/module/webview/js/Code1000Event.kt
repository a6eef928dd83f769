/*
 * Handles the page's back request: if the fragment has a next fragment it finishes itself,
 * otherwise it runs its own back step.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.entity.BackEventEntity
import com.fenvonia.trucpal.module.webview.WebViewFragment

class Code1000Event(fragment: WebViewFragment) : EntityEvent<BackEventEntity>(fragment) {
    override fun handleEvent(data: BackEventEntity?) {
        if (getWebFragment()?.nextFragment != null) {
            getWebFragment()?.finishSelf()
        } else {
            getWebFragment()?.back()
        }
    }

}
