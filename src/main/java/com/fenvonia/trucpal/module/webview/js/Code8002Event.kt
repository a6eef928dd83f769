/*
 * Stores the client info sent with request 8002 through ClientManager's insert-or-replace call; a
 * null payload is ignored.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.entity.ClientInfoEntity
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.webview.WebViewFragment

class Code8002Event(fragment: WebViewFragment) : EntityEvent<ClientInfoEntity?>(fragment) {
    override fun handleEvent(data: ClientInfoEntity?) {
        data ?: return
        ClientManager.instance.insertOrReplaceClientInfo(data)
    }
}
