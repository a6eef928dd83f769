/*
 * Acts as the data layer for account, identity, signing and payment screens. Each method reads the
 * session's token, headers, user id and current entity id from the ClientManager singleton at call
 * time, sends one or more requests through lazily created service interfaces, and often merges the
 * reply with the local Db cache. Login runs in a fixed order: setLoginClientData stores the
 * tokens, then getAuthenticationStatus calls getUserEntityList to rebuild the cached identity list
 * and current identity. After that it resolves the authentication status and account details. Most
 * remaining methods forward a single request scoped to the current entity.
 */
package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.core.BaseModel
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.AccountInfo
import com.fenvonia.trucpal.entity.AgreementDto
import com.fenvonia.trucpal.entity.AiMsg
import com.fenvonia.trucpal.entity.AutoPaySignResult
import com.fenvonia.trucpal.entity.BOpenAccountResultEntity
import com.fenvonia.trucpal.entity.CheckOpenAccountEntity
import com.fenvonia.trucpal.entity.CountDto
import com.fenvonia.trucpal.entity.DebugOnlineRechargeSwitchDto
import com.fenvonia.trucpal.entity.DebugSwitchDto
import com.fenvonia.trucpal.entity.DialogReq
import com.fenvonia.trucpal.entity.DicResponse
import com.fenvonia.trucpal.entity.EntityInfo
import com.fenvonia.trucpal.entity.FeeRate
import com.fenvonia.trucpal.entity.HomeSettleData
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.KVEntity
import com.fenvonia.trucpal.entity.MakeOrderRequest
import com.fenvonia.trucpal.entity.MakeOrderResult
import com.fenvonia.trucpal.entity.MePageInfo
import com.fenvonia.trucpal.entity.OilLabelEntity
import com.fenvonia.trucpal.entity.OrderPayResult
import com.fenvonia.trucpal.entity.PayFriendEntity
import com.fenvonia.trucpal.entity.PopupInfo
import com.fenvonia.trucpal.entity.PrepayCheckSignResult
import com.fenvonia.trucpal.entity.ProtocolEntity
import com.fenvonia.trucpal.entity.RandomFactorEntity
import com.fenvonia.trucpal.entity.ScenesProtocol
import com.fenvonia.trucpal.entity.ShipperDataLabel
import com.fenvonia.trucpal.entity.SignProtocolResult
import com.fenvonia.trucpal.entity.SignReq
import com.fenvonia.trucpal.entity.SignUserReq
import com.fenvonia.trucpal.entity.TokenBean
import com.fenvonia.trucpal.entity.UploadFileResult
import com.fenvonia.trucpal.entity.UserEntity
import com.fenvonia.trucpal.events.ExitOrgFromOtherPlatformEvent
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.numberFormat
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.service.AuthService
import com.fenvonia.trucpal.service.BaseService
import com.fenvonia.trucpal.service.BffService
import com.fenvonia.trucpal.service.ESignService
import com.fenvonia.trucpal.service.EtcService
import com.fenvonia.trucpal.service.MotorService
import com.fenvonia.trucpal.service.MsgService
import com.fenvonia.trucpal.service.OrganizationService
import com.fenvonia.trucpal.service.TransportService
import com.fenvonia.trucpal.service.UserSystemService

import java.io.File
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus

/**
 * Holds no mutable state of its own; the shared state is the ClientManager client and the Db
 * tables, so results depend on which identity is selected when a method runs.
 */
class UserModel : BaseModel() {


    /**
     * Each service is built through injectApi only on first use and then reused for the life of
     * this model.
     */
    private val bffService by lazy { injectApi(BffService::class.java) }

    private val transService by lazy { injectApi(TransportService::class.java) }

    private val etcService by lazy { injectApi(EtcService::class.java) }

    private val authService by lazy { injectApi(AuthService::class.java) }

    private val baseService by lazy { injectApi(BaseService::class.java) }

    private val msgService by lazy { injectApi(MsgService::class.java) }

    private val eSignService by lazy { injectApi(ESignService::class.java) }

    /**
     * Internal rather than private, so other code in the same module can call the organization
     * endpoints directly.
     */
    internal val organizationService by lazy { injectApi(OrganizationService::class.java) }

