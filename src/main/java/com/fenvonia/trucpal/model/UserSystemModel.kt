/*
 * Wraps the user-system service calls: login, registration, password reset, token refresh, entity
 * creation and selection, apply records, district data and wallet status. The shared ClientManager
 * instance supplies the access token and ids for each request, and successful token responses are
 * written back to it. Local state is kept in Db. getAuthenticationStatus sits in the middle of
 * most flows: login, register, completeInfo, refreshToken and selectEntity call it after storing
 * new tokens, so it always runs with fresh credentials. Abbreviations of entity names come from
 * district entities that loadDistrictEntities stores, and are cached in memory and in the
 * key-value store.
 */
package com.fenvonia.trucpal.model

import com.github.promeg.pinyinhelper.Pinyin
import com.fenvonia.trucpal.core.BaseModel
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.ApplyRecord
import com.fenvonia.trucpal.entity.BOpenAccountResult
import com.fenvonia.trucpal.entity.DistrictEntity
import com.fenvonia.trucpal.entity.FlyBookCardDto
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.ListObjWrapper3
import com.fenvonia.trucpal.entity.MoneyItem
import com.fenvonia.trucpal.entity.ParamsCreateCompanyOrgEntity
import com.fenvonia.trucpal.entity.SearchEntity
import com.fenvonia.trucpal.entity.TempUserEntity
import com.fenvonia.trucpal.entity.TokenBean
import com.fenvonia.trucpal.entity.UploadFileResult
import com.fenvonia.trucpal.entity.UserEntity
import com.fenvonia.trucpal.entity.YLPaySettingDto
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.http.OkHttpUtil
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.service.UserSystemService
import com.fenvonia.trucpal.utils.ChineseUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.math.min

class UserSystemModel : BaseModel() {
    /**
     * Built lazily on first use, so no service proxy exists until a request is made.
     */
    internal val service: UserSystemService by lazy { injectApi<UserSystemService>() }

    /**
     * Shared singleton that holds the tokens, customId, entityId and cached client; the methods
     * here both read it and update it.
     */
    val clientManager = ClientManager.instance

    internal val chineseUtil: ChineseUtil by lazy { ChineseUtil() }

    /**
     * The same fixed bizSys value is sent with the verify, valid and password calls.
     */
    suspend fun getVerifyCode(cellphone: String, verifyType: String): HttpStatus<String> {
        return service.getVerifyCode(mapOf("cellphone" to cellphone, "verifyType" to verifyType, "bizSys" to "1"))
    }

    suspend fun validCode(cellphone: String, verifyCode: String): HttpStatus<Boolean> {
        return service.validCode(mapOf("cellphone" to cellphone, "verifyCode" to verifyCode, "bizSys" to "1"))
    }

    suspend fun updatePwd(cellphone: String, password: String, verifyCode: String) : HttpStatus<String> {
        return service.updatePwd(mapOf("cellphone" to cellphone, "verifyCode" to verifyCode, "password" to password, "bizSys" to "1"))
    }

    /**
     * Resets the password first, then logs in with the new password, so a failed reset never
     * attempts a login.
     */
    suspend fun updatePwdAndLogin(cellphone: String, password: String, verifyCode: String): HttpStatus<TokenBean> {
        val status = updatePwd(cellphone, password, verifyCode)
        if (status.isResultCodeInvalid()) {
            // The reset returns HttpStatus<String> but this method returns HttpStatus<TokenBean>,
            // so code, message and bizCode are copied into a new status with null data.
            return HttpStatus<TokenBean>().apply {
                this.code = status.code
                this.message = status.message
                this.bizCode = status.bizCode
                this.data = null
            }
        }
        // Logs in with an empty verify code and isAgree set to "1", relying on the password that
        // was just set.
        return login(cellphone, password, "", "1")
    }

    /**
     * Same flow as login: return a failed status unchanged, store the token with the cellphone,
     * then refresh authentication data.
     */
    suspend fun register(cellphone: String, verifyCode: String, isAgree: String): HttpStatus<TokenBean> {
        val status = service.register(mapOf("cellphone" to cellphone, "inviteId" to "0", "verifyCode" to verifyCode, "isAgree" to isAgree, "loginSys" to "1"))
        if (status.isResultCodeInvalid()) {
            return status
        }
        status.data?.let {
            clientManager.setLoginClientData(it, cellphone)
        }
        // Errors while loading authentication data are only logged, so a successful registration
        // is still reported as successful.
        try {
            getAuthenticationStatus()
        } catch (e: Exception) {
            wormLog(e)
        }
        return status
    }

