/*
 * Requests the user entity list for the given main user id, sending the client's current access
 * token.
 */
package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.entity.EntityCompat
import com.fenvonia.trucpal.entity.HttpStatus

internal suspend fun UserSystemModel.getUserEntityListAsync(umi: String?): HttpStatus<List<EntityCompat>> = service.getUserEntityList(
        clientManager.accessToken,
        mapOf("userMainId" to umi)
)