    private val userSystemService by lazy { injectApi(UserSystemService::class.java) }

    private val motorService by lazy { injectApi(MotorService::class.java) }

    /**
     * Every request below reads its token, headers and entity id from here when it runs, so after
     * changeEntityInfo switches the identity, later calls target the new entity.
     */
    internal val mClientManager by lazy { ClientManager.getInstance() }

    /**
     * 最后登录的手机号
     */
    fun getLastClientMobile(): String {
        // Reads the key-value table and falls back to an empty string when no row or no string
        // value is stored.
        val entity: KVEntity? = Db.getDataBaseCreator().kvDao().get("last_login_mobile", null)
        return entity?.strVal ?: ""
    }

    /**
     * 是否有身份
     */
    fun hasEntity() = mClientManager.hasEntity

    /**
     * 首页结算数据
     */
    suspend fun getHomeSettleData(): HttpStatus<HomeSettleData> {
        // With no logged-in client the token becomes an empty string and the request is still
        // sent.
        val token = mClientManager.client?.accessToken ?: ""
        return etcService.getSettleData(token, mClientManager.entityId)
    }

    /**
     * 获取代付开通状态
     */
    suspend fun getSubstitutePayStatus(): HttpStatus<Int> {
        val token = mClientManager.client?.accessToken ?: ""
        return etcService.getSubstitutePayStatus(token, mClientManager.entityId)
    }

    /**
     * Unlike the two settle calls above, this one sends the full header set rather than a bare
     * access token.
     */
    suspend fun getOilLabel(): HttpStatus<OilLabelEntity> {
        return bffService.getOilLabel(mClientManager.headers, mClientManager.entityId)
    }

