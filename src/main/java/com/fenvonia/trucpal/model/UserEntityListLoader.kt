/*
 * Fetches the entity list for the user id umi from the server and merges each returned entity with
 * the stored entity of the same mainId, so local-only fields such as account, bank cards and
 * unread counts survive the refresh. The merged list is written to Db, and stored entities for umi
 * whose ids are no longer returned are removed. The client's selected entity is then reconciled:
 * cleared when missing or of status "0", auto-selected when exactly one entity exists, then saved
 * and reported to the application. A failed result code returns before any storage changes.
 */
package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.UserEntity
import com.fenvonia.trucpal.entity.UserInvalidException
import com.fenvonia.trucpal.events.ExitOrgFromOtherPlatformEvent
import com.fenvonia.trucpal.ext.getApplication
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.subStringFromStart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import org.greenrobot.eventbus.EventBus

suspend fun CoroutineScope.loadUserEntityList(m: UserSystemModel, umi: String): HttpStatus<List<UserEntity>> {
    // The async block is awaited at once, so this waits for the request as a direct call would.
    val idleTask = async {
        m.getUserEntityListAsync(umi)
    }
    val response = idleTask.await()
    if (response.isResultCodeInvalid()) {
        return HttpStatus.fail(response.message, response.bizCode)
    }
    val output = response.data
    val userName = m.clientManager.client?.uname
    // Read before the insert below, so cached fields come from the previous sync.
    val localEntityList = Db.getUserEntityList(umi)
    // Collects every returned mainId, for the stale-row deletion and the selected-entity check.
    val list = ArrayList<String>()
    val entityList = ArrayList<UserEntity>()
    output?.forEach {
        val entity = UserEntity()
        // A server item without mainId throws here, before anything is written to Db.
        entity.mainId = it.mainId!!
        list.add(entity.mainId)
        // Reuse locally cached fields of the same entity
        val loadEntity = localEntityList.find { e ->
            e.mainId == entity.mainId
        }
        entity.userName = userName
        entity.entityType = it.entityType
        entity.abbName = loadEntity?.abbName
        entity.entityName = it.entityName
        val startTime = System.currentTimeMillis()
        // For type "3", the abbreviation is the name with its first getFirstName match removed,
        // passed to subStringFromStart(2); e.g. "ABCD" with first name "A" leaves "BCD" before
        // trimming.
        if (entity.entityType == "3") {
            val firstName = m.chineseUtil.getFirstName(entity.entityName ?: "")
            // With no first name found, the first character of the name is used, or null when the
            // name is null.
            if (firstName.isNullOrEmpty()) {
                entity.abbName = entity.entityName?.firstOrNull()?.toString()
            } else {
                entity.abbName = entity.entityName?.replaceFirst(firstName, "", false)?.subStringFromStart(2)
            }
            "个人  ${entity.entityName}  获取名字  ${entity.abbName}  耗时：${System.currentTimeMillis() - startTime}ms".info("获取实体信息")
        } else {
            entity.abbName = m.readAbbNameFromCache(entity.entityName ?: "")
            "非个人  ${entity.entityName}  获取名字  ${entity.abbName}  耗时：${System.currentTimeMillis() - startTime}ms".info("获取实体信息")
        }
        entity.userMainId = umi
        entity.authenticationStatus = it.authenticationStatus
        entity.roleName = it.postName?.joinToString(",")
        // Only types "1" and "2" carry an entity logo; other types get an empty string, not null.
        entity.logoUrl = when (it.entityType) {
            "1" -> it.authinfoCompanyTrans?.logoImgUrl
            "2" -> it.authinfoSelfemployedTrans?.logoImgUrl
            else -> ""
        }
        entity.userLogoUrl = it.authinfoPersonTrans?.logoImgUrl ?: m.clientManager.client?.avatarUrl
        entity.unifiedCode = it.authinfoCompanyTrans?.unifiedCode ?: it.authinfoSelfemployedTrans?.unifiedCode
        entity.idno = it.authinfoPersonTrans?.idno
        // A new entity with no cached row defaults to identity "owner", zero counts and false
        // flags.
        entity.identity = loadEntity?.identity ?: "owner"
        entity.account = loadEntity?.account
        entity.unreadMsgCount = loadEntity?.unreadMsgCount ?: 0
        entity.bankCardList = loadEntity?.bankCardList
        entity.accountProgress = loadEntity?.accountProgress
        entity.hasBankCard = loadEntity?.hasBankCard ?: false
        entity.hasAccount = loadEntity?.hasAccount ?: false
        entity.completeStatus = loadEntity?.completeStatus
        entity.notSignFleetNum = loadEntity?.notSignFleetNum ?: 0
        entity.status = it.status
        entity.unionRegStatus = loadEntity?.unionRegStatus
        entity.unionRegisterNo = loadEntity?.unionRegisterNo
        entityList.add(entity)
    }
    Db.insertUserEntityList(entityList)
    Db.deleteUserEntityNotIn(umi, list)
    val hasPersonalEntity = entityList.any { it.entityType == "3" }
    val r = m.clientManager.client
    val clientId = r?.entityId ?: ""
    // The selected entity is not among those the server returned.
    if (clientId.isNotEmpty() && !list.contains(clientId)) {
        // Current entity is gone: clear it from the client
        if (Db.queryValidEntity(r?.entityId ?: "") == null) {
            r?.entityId = ""
            r?.entityName = ""
            r?.entityType = ""
            if (list.size > 1) {
                EventBus.getDefault().post(ExitOrgFromOtherPlatformEvent())
            }
        }
    }
    if (r != null) {
        // Taken after any clearing above, so a selection cleared there leaves id empty and cannot
        // trigger the exception below.
        val id = r.entityId
        r.hasPersonalEntity = hasPersonalEntity
        r.entitySize = entityList.size
        // With exactly one entity, it becomes the selection unless its status is "0"; e.g. a
        // single entity with status "1" replaces an empty entityId.
        if (r.entitySize == 1) {
            val status = entityList[0].status
            if (status != "0") {
                r.entityId = entityList[0].mainId
                r.entityName = entityList[0].entityName
                r.entityType = entityList[0].entityType
            }
        }
        if (!r.entityId.isNullOrEmpty()) {
            // If the selected id matches no entity, tmpEntity is null and the selection and name
            // stay unchanged.
            val tmpEntity = entityList.find { e -> e.mainId == r.entityId }
            if (tmpEntity?.status == "0") {
                r.entityId = ""
                r.entityName = ""
                r.entityType = ""
            } else {
                tmpEntity?.let {
                    r.entityName = it.entityName
                }
            }
        }
        // A selection that existed before this block but was just cleared for status "0" throws;
        // entities are already stored, but the client is not saved.
        if (r.entityId.isNullOrEmpty()) {
            if (!id.isNullOrEmpty()) {
                throw UserInvalidException()
            }
        }
        // The client is saved before the application is signed into the resulting entity.
        Db.putUser(r)
        getApplication().onProfileSignIn(r.entityId, r.umi)
    }
    // An invalid result code returns above, before stored entities or client state change.
    return if (!response.isResultCodeInvalid()) {
        HttpStatus.ok(entityList)
    } else {
        HttpStatus.fail(response.message, response.bizCode)
    }
}
