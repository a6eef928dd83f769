/*
 * Fetches account details only when the user entity has no account, running the request on the
 * default dispatcher.
 */
package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.entity.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ensureAccountInfo(
    entity: UserEntity?,
    model: UserModel,
    token: String,
    emi: String,
    umiWithEmi: String
) {
    // A null entity also triggers the fetch, because isNullOrEmpty treats null as empty.
    if (entity?.account.isNullOrEmpty()) {
        withContext(Dispatchers.Default) {
            fetchAccountInfo(model, token, emi, entity, umiWithEmi)
        }
    }
}