    /**
     * 获取所有的身份列表
     */
    suspend fun getUserEntityList(): HttpStatus<List<UserEntity>> {

        // The user id is captured once, so the remote fetch and all Db reads and writes below use
        // the same value even if the session changes meanwhile.
        val umi = mClientManager.customId
        return withContext(Dispatchers.Default) {

            // The job is started and awaited at once, so the fetch runs on the Default dispatcher
            // before anything else in this block.
            val deTailDef = async { fetchUserEntityList(this@UserModel, umi) }

            val resultSuspend = deTailDef.await()

            // On a failed response the method returns here, before the cache or the client is
            // touched.
            if (resultSuspend.isResultCodeInvalid())
                return@withContext HttpStatus.fail(resultSuspend.message, resultSuspend.bizCode)

            val userNameOri = mClientManager.client?.uname

            // Cached rows supply the fields the list response does not carry, matched by mainId.
            val dbList = Db.getUserEntityList(umi)

            val entityUidList = ArrayList<String>()

            val entityList = ArrayList<UserEntity>()

            // Builds a fresh entity per remote identity, taking server fields from the response
            // and local-only fields from the cached row with the same mainId. When no cached row
            // exists, defaults apply: identity "owner", counts 0 and flags false.
            resultSuspend.data?.forEach { resultBean ->

                val userEntity = UserEntity()

                // The list is keyed by this id; it is also collected for the delete and the
                // current-identity check below.
                userEntity.mainId = resultBean.emi!!

                entityUidList.add(userEntity.mainId)

                val exist = dbList.find { it.mainId == userEntity.mainId }

                userEntity.userName = userNameOri

                userEntity.entityType = resultBean.etype

                userEntity.userMainId = umi

                userEntity.authenticationStatus = resultBean.authenticationStatus

                userEntity.roleName = resultBean.position

                userEntity.entityName = resultBean.ename

                userEntity.logoUrl = resultBean.logoImgUrl

                userEntity.userLogoUrl = resultBean.userChathead

                // Company authentication info wins; self-employed info is used only when the
                // company code is null.
                userEntity.unifiedCode =
                    resultBean.authinfoCompany?.unifiedCode ?: resultBean.authinfoSelfemployed?.unifiedCode

                userEntity.idno = resultBean.authinfoPerson?.idno

                // A newly seen identity becomes "owner"; a known one keeps its cached role, for
                // example "driver" stays "driver".
                userEntity.identity = exist?.identity ?: "owner"

                userEntity.account = exist?.account

                userEntity.unreadMsgCount = exist?.unreadMsgCount ?: 0

                userEntity.bankCardList = exist?.bankCardList

                userEntity.accountProgress = exist?.accountProgress

                userEntity.hasBankCard = exist?.hasBankCard ?: false

                userEntity.hasAccount = exist?.hasAccount ?: false

                userEntity.completeStatus = exist?.completeStatus

                userEntity.notSignFleetNum = exist?.notSignFleetNum ?: 0

                userEntity.status = exist?.status

                userEntity.unionRegStatus = exist?.unionRegStatus

                userEntity.unionRegisterNo = exist?.unionRegisterNo

                entityList.add(userEntity)
            }
            // Inserting first and then deleting the other rows of this user leaves the table
            // matching the server list for this user id.
            Db.insertUserEntityList(entityList)
            Db.deleteUserEntityNotIn(umi, entityUidList)
            //判断有没有个人身份
            val hasPersonal = entityList.any { it.entityType == "3" }
            val client = mClientManager.client
            //当前身份不在列表中且无效，则清空当前身份
            if (client?.entityId.isNullOrEmpty() || entityUidList.contains(client?.entityId ?: "") || Db.queryValidEntity(client?.entityId ?: "") != null) {
            } else {
                client?.entityId = ""
                client?.entityName = ""
                client?.entityType = ""
                //只有一个身份，不提示
                if (entityUidList.size > 1)
                    // The event is skipped when only one identity remains, because the block below
                    // selects that identity automatically.
                    EventBus.getDefault().post(ExitOrgFromOtherPlatformEvent())
            }

            // Nothing is saved when no client is logged in, even though the entity table was
            // already rewritten.
            client?.let {
                client.hasPersonalEntity = hasPersonal
                client.entitySize = entityList.size
                //默认身份只有一个的话直接存
                if (client.entitySize == 1) {
                    // With one identity this overrides whatever was selected before; with two or
                    // more the current choice, possibly cleared above, is kept.
                    client.entityId = entityList[0].mainId
                    client.entityName = entityList[0].entityName
                    client.entityType = entityList[0].entityType
                }
                Db.putUser(client)
                // Persisting before the profile sign-in call means the id passed on matches what
                // is stored.
                application.onProfileSignIn(client.entityId, client.umi)
            }

            // A failed response has already returned above, so the local cache and client are
            // only updated from a successful response.
            if (resultSuspend.isResultCodeInvalid())
                HttpStatus.fail(resultSuspend.message, resultSuspend.bizCode)
            else HttpStatus.ok(entityList)
        }
    }

    /**
     * 是否已实名认证
     */
    suspend fun getAuthenticationStatus(loadEntityList: Boolean = true): HttpStatus<String> {
        // Start time for the duration log written at the end.
        val start = System.currentTimeMillis()
        if (loadEntityList)
            // Refreshing the list first makes the current entity id and cached row up to date; the
            // returned status is ignored.
            getUserEntityList()
        val entityId = mClientManager.entityId
        // Without a selected identity there is nothing to check, so it fails with an empty message
        // and skips all later work.
        if (entityId.isEmpty()) return HttpStatus.fail("")
        val header = mClientManager.headers
        val entity = Db.getUserEntity(entityId)
        // The server is only asked when the cached status is not already "1" or "2", so a known
        // level is never downgraded by a later call.
        if (entity?.authenticationStatus != "1" && entity?.authenticationStatus != "2") {
            val httpStatus = bffService.getAuthenticationStatus(header, entityId)
            // A failed lookup leaves the cached status as it was.
            if (!httpStatus.isResultCodeInvalid()) {
                val result = httpStatus.data
                // The first server label maps to "1" and the second to "2"; any other reply,
                // including null, maps to "0". A cached "0" is therefore rechecked on every call.
                when {
                    result == "初级认证" -> {
                        entity?.authenticationStatus = "1"
                    }
                    result == "高级认证" -> {
                        entity?.authenticationStatus = "2"
                    }
                    else -> {
                        entity?.authenticationStatus = "0"
                    }
                }
            }
        }
        // Key is the user id followed by the entity id, e.g. "u1" and "e9" give "u1e9";
        // getMePageInfo caches under the same pattern.
        val cacheKey = "${mClientManager.customId}${mClientManager.entityId}"
        withContext(Dispatchers.Default) {
            // Runs on the Default dispatcher and receives the same entity object that the next
            // step writes back to Db.
            ensureAccountInfo(entity, this@UserModel, header, entityId, cacheKey)
        }
        Db.updateUserEntity(entity)
        info("getAuthenticationStatus cost ${(System.currentTimeMillis() - start)} ms")
        // Success carries no payload; callers read the resolved status from the cached entity.
        return HttpStatus.ok("")
    }

