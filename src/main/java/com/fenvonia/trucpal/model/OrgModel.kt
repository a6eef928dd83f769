/*
 * Wraps the organization endpoints for searching, creating and joining organizations and for
 * reading join applications. Each call sends the ClientManager headers and the current customId.
 * Creation counts as successful only when isResultCodeInvalid is false. In that case the new
 * organization is also written locally through Db as a UserEntity and a TempUserEntity. Search
 * results are compared with the locally stored user entities, and the remaining calls pass server
 * results through unchanged.
 */
package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.core.BaseModel
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.ApplyRecord
import com.fenvonia.trucpal.entity.ApplySettle
import com.fenvonia.trucpal.entity.CreateCompanyOrgEntity
import com.fenvonia.trucpal.entity.CreatePersonalOrgEntity
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.ListObjWrapper2
import com.fenvonia.trucpal.entity.ParamsCreateCompanyOrgEntity
import com.fenvonia.trucpal.entity.ParamsCreatePersonalOrgEntity
import com.fenvonia.trucpal.entity.SearchEntity
import com.fenvonia.trucpal.entity.TempUserEntity
import com.fenvonia.trucpal.entity.UploadFileResult
import com.fenvonia.trucpal.entity.UserEntity
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.http.APIRequest
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.service.OrganizationService

class OrgModel : BaseModel() {
    /**
     * Built from the APIRequest singleton on first access, so no service exists until a request
     * method runs.
     */
    private val organizationService by lazy {
        APIRequest.getInstance()
            .create(OrganizationService::class.java)
    }
    /**
     * headers, customId and loginMobile are read from it again at each call rather than cached
     * here.
     */
    private val mClientManager by lazy { ClientManager.getInstance() }

    suspend fun getOrgEntity(entityName: String, page: Int, size: Int): HttpStatus<List<SearchEntity>> {
        // page and size are sent as strings, alongside the search name under commName.
        val res = organizationService.getOrgEntity(mClientManager.headers, mapOf(
            "commName" to entityName,
            "userMainId" to mClientManager.customId,
            "current" to page.toString(),
            "size" to size.toString()
        ))

        // Mark entities the current user has already joined
        res.data?.forEach {
            // Reloads the stored entity list for the current customId for each result, and sets
            // hasJoin when a stored entry has the same mainId. For example, stored A,B and results
            // A,C give A true and C false. A null data list leaves the response untouched.
            val db = Db.getUserEntityList(mClientManager.customId).firstOrNull { e ->
                e.mainId == it.mainId
            }

            it.hasJoin = db != null
        }

        return res
    }

    suspend fun createPersonalOrg(userName: String, idno: String): HttpStatus<UserEntity>  {
        // Personal organizations send fixed taxType and entityType values and an empty material
        // list. The phone number comes from the login mobile, not from a parameter.
        val params = ParamsCreatePersonalOrgEntity().apply {
            this.userMainId = mClientManager.customId
            this.userName = userName
            this.taxType = "3"
            this.entityType = "3"
            this.cellphone = mClientManager.loginMobile
            this.idno = idno
            this.materialList = emptyList()
        }

        val res = organizationService.createPersonalOrg(mClientManager.headers, params)

        // On failure nothing is stored, and the server message and bizCode are returned. On
        // success the caller gets the locally built UserEntity instead of the raw response data.
        return if (!res.isResultCodeInvalid()) {
            val db = UserEntity().apply {
                // mainId falls back to an empty string when data is not a CreatePersonalOrgEntity
                // or has no entityInfoVo.
                this.mainId = (res.data as? CreatePersonalOrgEntity)?.entityInfoVo?.mainId ?: ""
                this.userMainId = ClientManager.getInstance().customId
                this.entityName = userName
                this.entityType = "3"
                this.bankCardList = emptyList()
                this.authenticationStatus = "0"
                this.idno = idno
                this.roleName = "超级管理员"
                this.userName = userName
            }

            Db.putUserEntity(db)

            // A TempUserEntity with the same mainId and role is stored too. It carries no bank
            // card list and no userName.
            val tempDb = TempUserEntity().apply {
                this.mainId = (res.data as? CreatePersonalOrgEntity)?.entityInfoVo?.mainId ?: ""
                this.userMainId = ClientManager.getInstance().customId
                this.entityName = userName
                this.entityType = "3"
                this.authenticationStatus = "0"
                this.idno = idno
                this.roleName = "超级管理员"
            }

            Db.putTempUserEntity(tempDb)

            HttpStatus.ok(db)
        } else HttpStatus.fail(res.message, res.bizCode)
    }

