/*
 * Handles request 6012. Unless fullAgency is exactly false, it runs UnionPay account
 * authorization, and its callback sends the page code 6012 with the request's eventId. Otherwise
 * it shows the account dialog for the current client's user, with a null runPrompt treated as
 * false.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.OpenAccountEntity
import com.fenvonia.trucpal.ext.authUnionPayAccount
import com.fenvonia.trucpal.ext.showAccountDialog
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.webview.WebViewFragment

class Code6012Event(fragment: WebViewFragment) : EntityEvent<OpenAccountEntity?>(fragment) {
    override fun handleEvent(data: OpenAccountEntity?) {
        if (data == null) return
        // A null fullAgency takes the authorization branch, not the dialog.
        if (data.fullAgency != false) {
            authUnionPayAccount(webFragment) {
                val map = mapOf(
                    "code" to "6012",
                    "data" to mapOf("eventId" to data.eventId)
                )
                webFragment?.appCallWeb(map.toJsonString())
            }
        } else {
            showAccountDialog(webFragment!!.mContext, Db.getUserEntity(ClientManager.instance.getEntityId()), data.runPrompt ?: false)
        }

    }

}