    /**
     * 微信登录
     */
    suspend fun wxLogin(
        code: String,
        deviceName: String
    ): HttpStatus<TokenBean> {
        val httpStatus = authService.loginByWX(mapOf(
            "code" to code,
            "deviceName" to deviceName
        ))
        if (!httpStatus.isResultCodeInvalid()) {
            // Login data must be stored first, because the follow-up loading reads its token and
            // headers from the client manager.
            mClientManager.setLoginClientData(httpStatus.data!!)
            // Errors while loading identities are swallowed, so the caller still receives the
            // successful login response.
            try {
                getAuthenticationStatus()
            } catch (_: Exception) {
            }
        }
        return httpStatus
    }

    /**
     * 绑定微信登录
     */
    suspend fun bindWx(
        cellphone: String,
        password: String,
        verifyCode: String,
        verifyType: String,
        thirdOpenId: String,
        deviceName: String
    ): HttpStatus<TokenBean> {
        // Binding a phone to a WeChat account returns the same token payload as a login, so the
        // same store-then-load sequence follows.
        val httpStatus = organizationService.onBindMobile(
            mapOf(
                "cellphone" to cellphone,
                "password" to password,
                "verifyType" to verifyType,
                "verifyCode" to verifyCode,
                "deviceName" to deviceName,
                "thirdOpenId" to thirdOpenId
            )
        )
        // On success the returned token is stored and identities are loaded exactly as in wxLogin.
        if (!httpStatus.isResultCodeInvalid()) {
            mClientManager.setLoginClientData(httpStatus.data!!)
            try {
                getAuthenticationStatus()
            } catch (_: Exception) {
            }
        }
        return httpStatus
    }


    suspend fun getRelationListData(): HttpStatus<PayFriendEntity> {
        return bffService.getRelationListData(mClientManager.entityId)
    }

    /**
     * 账户信息
     */
    suspend fun getAccountInfo(): HttpStatus<AccountInfo> {
        // Amount strings are reformatted in place and only on success; a failed response is
        // returned unchanged.
        return bffService.getAccountInfo(mClientManager.headers, mClientManager.entityId).apply {
            if (!this.isResultCodeInvalid()) {
                this.data?.balanceAmount = this.data?.balanceAmount.numberFormat()
                this.data?.availableBalanceAmount = this.data?.availableBalanceAmount.numberFormat()
                this.data?.transitAmount = this.data?.transitAmount.numberFormat()
            }
        }
    }