    /**
     * Needs the access and refresh tokens from an earlier register or login; the new token is
     * stored without a cellphone argument.
     */
    suspend fun completeInfo(nickname: String, password: String): HttpStatus<TokenBean> {
        val status = service.completeInfo(clientManager.accessToken, mapOf("nickname" to nickname, "password" to password, "refreshToken" to clientManager.refreshToken))
        if (status.isResultCodeInvalid()) {
            return status
        }
        status.data?.let {
            clientManager.setLoginClientData(it)
        }
        try {
            getAuthenticationStatus()
        } catch (e: Exception) {
            wormLog(e)
        }
        return status
    }

    /**
     * On success the token and cellphone go to clientManager before getAuthenticationStatus runs,
     * because that call reads the new access token.
     */
    suspend fun login(cellphone: String, password: String, verifyCode: String, isAgree: String): HttpStatus<TokenBean> {
        val status = service.login(mapOf("cellphone" to cellphone, "password" to password, "verifyCode" to verifyCode, "isAgree" to isAgree, "loginSys" to "1"))
        if (status.isResultCodeInvalid()) {
            return status
        }
        status.data?.let {
            clientManager.setLoginClientData(it, cellphone)
        }
        try {
            getAuthenticationStatus()
        } catch (e: Exception) {
            wormLog(e)
        }
        return status
    }

    /**
     * The qrId may be null and is passed on as is.
     */
    suspend fun onLoginByQrCode(qrId: String?): HttpStatus<Any> {
        return service.onLoginByQrCode(clientManager.accessToken, mapOf("qrId" to qrId))
    }

    suspend fun queryApplyCount(): HttpStatus<Int> {
        return service.queryApplyCount(clientManager.accessToken)
    }

    /**
     * Paging values are sent as strings together with the current user's customId.
     */
    suspend fun fuzzyQueryEntityByName(entityName: String, page: Int, size: Int): HttpStatus<ListObjWrapper3<SearchEntity>> {
        return service.fuzzyQueryEntityByName(clientManager.accessToken, mapOf("userMainId" to clientManager.customId, "current" to page.toString(), "size" to size.toString(), "entityName" to entityName))
    }

    /**
     * Only a cached true skips the network; a cached false or null triggers a fresh entity-list
     * request.
     */
    suspend fun queryHasPersonalEntity(): HttpStatus<Boolean> {
        val hasPersonalEntity = clientManager.client?.hasPersonalEntity
        if (hasPersonalEntity == true) {
            return HttpStatus.ok(true)
        }
        // If this request fails, its data is null, the count becomes 0 and false is cached and
        // returned; the result is always wrapped in HttpStatus.ok.
        val userEntityListStatus = service.getUserEntityList(clientManager.accessToken, mapOf("userMainId" to clientManager.customId))
        // entity type "3" is a personal entity
        val has = (userEntityListStatus.data?.count { entity -> entity.entityType == "3" } ?: 0) > 0
        // Writing the flag back to the cached client and Db lets the next call return early when
        // it is true.
        clientManager.client?.apply {
            this.hasPersonalEntity = has
            Db.putUser(this)
        }
        return HttpStatus.ok(has)
    }

    suspend fun joinOrgGroup(remark: String, joinEntityMainId: String): HttpStatus<ApplyRecord> {
        return service.joinOrgGroup(clientManager.accessToken, mapOf("remark" to remark, "userMainId" to clientManager.customId, "entityMainId" to joinEntityMainId))
    }

    /**
     * Loading a page also marks every record on it as read on the server.
     */
    suspend fun loadApplyRecord(auditStatus: String, page: Int, size: Int): HttpStatus<ListObjWrapper3<ApplyRecord>> {
        val status = service.queryApplyRecord(clientManager.accessToken, auditStatus, page, size)
        status.data?.let {
            // A record without a mainId is sent as id 0L.
            val ids = it.records?.map { applyRecord ->
                applyRecord.mainId ?: 0L
            }
            // The read call's result is ignored, and it is skipped when the page has no records.
            if (ids?.isNotEmpty() == true) {
                service.read(clientManager.accessToken, mapOf("ids" to ids))
            }
        }
        return status
    }

