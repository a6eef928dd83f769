/*
 * Declares Retrofit suspend calls under the ORGANIZATION host key for login and registration,
 * organisation search, creation and joining, account opening, withhold grants, fee rates, orders
 * and business status. The four login calls at the top send no Authorization header.
 * getRandomFactor sends the token as the access_token query parameter, and all other calls take it
 * as a header. getFeeRateList defaults its body to the two codes UNION_CHARGE_FEE_WECHAT and
 * UNION_CHARGE_FEE_ALIPAY, and every reply is unwrapped from HttpStatus.
 */
package com.fenvonia.trucpal.service

import com.fenvonia.trucpal.entity.ApplyRecord
import com.fenvonia.trucpal.entity.ApplySettle
import com.fenvonia.trucpal.entity.AutoPaySignResult
import com.fenvonia.trucpal.entity.BOpenAccountResultEntity
import com.fenvonia.trucpal.entity.BizStatusEntity
import com.fenvonia.trucpal.entity.CheckOpenAccountEntity
import com.fenvonia.trucpal.entity.CompleteUserResult
import com.fenvonia.trucpal.entity.CreateCompanyOrgEntity
import com.fenvonia.trucpal.entity.CreatePersonalOrgEntity
import com.fenvonia.trucpal.entity.DebugSwitchDto
import com.fenvonia.trucpal.entity.EntityDetail
import com.fenvonia.trucpal.entity.FeeRate
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.ListObjWrapper
import com.fenvonia.trucpal.entity.ListObjWrapper2
import com.fenvonia.trucpal.entity.LoginEntity
import com.fenvonia.trucpal.entity.MakeOrderParentResult
import com.fenvonia.trucpal.entity.MakeOrderRequest
import com.fenvonia.trucpal.entity.ParamsCreateCompanyOrgEntity
import com.fenvonia.trucpal.entity.ParamsCreatePersonalOrgEntity
import com.fenvonia.trucpal.entity.SearchEntity
import com.fenvonia.trucpal.entity.SignFleetEntity
import com.fenvonia.trucpal.entity.TokenBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrganizationService {

    @Headers("ConfigHost:ORGANIZATION")
    @POST("login/login")
    suspend fun login(
        @Body body: Map<String, String>
    ): HttpStatus<LoginEntity>

    /**
     * checkVerifyValid and onBindMobile post to the same login/register path with identical types,
     * so only the contents of the map tell the two requests apart.
     */
    @Headers("ConfigHost:ORGANIZATION")
    @POST("login/register")
    suspend fun checkVerifyValid(
        @Body body: Map<String, String>
    ): HttpStatus<TokenBean>

    @Headers("ConfigHost:ORGANIZATION")
    @POST("login/register")
    suspend fun onBindMobile(
        @Body body: Map<String, String>
    ): HttpStatus<TokenBean>

    @Headers("ConfigHost:ORGANIZATION")
    @POST("login/register/setUserExtraInfo")
    suspend fun completeUserInfo(
        @Body body: Map<String, String>
    ): HttpStatus<CompleteUserResult>

    /**
     * filter and pageEntity are plain query strings, so any structured filter or paging data must
     * already be a string, which Retrofit then URL-encodes.
     */
    @GET("unionSignRelation/queryPageList")
    @Headers("ConfigHost:ORGANIZATION")
    suspend fun selectUnionSignRelation(
        @Header("Authorization") accessToken: String,
        @Query("filter") filter: String,
        @Query("pageEntity") pageEntity: String
    ): HttpStatus<ListObjWrapper<SignFleetEntity>>

    /**
     * Uses the same filter and pageEntity query shape as selectUnionSignRelation, but the reply is
     * wrapped in ListObjWrapper2 instead of ListObjWrapper.
     */
    @GET("login/queryApplicationInfoList")
    @Headers("ConfigHost:ORGANIZATION")
    suspend fun queryApplyRecord(
        @Header("Authorization") accessToken: String,
        @Query("filter") filter: String,
        @Query("pageEntity") pageEntity: String,
    ): HttpStatus<ListObjWrapper2<ApplyRecord>>

    @POST("openYlAccout/checkAccountsInfo")
    @Headers("ConfigHost:ORGANIZATION")
    suspend fun checkOpenAccount(
        @Header("Authorization") accessToken: String,
        @Body body: Map<String, String>
    ): HttpStatus<CheckOpenAccountEntity>

    /**
     * bOpenAccount, getTargetUrl and grant accept nullable map values, unlike the other maps here.
     * How a null entry is written depends on the converter in use.
     */
    @Headers("ConfigHost:ORGANIZATION")
    @POST("openYlAccout/getEntityinfo")
    suspend fun bOpenAccount(
        @Header("Authorization") accessToken: String,
        @Body body: Map<String, String?>
    ): HttpStatus<BOpenAccountResultEntity>

    /**
     * Posts the same nullable map shape as bOpenAccount and parses the reply as the same
     * BOpenAccountResultEntity.
     */
    @Headers("ConfigHost:ORGANIZATION")
    @POST("openYlAccout/getPWUrl")
    suspend fun getTargetUrl(
        @Header("Authorization") accessToken: String,
        @Body body: Map<String, String?>
    ): HttpStatus<BOpenAccountResultEntity>

    /**
     * The token travels as the access_token query parameter rather than an Authorization header,
     * so it appears in the request URL.
     */
    @GET("openYlAccout/initPasswordCompanent")
    @Headers("ConfigHost:ORGANIZATION")
    suspend fun getRandomFactor(@Query("access_token") accessToken: String): HttpStatus<String>

    @Headers("ConfigHost:ORGANIZATION")
    @POST("openYlAccout/withholdGrant")
    suspend fun grant(
        @Header("Authorization") accessToken: String,
        @Body body: Map<String, String?>
    ): HttpStatus<AutoPaySignResult>

    /**
     * The leading slash resolves this path from the host root and drops any path in the base URL.
     */
    @GET("/api/getUserWalletExpend/{emi}")
    @Headers("ConfigHost:ORGANIZATION")
    suspend fun getMoneyLimit(
        @Header("Authorization") accessToken: String,
        @Path("emi") emi: String
    ): HttpStatus<String>

    /** 服务费费率列表 */
    @Headers("ConfigHost:ORGANIZATION")
    @POST("charge/getFeeRateList")
    suspend fun getFeeRateList(
        @Header("Authorization") accessToken: String,
        @Body body: ArrayList<String> = arrayListOf(
            "UNION_CHARGE_FEE_WECHAT",
            "UNION_CHARGE_FEE_ALIPAY"
        )
    ): HttpStatus<List<FeeRate>>

    /**
     * Returns the created ApplyRecord, the same type that queryApplyRecord lists.
     */
    @Headers("ConfigHost:ORGANIZATION")
    @POST("login/applicationIntoEntity")
    suspend fun joinOrgGroup(
        @Header("Authorization") accessToken: String,
        @Body body: Map<String, String>
    ): HttpStatus<ApplyRecord>

    /**
     * Unlike most calls here, which are keyed by emi, this one fills a userMainId path segment.
     */
    @GET("login/countApplicationInfo/{userMainId}")
    @Headers("ConfigHost:ORGANIZATION")
    suspend fun queryApplyCount(
        @Header("Authorization") accessToken: String,
        @Path("userMainId") userMainId: String
    ): HttpStatus<ApplySettle>

    @GET("charge/getDebugOrderWitholdRecharge")
    @Headers("ConfigHost:ORGANIZATION")
    suspend fun getSurrogateSwitch(@Header("Authorization") accessToken: String): HttpStatus<DebugSwitchDto>

    /**
     * The umi argument fills the userMainId path segment.
     */
    @GET("userInfo/queryUserEntityList/{userMainId}")
    @Headers("ConfigHost:ORGANIZATION")
    suspend fun getUserEntityList(
        @Header("Authorization") accessToken: String,
        @Path("userMainId") umi: String
    ): HttpStatus<List<EntityDetail>>

    /**
     * The search input is sent in the map body rather than as query parameters, and the matches
     * come back as a list of SearchEntity.
     */
    @POST("login/fuzzyQueryCommName")
    @Headers("ConfigHost:ORGANIZATION")
    suspend fun getOrgEntity(
        @Header("Authorization") accessToken: String,
        @Body body: Map<String, String>
    ): HttpStatus<List<SearchEntity>>

    /**
     * createPersonalOrg and createCompanyOrg post to the same login/createEntity path. The method
     * chosen decides which body object is serialised and which type the reply is parsed as.
     */
    @POST("login/createEntity")
    @Headers("ConfigHost:ORGANIZATION")
    suspend fun createPersonalOrg(
        @Header("Authorization") accessToken: String,
        @Body entity: ParamsCreatePersonalOrgEntity
    ): HttpStatus<CreatePersonalOrgEntity>

    @POST("login/createEntity")
    @Headers("ConfigHost:ORGANIZATION")
    suspend fun createCompanyOrg(
        @Header("Authorization") accessToken: String,
        @Body entity: ParamsCreateCompanyOrgEntity
    ): HttpStatus<CreateCompanyOrgEntity>

    /**
     * The reply type is Any, so the payload is not mapped to a specific class.
     */
    @POST("openYlAccout/addUnionSignRelation")
    @Headers("ConfigHost:ORGANIZATION")
    suspend fun addSignProtocol(
        @Header("Authorization") accessToken: String,
        @Body body: Map<String, String>
    ): HttpStatus<Any>

    @POST("charge/create")
    @Headers("ConfigHost:ORGANIZATION")
    suspend fun makeOrder(
        @Header("Authorization") accessToken: String,
        @Body body: MakeOrderRequest
    ): HttpStatus<MakeOrderParentResult>

    /**
     * Uses the same /api/atomNumber path as MotorService.getAtomCount, but under the ORGANIZATION
     * host key and without the entityMainId query. Here the emi parameter fills the entityMainId
     * path segment.
     */
    @GET("/api/atomNumber/{entityMainId}")
    @Headers("ConfigHost:ORGANIZATION")
    suspend fun getAtomCount(
        @Header("Authorization") accessToken: String,
        @Path("entityMainId") emi: String
    ): HttpStatus<Int>

    /**
     * The emi path value is URL-encoded, and the per-business open flags come back in
     * BizStatusEntity.
     */
    @GET("entityInfo/checkEachBusinessOpenOrNot/{emi}")
    @Headers("ConfigHost:ORGANIZATION")
    suspend fun checkEachBusinessOpenOrNot(
        @Header("Authorization") accessToken: String,
        @Path("emi") emi: String
    ): HttpStatus<BizStatusEntity>
}