    /**
     * 个人中心数据接口
     */
    suspend fun getMePageInfo(): HttpStatus<MePageInfo> {
        // A failed response is returned untouched; none of the enrichment or caching below runs.
        return bffService.getMePageInfo(mClientManager.headers, mClientManager.entityId).apply {
            if (isResultCodeInvalid()) {
                return@apply
            }
            // Dictionary rows must exist before the two Db.getDicValue lookups, or the type labels
            // would stay unresolved.
            ensureDicLoad()
            this.data?.personal?.entityTypeValue = Db.getDicValue("entity", this.data?.personal?.entityType ?: "")
            this.data?.personal?.taxTypeValue = Db.getDicValue("tax", this.data?.personal?.taxType ?: "")
            this.data?.balanceAmount = this.data?.balanceAmount.numberFormat()
            this.data?.lastAmount = this.data?.lastAmount.numberFormat()
            // A missing status is normalized to "0" so the page always has a value.
            this.data?.personal?.authenticationStatus = this.data?.personal?.authenticationStatus ?: "0"
            this.data?.emoeba?.forEach {
                it.balanceAmount = it.balanceAmount.numberFormat()
            }
            // The cached entity is only written back when one of its fields was actually filled
            // in.
            var shouldCache = false
            Db.getUserEntity(mClientManager.entityId)?.run {
                // Only empty cached values are filled; an existing account number is never
                // overwritten by this response.
                if (this.account.isNullOrEmpty()) {
                    this.account = this@apply.data?.account
                    shouldCache = true
                }
                if (!this.hasBankCard) {
                    // The count arrives as text; null or unparsable values count as 0. For example
                    // "2" sets the flag, while "0" or "abc" leave it false.
                    if ((this@apply.data?.bankCardCount?.toIntOrNull() ?: 0) > 0) {
                        this.hasBankCard = true
                        shouldCache = true
                    }
                }
                // Returning the entity lets the following let receive it; when no cached row
                // exists the whole chain is skipped.
                this
            }?.let {
                if (shouldCache)
                    Db.putUserEntity(it)
            }

            // The whole page is cached per user and identity, using the same key pattern as
            // getAuthenticationStatus.
            Db.putHttpCache(
                "MePageInfo",
                this.data!!,
                "${mClientManager.customId}${mClientManager.entityId}"
            )
        }
    }

    /**
     * 确保字典加载完成
     */
    private suspend fun ensureDicLoad() {
        //如果字典还没加载完成，再请求一次字典接口
        if (!Db.hasDicLoad()) getDic()
    }

    /**
     * 获取字典
     */
    suspend fun getDic(): HttpStatus<DicResponse> {
        // Requests only the tax and entity type dictionaries, which getMePageInfo later resolves
        // by type.
        val param = arrayOf(
            "typeCodes" to arrayOf("tax_type", "entity_type")
        )
        val post = toJsonString(mapOf(*param))
        return baseService.getDic(mClientManager.headers, post).apply {
            if (!this.isResultCodeInvalid()) {
                // The dictionary is stored only after a successful response, so a failure leaves
                // Db.hasDicLoad as it was and a later ensureDicLoad retries.
                Db.insertDicList(this.data)
            }
        }
    }

    /**
     * 获取开通账户 跳转H5的URL
     */
    suspend fun bOpenAccount(callbackUrl: String): HttpStatus<BOpenAccountResultEntity> {

        // The register number comes from the cached entity and is sent as null when the current
        // identity has no cached row.
        return organizationService.bOpenAccount(
            mClientManager.headers,
            mapOf(
                "callbackUrl" to callbackUrl,
                "jumpType" to "11",
                "mainId" to mClientManager.entityId,
                "newFlag" to "1",
                "mobileNo" to mClientManager.loginMobile,
                "registerNo" to Db.getUserEntity(ClientManager.getInstance().entityId)?.unionRegisterNo
            )
        )
    }

    /**
     * Switches the current identity on the live client, persists it and reports the new profile,
     * so every later request targets this entity.
     */
    fun changeEntityInfo(paramEntityInfo: EntityInfo) {
        mClientManager.client?.let {
            it.entityId = paramEntityInfo.mainId
            it.entityType = paramEntityInfo.entityType
            it.entityName = paramEntityInfo.entityName
            Db.putUser(it)
            application.onProfileSignIn(it.entityId, it.umi)
        }
    }

    /**
     * 校验用户的账户开通状态
     */
    suspend fun checkOpenAccount(emi: String): HttpStatus<CheckOpenAccountEntity> {
        return organizationService.checkOpenAccount(
            mClientManager.headers,
            mapOf("mainId" to emi)
        )
    }

    suspend fun getRandomFactor(): HttpStatus<RandomFactorEntity> {
        // Rewraps the response: code, message and bizCode are copied, and the raw string payload
        // becomes plugRandomKey. The data object is therefore present even when the call failed.
        return userSystemService.getRandomFactor(
            mClientManager.accessToken
        ).let { resp ->
            HttpStatus<RandomFactorEntity>().also {
                it.code = resp.code
                it.message = resp.message
                it.bizCode = resp.bizCode
                it.data = RandomFactorEntity().apply {
                    this.plugRandomKey = resp.data
                }
            }
        }
    }