    /**
     * Derives a short display name for each district by stripping its suffix, then stores the list
     * and the sync time.
     */
    suspend fun loadDistrictEntities(): HttpStatus<List<DistrictEntity>> {
        val status = service.loadDistrictEntities(clientManager.accessToken)
        status.data?.let {
            it.forEach { entity ->
                when {
                    entity.regionName.endsWith("\u7701") -> //省
                        entity.name = entity.regionName.substring(0, entity.regionName.length - 1)
                    entity.regionName.endsWith("\u5e02") -> //市
                        entity.name = entity.regionName.substring(0, entity.regionName.length - 1)
                    // Trims the trailing three characters; for example, a five-character
                    // regionName with this suffix keeps its first two characters.
                    entity.regionName.endsWith("\u81ea\u6cbb\u5dde") -> //自治州
                        entity.name = entity.regionName.substring(0, entity.regionName.length - 3)
                    entity.regionName.endsWith("\u5730\u533a") -> //地区
                        entity.name = entity.regionName.substring(0, entity.regionName.length - 2)
                    // These replace branches remove every occurrence of the text, not only the
                    // trailing one.
                    entity.regionName.endsWith("\u58ee\u65cf\u81ea\u6cbb\u533a") -> //壮族自治区
                        entity.name = entity.regionName.replace("\u58ee\u65cf\u81ea\u6cbb\u533a", "")
                    entity.regionName.endsWith("\u56de\u65cf\u81ea\u6cbb\u533a") -> //回族自治区
                        entity.name = entity.regionName.replace("\u56de\u65cf\u81ea\u6cbb\u533a", "")
                    // For this branch and the next, only the trailing three characters are
                    // removed, so the leading place-name part of the matched suffix stays in name.
                    entity.regionName.endsWith("\u5185\u8499\u53e4\u81ea\u6cbb\u533a") -> //内蒙古自治区
                        entity.name = entity.regionName.replace("\u81ea\u6cbb\u533a", "")
                    entity.regionName.endsWith("\u897f\u85cf\u81ea\u6cbb\u533a") -> //西藏自治区
                        entity.name = entity.regionName.replace("\u81ea\u6cbb\u533a", "")
                    entity.regionName.endsWith("\u65b0\u7586\u7ef4\u543e\u5c14\u81ea\u6cbb\u533a") -> //新疆维吾尔自治区
                        entity.name = entity.regionName.replace("\u7ef4\u543e\u5c14\u81ea\u6cbb\u533a", "")
                    entity.regionName.endsWith("\u7279\u522b\u884c\u653f\u533a") -> //特别行政区
                        entity.name = entity.regionName.replace("\u7279\u522b\u884c\u653f\u533a", "")
                    entity.regionName.endsWith("\u533a") -> //区
                        entity.name = entity.regionName.substring(0, entity.regionName.length - 1)
                    else -> entity.name = entity.regionName
                }
            }
            // The sync time goes into the HTTP cache under a fixed key.
            Db.putDistrictEntities(it)
            Db.putHttpCache("district_entity_sync_time", System.currentTimeMillis(), null)
        }
        return status
    }

    /**
     * Fields the form does not collect are sent as empty strings or an empty list. The credit code
     * goes in as unifiedCode.
     */
    suspend fun createCompanyOrg(entityName: String, creditCode: String, address: String, entityType : String, regionCode: String, taxType: String, files : List<UploadFileResult>): HttpStatus<UserEntity> {
        val request = ParamsCreateCompanyOrgEntity()
        request.apply {
            commName = entityName
            this.address = address
            cellphone = clientManager.loginMobile
            controllerIdCard = ""
            controllerName = ""
            corporateName = ""
            corporateIdCard = ""
            this.entityType = entityType
            idno = ""
            logoImgId = ""
            materialList = emptyList()
            this.regionCode = regionCode
            taxNumber = ""
            this.taxType = taxType
            unifiedCode = creditCode
            userMainId = clientManager.customId
            this.userName = clientManager.client?.uname
            this.entityFiles =  files
        }
        // On success nothing is re-fetched; local UserEntity and TempUserEntity rows are built
        // from the request values instead.
        val status = service.createEntity(clientManager.accessToken, request)
        if (status.isResultCodeInvalid()) {
            return HttpStatus.fail(status.message,status.bizCode,status.code)
        } else {
            val userEntity = UserEntity()
            // If the response carries no mainId, the local rows are stored with an empty mainId.
            userEntity.mainId = status.data?.mainId ?: ""
            userEntity.userMainId = ClientManager.instance.customId
            userEntity.entityName = entityName
            userEntity.entityType = entityType
            userEntity.bankCardList = emptyList()
            userEntity.authenticationStatus = "0"
            userEntity.idno = ""
            userEntity.unifiedCode = creditCode
            userEntity.roleName = "超级管理员"
            Db.putUserEntity(userEntity)
            val tmpUserEntity = TempUserEntity()
            tmpUserEntity.mainId = status.data?.mainId ?: ""
            tmpUserEntity.userMainId = ClientManager.instance.customId
            tmpUserEntity.entityName = entityName
            tmpUserEntity.entityType = entityType
            tmpUserEntity.authenticationStatus = "0"
            tmpUserEntity.idno = ""
            tmpUserEntity.unifiedCode = creditCode
            tmpUserEntity.roleName = "超级管理员"
            Db.putTempUserEntity(tmpUserEntity)
            return HttpStatus.ok(userEntity)
        }
    }

