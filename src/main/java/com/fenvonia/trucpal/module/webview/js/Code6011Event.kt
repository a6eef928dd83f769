/*
 * Reports the current user's account-opening status to the web page as a code 6011 JSON message.
 */
package com.fenvonia.trucpal.module.webview.js

import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.webview.WebViewFragment

/**
 * 接口code：6011
 * 获取主体的开户状态
 */
class Code6011Event(fragment: WebViewFragment) : VoidEvent(fragment) {
    override fun handleEvent() {
        val user = Db.getUserEntity(ClientManager.instance.entityId)
        // For entityType "3", the status is derived from hasAccount as "9" or "0". Otherwise the
        // stored accountProgress is used, or null when no user is found.
        val accountStatus = if (user != null && user.entityType == "3") {
            if (user.hasAccount) "9" else "0"
        } else {
            user?.accountProgress
        }
        // Null or unrecognised codes get the "未开通" description, while accountStatus itself is sent
        // as it is, including null.
        val statusDesc = accountStatus?.let {
            when (it) {
                "0" -> "未开通"
                "1" -> "审核中"
                "2" -> "待激活"
                "9" -> "已开通"
                "99" -> "开户失败"
                else -> "未开通"
            }
        } ?: "未开通"
        val infoMap = mapOf(
                "accountStatus" to accountStatus,
                "accountStatusDesc" to statusDesc
        )
        // The page receives {"code":"6011","data":{"accountStatus":...,"accountStatusDesc":...}}.
        val callMap = mapOf(
                "code" to "6011",
                "data" to infoMap
        )
        webFragment?.appCallWeb(callMap.toJsonString())
    }
}