    suspend fun getSignSmsCode(): HttpStatus<String> {

        // Identity number and unified code come from the cached entity for the current identity
        // and are sent as null when it is not cached.
        val detail = Db.getUserEntity(mClientManager.entityId)
        return eSignService.getSignSmsCode(
            mClientManager.headers,
            mapOf(
                "cellphone" to mClientManager.loginMobile,
                "entityType" to mClientManager.client?.entityType,
                "entityName" to mClientManager.orgName,
                "idno" to detail?.idno,
                "unifiedCode" to detail?.unifiedCode
            )
        )
    }

    suspend fun queryProtocolList(fleetMainId: String): HttpStatus<ProtocolEntity> {
        // Asks for protocols of scenes type "10" with the current entity as signatory and the
        // fleet as agreement party.
        val bizJson = toJsonString(
            mapOf(
                "scenesType" to "10",
                "signatoryMainId" to mClientManager.entityId,
                "agreementMainId" to fleetMainId,
                "signatoryPartyType" to "2"
            )
        )
        return baseService.queryProtocolList(mClientManager.headers, bizJson)
    }

    /**
     * 授权
     */
    suspend fun sign(unionMainId: String?, plugRandomKey: String?, encryptPwd: String?, fleetMainId: String?): HttpStatus<AutoPaySignResult> {
        // The current entity is sent both as currentEmi and openUserMainId; the fleet id is the
        // related party.
        return organizationService.grant(
            mClientManager.headers,
            mapOf(
                "plugRandomKey" to plugRandomKey,
                "currentEmi" to mClientManager.entityId,
                "relationEmi" to fleetMainId,
                "unionMainId" to unionMainId,
                "openUserMainId" to mClientManager.entityId,
                "encryptType" to "2",
                "oprtType" to "1",
                "encryptPwd" to encryptPwd
            )
        )

    }

    /**
     * 签约多个协议
     */
    suspend fun signProtocol(
        paramProtocolEntity: ProtocolEntity,
        smCode: String?,
        unionMainId: String?,
        accountId: String?
    ): HttpStatus<List<SignProtocolResult>> {

        // SignUserReq is built positionally, so argument order must match its constructor; several
        // slots are passed as empty strings.
        return eSignService.signProtocol(
            mClientManager.headers,
            SignReq(
                paramProtocolEntity.scenesProtocols,
                SignUserReq(
                    accountId,
                    "",
                    mClientManager.entityId,
                    mClientManager.client?.entityType,
                    "",
                    "",
                    mClientManager.loginMobile,
                    smCode,
                    "",
                    mClientManager.customId,
                    mClientManager.orgName,
                    unionMainId
                )
            )
        )
    }

    /**
     * 获取跳转地址
     */
    suspend fun getTargetUrl(jumpType: String): HttpStatus<BOpenAccountResultEntity> {
        // The wallet id comes from the cached account field of the current identity and is null
        // when not cached.
        return organizationService.getTargetUrl(
            mClientManager.headers,
            mapOf(
                "jumpType" to jumpType,
                "walletId" to Db.getUserEntity(mClientManager.entityId)?.account,
                "callbackUrl" to "finishPage"
            )
        )

    }

    suspend fun getShipperDataLabel(): HttpStatus<ShipperDataLabel> {
        return transService.getShipperHomeData(mClientManager.headers, mClientManager.entityId)
    }

    suspend fun getShipperDataLabel2(): HttpStatus<ShipperDataLabel> {
        return transService.getShipperHomeData2(mClientManager.headers, mClientManager.entityId)
    }

    suspend fun uploadFile(filePath: String): HttpStatus<UploadFileResult> {
        val file = File(filePath)
        // The part is labelled image/jpg whatever the file's real type is.
        val requestFile = file.asRequestBody("image/jpg".toMediaTypeOrNull())
        val httpStatus = baseService.uploadFile(
            mClientManager.headers,
            "file description.".toRequestBody("multipart/form-data".toMediaTypeOrNull()),
            MultipartBody.Part.createFormData("file", file.name, requestFile)
        )
        // Copies fileUrl into url only when it is non-empty, so callers can read url in both
        // cases.
        if (!httpStatus.data?.fileUrl.isNullOrEmpty()) {
            httpStatus.data?.url = httpStatus.data?.fileUrl
        }
        return httpStatus
    }