    /**
     * Entity type and tax type are both fixed to "3", and the user name doubles as the entity
     * name; no credit code is sent.
     */
    suspend fun createPersonalOrg(userName : String, idno: String): HttpStatus<UserEntity> {
        val request = ParamsCreateCompanyOrgEntity()
        request.apply {
            userMainId = clientManager.customId
            this.userName = userName
            taxType = "3"
            entityType = "3"
            cellphone = clientManager.loginMobile
            this.idno = idno
            materialList = emptyList()
        }
        val status = service.createEntity(clientManager.accessToken, request)
        if (status.isResultCodeInvalid()) {
            return HttpStatus.fail(status.message,status.bizCode,status.code)
        } else {
            val userEntity = UserEntity()
            userEntity.mainId = status.data?.mainId ?: ""
            userEntity.userMainId = ClientManager.instance.customId
            userEntity.entityName = userName
            userEntity.entityType = "3"
            userEntity.bankCardList = emptyList()
            userEntity.authenticationStatus = "0"
            userEntity.idno = idno
            userEntity.roleName = "超级管理员"
            userEntity.userName = userName
            Db.putUserEntity(userEntity)
            val tmpUserEntity = TempUserEntity()
            tmpUserEntity.mainId = status.data?.mainId ?: ""
            tmpUserEntity.userMainId = ClientManager.instance.customId
            tmpUserEntity.entityName = userName
            tmpUserEntity.entityType = "3"
            tmpUserEntity.authenticationStatus = "0"
            tmpUserEntity.idno = idno
            tmpUserEntity.roleName = "超级管理员"
            Db.putTempUserEntity(tmpUserEntity)
            return HttpStatus.ok(userEntity)
        }
    }

    /**
     * Returns the raw service status, so callers must check it; local tokens change only when the
     * call succeeds with data.
     */
    suspend fun refreshToken(justRefresh: Boolean = false): HttpStatus<TokenBean> {
        val accessToken = clientManager.accessToken
        // Sends the current entityId and customId with the refresh token, so the new token is
        // scoped to the selected entity.
        val status = service.refreshToken(accessToken, mapOf("refreshToken" to clientManager.refreshToken, "emi" to clientManager.entityId, "umi" to clientManager.customId, "loginSys" to "1"))
        if (!status.isResultCodeInvalid() && status.data != null) {
            status.data?.let { clientManager.setLoginClientData(it) }
            // Any exception from reloading authentication data is dropped, so a good refresh is
            // still returned as such.
            try {
                getAuthenticationStatus()
            } catch (e: Exception) {
                //ignore
            }
        }
        return status
    }

    /**
     * Asks the server for a token scoped to clientManager.entityId, so entityId must be set before
     * this is called; auth = false skips the reload.
     */
    suspend fun selectEntity(auth: Boolean = true): HttpStatus<String> {
        val status = service.selectEntity(clientManager.accessToken, mapOf("emi" to clientManager.entityId, "refreshToken" to clientManager.refreshToken))
        if (!status.isResultCodeInvalid() && status.data != null) {
            status.data?.let { clientManager.setLoginClientData(it) }
            if (auth) {
                try {
                    getAuthenticationStatus()
                } catch (e: Exception) {
                    //ignore
                }
            }
        }
        // Always reports success with an empty string, whatever the service answered.
        return HttpStatus.ok("")
    }

