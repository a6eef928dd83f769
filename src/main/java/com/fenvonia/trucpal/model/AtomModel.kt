/*
 * Wraps the remote services and the local key-value cache behind suspend calls for atom cards,
 * fleets, locate areas and sign relations, returning each service's HttpStatus after adjusting its
 * payload. Query and paging arguments are built as maps turned into JSON strings, and the headers
 * and entity id come from the shared client manager. loadCooperateFleetList writes the cooperative
 * fleet ids and a default chosen fleet to the cache under customId plus entityId, and
 * loadFleetList reads those ids to set isCooperation, so fleets are marked only after the
 * cooperative list has been loaded at least once. addSignProtocol signs first and then reloads the
 * relations to return the new one.
 */
package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.core.BaseModel
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.db.GsonUtil
import com.fenvonia.trucpal.entity.AtomCard
import com.fenvonia.trucpal.entity.AtomUnOptNumber
import com.fenvonia.trucpal.entity.Fleet
import com.fenvonia.trucpal.entity.FleetSimpleEntity
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.ListObjWrapper
import com.fenvonia.trucpal.entity.LocateArea
import com.fenvonia.trucpal.entity.SignFleetEntity
import com.fenvonia.trucpal.ext.justCity
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.http.APIRequest
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.service.BaseService
import com.fenvonia.trucpal.service.OrganizationService
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class AtomModel : BaseModel() {

    /**
     * Each service proxy is created on first use and reused afterwards.
     */
    private val atomService by lazy { APIRequest.instance.create(BaseService::class.java) }
    private val orgService by lazy { APIRequest.instance.create(OrganizationService::class.java) }
    private val clientManager by lazy { ClientManager.instance }

    /**
     * 加载原子卡列表
     * @param keyword String 搜索关键词
     * @param fleet FleetSimpleEntity 集团
     * @param atomType String
     * @param page Int
     * @param size Int
     */
    suspend fun getAtomCardList(keyword: String, fleet: FleetSimpleEntity, atomType: String, page: Int, size: Int): HttpStatus<ListObjWrapper<AtomCard>> {
        // The same keyword is sent as both atomCode and plateNo.
        val query = mapOf("atomCode" to keyword, "networkFleetId" to fleet.mainId, "beneficiary" to clientManager.entityId, "atomType" to atomType, "plateNo" to keyword).toJsonString()
        val pageJson = mapOf("page" to page, "size" to size, "sort" to mapOf("createTime" to "desc")).toJsonString()
        val atomCardListReq = atomService.loadAtomCardList(clientManager.headers, query, pageJson)
        // Every returned card is stamped with the fleet's mainId in place before the response is
        // returned; a null data or list skips this.
        atomCardListReq.data?.list?.asFlow()?.onEach { atomCard ->
            atomCard.networkFleetId = fleet.mainId
        }?.collect()
        return atomCardListReq
    }

    /**
     * 加载集团列表，并标记是否为合作集团
     * @param networkFleetName String
     * @param provinceCode String
     * @param page Int
     * @param size Int
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadFleetList(networkFleetName: String, provinceCode: String, page: Int, size: Int): HttpStatus<ListObjWrapper<Fleet>> {
        // The key joins the two ids with no separator, e.g. customId "c1" and entityId "e9" give
        // "c1e9"; loadCooperateFleetList uses the same key.
        val cacheKey = "${clientManager.customId}${clientManager.entityId}"
        // With no cached entry this stays null and every fleet below gets isCooperation false.
        val cooperationFleetIdList = Db.dataBaseCreator.kvDao().get("cooperationFleetIdList", cacheKey)?.let {
            GsonUtil.gson.fromJson(it.objVal, ArrayList::class.java) as ArrayList<String>?
        }

        // entityMainId is always sent empty and noCooperation as an empty array.
        val query = mapOf("networkFleetName" to networkFleetName, "entityMainId" to "", "provinceCode" to provinceCode, "noCooperation" to arrayOf<String>()).toJsonString()
        val pageJson = mapOf("page" to page, "size" to size, "sort" to mapOf("type" to "desc")).toJsonString()
        val loadFleetListReq = atomService.loadFleetList(clientManager.headers, query, pageJson)
        loadFleetListReq.data?.list?.asFlow()?.onEach {
            // Each fleet's area is replaced by the result of justCity before it is returned.
            it.area = justCity(it.area)
            it.isCooperation = cooperationFleetIdList?.contains(it.mainId) ?: false
        }?.collect()
        return loadFleetListReq
    }

    /**
     * 加载实体查询城市列表
     */
    suspend fun loadLocateAreaList(): HttpStatus<List<LocateArea>> {
        return atomService.loadLocateAreaList(clientManager.headers)
    }

    /**
     * 获取原子卡未消息未处理数
     * @param fleetId String
     */
    suspend fun getAtomOptRecordNumber(fleetId: String? = null): HttpStatus<AtomUnOptNumber> {
        // A null fleetId is sent as an empty string.
        val query = mapOf("networkFleetId" to (fleetId ?: ""), "entityMainId" to clientManager.entityId).toJsonString()
        return atomService.getAtomOptRecordNumber(clientManager.headers, query)
    }

    /**
     * 获取合作社列表及第一个司机
     * @param simple Boolean 仅仅请求，不要其他操作
     * @param filter Boolean 过滤无账户的合作集团
     */
    suspend fun loadCooperateFleetList(simple: Boolean = false, filter: Boolean = false): HttpStatus<List<FleetSimpleEntity>> {
        val cacheKey = "${clientManager.customId}${clientManager.entityId}"
        val simpleFleet = atomService.loadCooperationFleetList(clientManager.headers, clientManager.entityId)
        // In simple mode nothing is cached and no cards are fetched; with filter the data is
        // replaced by the fleets whose account is non-empty.
        if (simple) return if (filter) simpleFleet.apply { this.data = this.data?.filter { !it.account.isNullOrEmpty() } } else simpleFleet

        val data = simpleFleet.data
        if (data != null && data.isNotEmpty()) {
            // A default fleet is stored only when none has been chosen, so an existing choice
            // survives reloads.
            val lastId = Db.dataBaseCreator.kvDao().get("choiceCooperateFleet", cacheKey)?.strVal.orEmpty()
            if (lastId.isEmpty()) {
                Db.putHttpCache("choiceCooperateFleet", data[0].mainId, cacheKey)
            }
        }


        val cooperationFleetIdList = ArrayList<String>()
        simpleFleet.data?.asFlow()?.onEach {
            // This makes one sequential request per fleet, for page 1 with size 1 and no keyword
            // or type, so atomCard is null when the fleet has no cards.
            val card = getAtomCardList("", it, "", 1, 1).data?.list?.firstOrNull()
            it.atomCard = card
            it.area = justCity(it.area)
            // A null mainId is recorded as an empty string.
            cooperationFleetIdList.add(it.mainId ?: "")
        }?.collect()
        // The list is always overwritten, so a null or empty response caches an empty list and
        // loadFleetList then marks no fleet as cooperative.
        Db.putHttpCache("cooperationFleetIdList", cooperationFleetIdList, cacheKey)
        return simpleFleet
    }

    /**
     * 查询联营签约的合作社
     * @param page Int
     * @param size Int
     * @return ListObjWrapper<SignFleetEntity>
     */
    suspend fun selectUnionSignRelation(page: Int, size: Int): HttpStatus<ListObjWrapper<SignFleetEntity>> {
        val emi = clientManager.entityId
        val query = mapOf("emi" to emi, "debitAccountCode" to "1").toJsonString()
        val pageJson = mapOf("page" to page, "size" to size).toJsonString()
        return orgService.selectUnionSignRelation(clientManager.headers, query, pageJson)
    }

    /**
     * 签约
     * @param relationEmi String
     * @return SignFleetEntity
     */
    suspend fun addSignProtocol(relationEmi: String): HttpStatus<SignFleetEntity> {
        val headers = clientManager.headers
        val currentEmi = clientManager.entityId
        val signStatusReq = orgService.addSignProtocol(headers, mapOf("currentEmi" to currentEmi, "relationEmi" to relationEmi))
        // On an invalid result code the server message and bizCode are returned and no lookup
        // follows.
        if (signStatusReq.isResultCodeInvalid()) {
            return HttpStatus.fail(signStatusReq.message, signStatusReq.bizCode)
        }
        val query = mapOf("currentEmi" to currentEmi).toJsonString()
        // Only the first page of up to 10000 relations is searched for the new one.
        val page = mapOf("page" to 1, "size" to 10000).toJsonString()
        val relationList = atomService.selectUnionSignRelation(headers, query, page)
        val result = relationList.data?.list?.firstOrNull { it.relationEmi == relationEmi }
        result?.let { return HttpStatus.ok(it) }
        // Reached when the lookup fails or the new relation is missing from the list; the bizCode
        // is empty.
        return HttpStatus.fail("查询不到相关合作社的协议", "")
    }

}
