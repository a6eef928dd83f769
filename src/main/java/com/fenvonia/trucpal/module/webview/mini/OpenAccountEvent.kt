/*
 * Starts account opening for the web page in one of two ways, chosen by fullAgency. Full agency
 * runs the UnionPay authorisation and then replies with the request's eventId. Otherwise the
 * account dialog is shown for the current user and nothing is sent back.
 */
package com.fenvonia.trucpal.module.webview.mini

import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.OpenAccountEntity
import com.fenvonia.trucpal.ext.authUnionPayAccount
import com.fenvonia.trucpal.ext.showAccountDialog
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent

class OpenAccountEvent(fragment: WebViewFragment) : EntityEvent<OpenAccountEntity>(fragment) {
    override fun handleEvent(data: OpenAccountEntity?) {
        if (data == null) {
            return
        }
        // A null fullAgency counts as full agency, because only an explicit false takes the dialog
        // branch. A null runPrompt is treated as false.
        if (data.fullAgency != false) {  // 完全代理
            authUnionPayAccount(webFragment) {
                val response = mapOf("method" to "openAccount", "data" to mapOf("eventId" to data.eventId))
                webFragment?.appCallWeb(response.toJsonString())
            }
        } else {    // 非代理
            webFragment!!.mContext.showAccountDialog(
                Db.getUserEntity(ClientManager.instance.entityId),
                data.runPrompt ?: false
            )
        }
    }
}