    /**
     * Unlike the other callers, this one does not catch exceptions from getAuthenticationStatus,
     * so they reach the caller; the refresh result itself is ignored.
     */
    suspend fun refreshTokenAndInfo(): HttpStatus<Boolean> {
        refreshToken()
        getAuthenticationStatus()
        return HttpStatus.ok(clientManager.hasEntityList)
    }

    /**
     * Refreshes the cached avatar and nickname, optionally reloads the entity list, then checks
     * the selected entity's authentication state.
     */
    suspend fun getAuthenticationStatus(loadEntityList: Boolean = true): HttpStatus<String> {
        val time = System.currentTimeMillis()
        val status = service.getUser(clientManager.accessToken)
        status.data?.let {
            clientManager.client?.avatarUrl = it["chatheadImg"]?.toString()
            clientManager.client?.uname = it["nickname"]?.toString()
            Db.putUser(clientManager.client)
        }
        if (loadEntityList) {
            getUserEntityList()
        }
        // With no selected entity there is nothing to check, so it returns a failed status with an
        // empty message.
        if (clientManager.entityId.isEmpty()) {
            return HttpStatus.fail("")
        }
        val entity = Db.getUserEntity(clientManager.entityId)
        val headers = clientManager.headers
        // headers and userKey are read before switching dispatcher. The key is customId and
        // entityId joined directly, for example ids 12 and 34 give "1234".
        val userKey = "${clientManager.customId}${clientManager.entityId}"
        // The check runs on Dispatchers.Default, and entity is written back afterwards.
        withContext(Dispatchers.Default) {
            checkAuthenticationStatus(headers, entity, userKey)
        }
        Db.updateUserEntity(entity)
        info("getAuthenticationStatus cost ${System.currentTimeMillis() - time} ms")
        return HttpStatus.ok("")
    }

    /**
     * A failed call leaves data null, which marks the local entity as not admin.
     */
    suspend fun isAdmin(): HttpStatus<Boolean> {
        val status = service.isAdmin(clientManager.accessToken)
        val userEntity = Db.getUserEntity(clientManager.entityId)
        if (null != userEntity) {
            userEntity.isAdmin = status.data ?: false
            Db.putUserEntity(userEntity)
        }
        return status
    }

    /**
     * Copies wallet and registration state onto the selected local entity; errors are reported to
     * a webhook, throttled per entity.
     */
    suspend fun checkEachBusinessOpenOrNot(): HttpStatus<String> {
        val userEntity = Db.getUserEntity(clientManager.entityId)
        val status = service.checkOpenAccount(clientManager.accessToken)
        status.data?.let {
            // An authenticationStatus of "2" means a bank card exists; any value other than "0"
            // means an account exists.
            userEntity?.account = it.walletId
            userEntity?.hasBankCard = it.authenticationStatus == "2"
            userEntity?.hasAccount = it.authenticationStatus != "0"
            userEntity?.unionRegStatus = it.unionRegStatus
            userEntity?.unionRegisterNo = it.registerNo
            Db.updateUserEntity(userEntity)
        }
        if (status.isResultCodeInvalid()) {
            // report the failure at most once every 10 minutes per entity
            val errorSendTimeKey = "error_send_time${clientManager.entityId}"
            // A missing record reads as -1L, which forces the first failure to be reported.
            val time = Db.dataBaseCreator.kvDao().get(errorSendTimeKey, null)?.longVal ?: -1L
            if (time == -1L || (System.currentTimeMillis() - time) > 600000) {
                // The time is saved before sending, so a send that fails still suppresses reports
                // for the next 10 minutes; for example, a failure at t+599999 ms is skipped and
                // one at t+600001 ms is sent.
                Db.putHttpCache("error_send_time${clientManager.entityId}", System.currentTimeMillis(), null)
                try {
                    val json = toJsonString(FlyBookCardDto.of(clientManager.loginMobile, clientManager.entityId, clientManager.customId, status.message))
                    // Sent synchronously and the response is closed at once; any exception is
                    // swallowed, and the method still returns ok.
                    OkHttpUtil.util.okHttpClient.newCall(Request.Builder().url("https://open.feishu.cn/open-apis/bot/v2/hook/YOUR_WEBHOOK_TOKEN").post(json.toRequestBody()).build()).execute().close()
                } catch (e: Exception) {
                    //ignore
                }
            }
        }
        return HttpStatus.ok("")
    }

