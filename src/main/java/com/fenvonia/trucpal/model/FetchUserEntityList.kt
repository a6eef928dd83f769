/*
 * Fetches the entity list for umi, sending the headers that the model's client manager supplies.
 */
package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.entity.EntityDetail
import com.fenvonia.trucpal.entity.HttpStatus

internal suspend fun fetchUserEntityList(model: UserModel, umi: String): HttpStatus<List<EntityDetail>> {
    val headers = model.mClientManager.getHeaders()
    return model.organizationService.getUserEntityList(headers, umi)
}
