/*
 * Answers the page's userInfo request. It reads the current client and the stored entity for the
 * client's entityId, then posts a single JSON message with method "userInfo" and data holding
 * "user" and "entity" maps. A missing client or entity gives null fields rather than an error.
 */
package com.fenvonia.trucpal.module.webview.mini

import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.VoidEvent

class UserInfoEvent(webViewFragment: WebViewFragment) :
    VoidEvent(webViewFragment) {

    override fun handleEvent() {
        val clientEntity = ClientManager.getInstance().client
        val entity =  Db.getUserEntity(ClientManager.getInstance().entityId)

        // For entityType "3" the status comes from hasAccount ("9" if true, otherwise "0"); other
        // types use the stored accountProgress, which may be null.
        val accountStatus = if(entity?.entityType == "3"){
            if (entity.hasAccount) "9" else "0"
        } else {
            entity?.accountProgress
        }
        val user = mapOf<String, Any?> (
            "umi" to clientEntity?.umi,
            "mobile" to clientEntity?.mobile,
            "name" to clientEntity?.uname,
        )

        // Type "3" entities take their logo from userLogoUrl, while other entities use logoUrl.
        val logoUrl = if(entity?.entityType == "3") entity.userLogoUrl else entity?.logoUrl
        // accountStatusDesc turns "1", "2", "9" and "99" into labels; any other value, including
        // null and "0", reads as not opened, so a type "3" entity without an account shows as not
        // opened.
        val entityInfo = mapOf<String, Any?> (
            "emi" to entity?.mainId,
            "entityName" to entity?.entityName,
            "entityType" to entity?.entityType,
            "roleName" to entity?.roleName,
            "identity" to entity?.identity,
            "idno" to entity?.idno,
            "unifiedCode" to entity?.unifiedCode,
            "taxType" to entity?.taxType,
            "regionCode" to entity?.regionCode,
            "address" to entity?.address,
            "logoUrl" to logoUrl,
            "authenticationStatus" to entity?.authenticationStatus,
            "accountId" to entity?.account,
            "accountStatus" to accountStatus,
            "accountStatusDesc" to when(accountStatus){
                "1" -> "审核中"
                "2" -> "待激活"
                "9" -> "已开通"
                "99" -> "开户失败"
                else -> "未开通"
            }
        )

        val map = mapOf<String, Any> (
            "method" to "userInfo",
            "data" to mapOf<String, Any>(
                "user" to user,
                "entity" to entityInfo,
            )
        )

        getWebFragment()?.appCallWeb(map.toJsonString())
    }
}