    suspend fun bOpenAccount(callbackUrl: String): HttpStatus<BOpenAccountResult> {
        return service.bOpenAccount(clientManager.accessToken, mapOf("callbackUrl" to callbackUrl))
    }

    /**
     * Loaded from Db on the first lookup that misses both caches, then kept for the life of this
     * model; later district updates are not seen here.
     */
    private var districtList: List<DistrictEntity>? = null

    /**
     * Maps a full name to its abbreviation for the life of this model, in front of the key-value
     * store.
     */
    private val memoryCache = hashMapOf<String, String>()

    /**
     * Empty input gives null and a one-character name is returned as is.
     */
    fun readAbbNameFromCache(name: String): String? {
        if (name.isEmpty()) {
            return null
        }
        if (name.length == 1) {
            return name
        }
        // For a name that does not start with a Chinese character, the first character is returned
        // and nothing is cached.
        if (!Pinyin.isChinese(name.first())) {
            return name.substring(0, 1)
        }
        var abb = memoryCache[name]
        if (abb != null) {
            return abb
        }
        val key = "ABB_$name"
        // Stored values use the key "ABB_" plus the full name; an empty stored value counts as a
        // miss.
        abb = Db.dataBaseCreator.kvDao().get(key, null)?.strVal ?: ""
        if (abb.isNotEmpty()) {
            memoryCache[name] = abb
            return abb
        }
        // The non-null assertion below depends on Db.getDistrictEntities returning a list.
        if (districtList == null) {
            districtList = Db.getDistrictEntities()
        }
        val filter = districtList!!
        // strip a leading region name and take the next character as the abbreviation
        for (entity in filter) {
            // The first district in list order that matches wins, and regionName is tried before
            // the short name. For example, a name that starts with a three-character regionName
            // takes its fourth character.
            if (name.startsWith(entity.regionName)) {
                abb = name.replaceFirst(entity.regionName, "").firstOrNull()?.toString()
                if (abb != null) {
                    memoryCache[name] = abb
                    Db.putHttpCache("ABB_$name", abb, "")
                }
                // When the name equals the region name exactly, nothing is left, so null is
                // returned and not cached.
                return abb
            } else if (name.startsWith(entity.name)) {
                abb = name.replaceFirst(entity.name, "").firstOrNull()?.toString()
                if (abb != null) {
                    memoryCache[name] = abb
                    Db.putHttpCache("ABB_$name", abb, "")
                }
                return abb
            }
        }
        // No district prefix matched, so the first character is used, uncached.
        return name.firstOrNull()?.toString()
    }

    suspend fun logout(): HttpStatus<String> {
        return service.logout(clientManager.accessToken, mapOf("refreshToken" to clientManager.refreshToken))
    }

    /**
     * customId is read before switching dispatcher, and districts are fetched first whenever the
     * local district table is empty.
     */
    suspend fun getUserEntityList(): HttpStatus<List<UserEntity>> {
        val userId = clientManager.customId
        if (Db.isDistrictEmpty()) {
            loadDistrictEntities()
        }
        return withContext(Dispatchers.Default) {
            loadUserEntityList(this@UserSystemModel, userId)
        }
    }

    /**
     * Fetches the first page of three items.
     */
    suspend fun getVipList(): HttpStatus<ListObjWrapper3<MoneyItem>> {
        val status = service.getVipList(clientManager.accessToken, mapOf("current" to 1, "financeEmi " to "", "size" to 3))
        status.data?.let {
            it.records?.forEach {
                // Trims brand names to at most 8 characters; a 12-character name keeps its first
                // 8, a shorter name is unchanged, and null stays null.
                it.brandName = it.brandName?.substring(0, min(it.brandName?.length ?: 0, 8))
            }
        }
        return status
    }

    suspend fun getResetPwdUrl(): HttpStatus<YLPaySettingDto> {
        return service.getResetPwdUrl(clientManager.accessToken, mapOf("callbackUrl" to "finishPage"))
    }

    suspend fun getUpdatePwdUrl(): HttpStatus<YLPaySettingDto> {
        return service.getUpdatePwdUrl(clientManager.accessToken, mapOf("callbackUrl" to "finishPage"))
    }
}
