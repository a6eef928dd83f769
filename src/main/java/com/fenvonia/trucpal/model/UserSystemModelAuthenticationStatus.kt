/*
 * Fetches the open-account status for users with no recorded account, copies the wallet fields
 * onto the entity and caches the response under "account".
 */
package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserSystemModel.checkAuthenticationStatus(token: String, entity: UserEntity?, umiWithEmi: String?) {
    // A null entity also passes this check, so the request and caching still run with nothing
    // assigned.
    if (entity?.account.isNullOrEmpty()) {
        withContext(Dispatchers.Default) {
            val httpWalletStatus = service.checkOpenAccount(token)
            val walletStatus = httpWalletStatus.data
            if (walletStatus != null) {
                entity?.account = walletStatus.walletId
                // Status "2" sets both flags true, "1" sets only hasAccount, and "0" sets neither.
                entity?.hasBankCard = walletStatus.authenticationStatus == "2"
                entity?.hasAccount = walletStatus.authenticationStatus != "0"
                entity?.unionRegStatus = walletStatus.unionRegStatus
                entity?.unionRegisterNo = walletStatus.registerNo
                Db.putHttpCache("account", walletStatus, umiWithEmi)
            }
        }
    }
}