    suspend fun getSignedProtocol(fileId: String): HttpStatus<ScenesProtocol> {
        return baseService.getSignedProtocol(mClientManager.headers, fileId, mClientManager.accessToken)
    }

    suspend fun getAgreementMainId(): HttpStatus<AgreementDto> {
        return baseService.getAgreementMainId(mClientManager.headers)
    }

    /**
     * 调试 - 查询开关
     */
    suspend fun getSurrogateSwitch(): HttpStatus<DebugSwitchDto> {
        return organizationService.getSurrogateSwitch(mClientManager.headers)
    }

    /**
     * 调试 - 在线充值开关接口
     */
    suspend fun getOnlineRechargeSwitch(): HttpStatus<DebugOnlineRechargeSwitchDto> {
        return baseService.getOnlineRechargeSwitch(mClientManager.headers)
    }

    /**
     * Uses scenes type "20" and, unlike queryProtocolList, sends no signatory party type.
     */
    suspend fun checkSign(agreementMainId: String): HttpStatus<ProtocolEntity> {
        val bizJson = toJsonString(
            mapOf(
                "scenesType" to "20",
                "signatoryMainId" to mClientManager.entityId,
                "agreementMainId" to agreementMainId
            )
        )
        return baseService.checkSign(mClientManager.headers, bizJson)
    }

    suspend fun getAgreementIdAndCheckSign(): HttpStatus<ProtocolEntity> {
        // The return exits the whole method, so a failed agreement lookup is passed back with its
        // message and bizCode, and no sign check is made.
        val agreementMainId = getAgreementMainId().run {
            if (this.isResultCodeInvalid())
                return HttpStatus.fail(message, bizCode)
            data
        }

        val bizJson = toJsonString(
            mapOf(
                "scenesType" to "20",
                "signatoryMainId" to mClientManager.entityId,
                "agreementMainId" to agreementMainId?.hgcEmi
            )
        )
        // The agreement id is stamped onto the result so callers get it together with the sign
        // state.
        return baseService.checkSign(mClientManager.headers, bizJson).apply {
            data?.agreementId = agreementMainId?.hgcEmi
        }
    }

    /**
     * 检查预付款授权状态
     */
    suspend fun checkPrepaySign(): HttpStatus<PrepayCheckSignResult> {
        // Template code, supplier id and the literal "{}" input are fixed; only the entity and
        // user ids vary.
        val bizJson = mapOf(
            "templateCode" to "advance-payment",
            "inputJson" to "{}",
            "supperEmi" to "71713089292337702",
            "emi" to mClientManager.entityId,
            "umi" to mClientManager.customId
        )
        return etcService.checkPrepaySign(
            mClientManager.headers,
            mClientManager.entityId,
            bizJson
        )
    }

    /**
     * 查询协议签约列表
     */
    suspend fun queryPrepaySignList(): HttpStatus<List<PrepayCheckSignResult>> {
        // Uses the same template and supplier id as checkPrepaySign, keyed here by signEmi.
        val bizJson = mapOf(
            "protocolTempCode" to "advance-payment",
            "supperEmi" to "71713089292337702",
            "signEmi" to mClientManager.entityId
        )
        return etcService.queryPrepaySignList(
            mClientManager.headers,
            mClientManager.entityId,
            bizJson
        )
    }

    suspend fun queryRechargeProtocolList(agreementMainId: String): HttpStatus<ProtocolEntity> {
        val user = Db.getUserEntity(mClientManager.entityId)
        // A personal identity (entity type "3") signs as party "2"; any other type, or a missing
        // cached row, signs as "7".
        val signatoryPartyType = if (user?.entityType == "3") "2" else "7"
        val bizJson = toJsonString(
            mapOf(
                "scenesType" to "20",
                "signatoryMainId" to mClientManager.entityId,
                "agreementMainId" to agreementMainId,
                "signatoryPartyType" to signatoryPartyType
            )
        )
        return baseService.queryProtocolList(mClientManager.headers, bizJson)
    }

