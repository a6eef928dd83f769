/*
 * Wraps two fleet finance and tax requests, each sending the current ClientManager headers. The
 * list query also sends the entity id, and the card query stamps one short name onto every
 * returned card.
 */
package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.core.BaseModel
import com.fenvonia.trucpal.entity.AtomCard
import com.fenvonia.trucpal.entity.FinanceTaxServiceEntity
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.http.APIRequest
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.service.FinanceTaxService

class FinanceTaxModel : BaseModel() {
    private val financeTaxModel : FinanceTaxService by lazy {
        APIRequest.getInstance().create(FinanceTaxService::class.java)
    }

    /**
     * 查询车队财务税务列表
     */
    suspend fun queryFleetFinanceTax(model :String) : HttpStatus<List<FinanceTaxServiceEntity>>{
        // The entity id is read from the ClientManager singleton at call time, not passed by the
        // caller.
        return financeTaxModel.queryFleetFinanceTax(ClientManager.getInstance().headers,model,ClientManager.getInstance().entityId)
    }
    /**
     * 查询车队财务税务卡列表，并为每张卡设置简称
     */
    suspend fun queryFleetFinanceTaxAtomCardList(shortName:String?,list : List<String>?) : HttpStatus<List<AtomCard>>{
        // A null list is sent as an empty list, so the body always carries "accountMainIds".
        val body = mapOf("accountMainIds" to (list ?: mutableListOf()))
        return financeTaxModel.queryFleetFinanceTaxAtomCardList(ClientManager.getInstance().headers,body).apply {
            // apply returns the same HttpStatus; every card gets the same shortName, including
            // null.
            data?.forEach { it.shortName = shortName }
        }
    }

}
