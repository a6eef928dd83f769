/*
 * Requests open-account data for the main id emi, copies it onto the entity if one exists, and
 * passes it to Db.putHttpCache under "account" with umiWithEmi.
 */
package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.UserEntity

internal suspend fun fetchAccountInfo(
    model: UserModel,
    token: String,
    emi: String,
    entity: UserEntity?,
    umiWithEmi: String
) {
    val body = model.organizationService.checkOpenAccount(token, mapOf("mainId" to emi))
    // When the response has no data, this returns early and leaves both the entity and the cache
    // untouched.
    val data = body.data ?: return

    entity?.account = data.account
    entity?.bankCardList = data.bankCardInfoList
    entity?.unionRegisterNo = data.unionRegisterNo
    entity?.unionRegStatus = data.unionRegStatus
    Db.putHttpCache("account", data, umiWithEmi)
}