    /**
     * 创建订单
     */
    suspend fun makeOrder(
        amount: Double,
        unionPayFee: Double,
        unionPayFeeRate: Double,
        feeRateDataKey: String,
        payType: String,
        subAppId: String
    ): HttpStatus<MakeOrderResult> {
        // withholdAccount "0" and channelAccountType "1" are fixed; the other fields come from the
        // arguments and the session.
        val param = MakeOrderRequest().apply {
            this.amount = amount
            this.unionPayFee = unionPayFee
            this.unionPayFeeRate = unionPayFeeRate
            this.paymentType = payType
            this.feeRateDataKey = feeRateDataKey
            this.userEntityId = mClientManager.entityId
            this.userMainId = mClientManager.customId
            this.withholdAccount = "0"
            this.subAppId = subAppId
            this.channelAccountType = "1"
        }
        return organizationService.makeOrder(
            mClientManager.headers,
            param
        ).let {
            // Unwraps the nested result: data becomes unionRes with orderMainId copied from
            // merOrderId, and is null when unionRes is missing.
            val httpStatus = HttpStatus<MakeOrderResult>()
            httpStatus.code = it.code
            httpStatus.bizCode = it.bizCode
            httpStatus.message = it.message
            httpStatus.data = it.data?.unionRes?.apply {
                this.orderMainId = it.data?.unionRes?.merOrderId
            }
            httpStatus
        }
    }

    /**
     * 查询支付结果
     */
    suspend fun checkOrderState(id: String): HttpStatus<OrderPayResult> {
        return baseService.checkOrderState(mClientManager.headers, id)
    }

    /**
     * 获取手续费和服务费
     */
    suspend fun getFeeRateList(): HttpStatus<List<FeeRate>> {
        return organizationService.getFeeRateList(mClientManager.headers)
    }

    suspend fun clearDeviceId(deviceId: String): HttpStatus<String> {

        // The device id is sent as registrationId, scoped to the current entity.
        return msgService.clearDeviceId(
            mClientManager.accessToken,
            mClientManager.entityId,
            mapOf("registrationId" to deviceId)
        )
    }

    /**
     * 加载服务器弹窗
     */
    suspend fun loadServerDialog(deviceId: String, switchEntity: Int): HttpStatus<PopupInfo> {

        return etcService.loadServerDialog(
            mClientManager.accessToken,
            mClientManager.entityId,
            DialogReq().apply {
                this.deviceNumber = deviceId
                this.switchEntity = switchEntity
                // Each call gets a fresh popup number: a random UUID with dashes removed and
                // uppercased, i.e. 32 hex characters.
                this.popupNo = UUID.randomUUID().toString().replace("-", "").uppercase(Locale.getDefault())
            }
        )
    }

    /**
     * 查询用户下是否已开通原子服务
     */
    suspend fun checkAtomExist(): HttpStatus<Boolean> {
        // The current entity id is passed for both entity parameters of this query.
        return motorService.checkAtomExist(
            mClientManager.headers,
            mClientManager.entityId,
            mClientManager.entityId
        )
    }

    /**
     * 查询签约数量
     */
    suspend fun checkSignAtomCount(): HttpStatus<CountDto> {
        return motorService.checkSignAtomCount(mClientManager.headers, mClientManager.entityId)
    }

    suspend fun getHomeAiMsgList(): HttpStatus<List<AiMsg>> {
        // Authenticates with the bare access token rather than the header set, like the other
        // message service calls.
        return msgService.getHomeAiMsgList(mClientManager.accessToken, mClientManager.entityId)
    }

    /**
     * 查询原子服务数量
     */
    suspend fun getAtomCount(): HttpStatus<Int> {
        // Scoped to the current entity, so the count changes after changeEntityInfo.
        return organizationService.getAtomCount(mClientManager.headers, mClientManager.entityId)
    }

    /**
     * 查询金额阈值
     */
    suspend fun getMoneyLimit(): HttpStatus<String> {
        // The threshold is returned as text; no parsing happens here.
        return organizationService.getMoneyLimit(
            mClientManager.headers,
            mClientManager.entityId
        )
    }

}