    suspend fun createCompanyOrg(
        entityName: String,
        creditCode: String,
        address: String,
        entityType: String,
        regionCode: String,
        taxType: String,
        files: List<UploadFileResult>
    ): HttpStatus<UserEntity>  {
        // Name, address, type, region, tax type, credit code and store photos come from the
        // arguments. The remaining identity fields are sent as empty strings.
        val params = ParamsCreateCompanyOrgEntity().apply {
            this.commName = entityName
            this.address = address
            this.cellphone = mClientManager.loginMobile
            this.controllerIdCard = ""
            this.controllerName = ""
            this.corporateName = ""
            this.corporateIdCard = ""
            this.entityType = entityType
            this.idno = ""
            this.logoImgId = ""
            this.materialList = emptyList()
            this.regionCode = regionCode
            this.taxNumber = ""
            this.taxType = taxType
            this.unifiedCode = creditCode
            this.userMainId = mClientManager.customId
            this.entityStorePhotos = files
        }

        val res = organizationService.createCompanyOrg(mClientManager.headers, params)

        return if (!res.isResultCodeInvalid()) {
            // Unlike the personal path, userName is not set and idno is empty, while creditCode is
            // kept as unifiedCode.
            val db = UserEntity().apply {
                this.mainId = (res.data as? CreateCompanyOrgEntity)?.entityInfoVo?.mainId ?: ""
                this.userMainId = ClientManager.getInstance().customId
                this.entityName = entityName
                this.entityType = entityType
                this.bankCardList = emptyList()
                this.authenticationStatus = "0"
                this.idno = ""
                this.unifiedCode = creditCode
                this.roleName = "超级管理员"
            }

            Db.putUserEntity(db)

            val tempDb = TempUserEntity().apply {
                this.mainId = (res.data as? CreateCompanyOrgEntity)?.entityInfoVo?.mainId ?: ""
                this.userMainId = ClientManager.getInstance().customId
                this.entityName = entityName
                this.entityType = entityType
                this.authenticationStatus = "0"
                this.idno = ""
                this.unifiedCode = creditCode
                this.roleName = "超级管理员"
            }

            Db.putTempUserEntity(tempDb)

            HttpStatus.ok(db)
        } else HttpStatus.fail(res.message, res.bizCode)
    }

    /**
     * Returns the server's application record without touching local storage.
     */
    suspend fun joinOrgGroup(remark: String, joinEntityMainId: String): HttpStatus<ApplyRecord>  {
        return organizationService.joinOrgGroup(mClientManager.headers, mapOf(
            "userMainId" to mClientManager.customId,
            "remark" to remark,
            "entityMainId" to joinEntityMainId
        ))
    }

    suspend fun queryApplyCount(): HttpStatus<ApplySettle> {
        return organizationService.queryApplyCount(mClientManager.headers, mClientManager.customId)
    }

    suspend fun loadApplyRecord(auditStatus: String, page: Int, size: Int): HttpStatus<ListObjWrapper2<ApplyRecord>> {
        // The filter and the paging are serialized into two separate JSON strings. For example,
        // page 2 and size 20 become one JSON object holding those two numbers.
        return organizationService.queryApplyRecord(mClientManager.headers, toJsonString(mapOf(
            "userMainId" to mClientManager.customId,
            "auditStatus" to auditStatus
        )), toJsonString(mapOf(
            "page" to page,
            "size" to size
        )))
    }
}
