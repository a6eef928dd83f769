/*
 * Declares the Retrofit endpoints for the user system: sign-in and token calls, organization
 * membership and join requests, region data, the membership price list, QR-code login confirmation
 * and wallet account setup. Each method is a suspend function, so callers run it inside a
 * coroutine. With Retrofit, a non-2xx response throws instead of returning an HttpStatus. Calls
 * that return a TokenBean supply the token that later methods send back as a raw Authorization
 * header string. Retrofit sends that string unchanged, so the caller must add any scheme prefix.
 * Every method carries the same static ConfigHost header.
 */
package com.fenvonia.trucpal.service

import com.fenvonia.trucpal.entity.ApplyRecord
import com.fenvonia.trucpal.entity.BOpenAccountResult
import com.fenvonia.trucpal.entity.DistrictEntity
import com.fenvonia.trucpal.entity.EntityCompat
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.ListObjWrapper3
import com.fenvonia.trucpal.entity.MoneyItem
import com.fenvonia.trucpal.entity.ParamsCreateCompanyOrgEntity
import com.fenvonia.trucpal.entity.SearchEntity
import com.fenvonia.trucpal.entity.TokenBean
import com.fenvonia.trucpal.entity.WalletStatus
import com.fenvonia.trucpal.entity.YLPaySettingDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every method here declares the ConfigHost:USER_SYSTEM header, so a new endpoint that should be
 * handled the same way has to declare it too.
 */
interface UserSystemService {
    /**
     * Login takes no Authorization header, so it can be called before any token exists. Its
     * TokenBean starts the token flow.
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/auth/user/login")
    suspend fun login(@Body body: Map<String, String>): HttpStatus<TokenBean>

    /**
     * The body defaults to an empty map, so callers only pass the token.
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/auth/user/logout")
    suspend fun logout(@Header("Authorization") token: String, @Body map: Map<String, String> = mapOf()): HttpStatus<String>

    /**
     * Like login, this returns a TokenBean, so selecting an entity also yields token data.
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/auth/user/selectEntity")
    suspend fun selectEntity(@Header("Authorization") token: String, @Body map: Map<String, String> = mapOf()): HttpStatus<TokenBean>

    /**
     * Sends the body to the setUmnAndPwd path and returns a TokenBean, although the method is
     * named completeInfo.
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/auth/user/setUmnAndPwd")
    suspend fun completeInfo(@Header("Authorization") token: String, @Body map: Map<String, String>): HttpStatus<TokenBean>

    /**
     * 更新 accessToken
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/auth/user/refreshToken")
    suspend fun refreshToken(@Header("Authorization") token: String, @Body body: Map<String, String> = mapOf()): HttpStatus<TokenBean>

    /**
     * Has no Authorization header, like validCode, register and updatePwd, so all of them work for
     * a user who is not signed in.
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/auth/verify/get")
    suspend fun getVerifyCode(@Body body: Map<String, String>): HttpStatus<String>

    /**
     * The server's verdict comes back as a Boolean in the HttpStatus, not as a thrown error.
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/auth/user/smsOrPwdValid")
    suspend fun validCode(@Body body: Map<String, String>): HttpStatus<Boolean>

    /**
     * Registration returns a TokenBean directly, so no separate login call is needed to get a
     * token.
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/auth/user/regist")
    suspend fun register(@Body body: Map<String, String>): HttpStatus<TokenBean>

    /**
     * Despite its name, this posts to the forgetPwd path and sends no token.
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/auth/user/forgetPwd")
    suspend fun updatePwd(@Body body: Map<String, String>): HttpStatus<String>

    @GET("lucky-auth/auth/role/isAdmin")
    @Headers("ConfigHost:USER_SYSTEM")
    suspend fun isAdmin(@Header("Authorization") token: String): HttpStatus<Boolean>

    /**
     * Paging is set by current and size. For example, current=1 and size=20 build the query string
     * ?auditStatus=…&current=1&size=20, and results arrive in a ListObjWrapper3.
     */
    @GET("lucky-auth/user/join/findHistory")
    @Headers("ConfigHost:USER_SYSTEM")
    suspend fun queryApplyRecord(
        @Header("Authorization") token: String,
        @Query("auditStatus") auditStatus: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): HttpStatus<ListObjWrapper3<ApplyRecord>>

    /**
     * 加入企业组织
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/user/join/applyJoinEntity")
    suspend fun joinOrgGroup(@Header("Authorization") token: String, @Body body: Map<String, String>): HttpStatus<ApplyRecord>

    /**
     * The search terms go in the POST body rather than the query string. Results come back in the
     * same paged wrapper used by queryApplyRecord.
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/user/entity/fuzzyQueryEntityByName")
    suspend fun fuzzyQueryEntityByName(@Header("Authorization") token: String, @Body body: Map<String, String>): HttpStatus<ListObjWrapper3<SearchEntity>>

    /**
     * 获取用户所有组织列表
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/user/entity/findUserEntity")
    suspend fun getUserEntityList(@Header("Authorization") token: String, @Body body: Map<String, String?>): HttpStatus<List<EntityCompat>>

    /**
     * 查询未读申请数量
     */
    @GET("lucky-auth/user/join/findUnReadCount")
    @Headers("ConfigHost:USER_SYSTEM")
    suspend fun queryApplyCount(@Header("Authorization") token: String): HttpStatus<Int>

    /**
     * 已读申请通知
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/user/join/read")
    suspend fun read(@Header("Authorization") token: String, @Body body: Map<String, @JvmSuppressWildcards Any> = mapOf()): HttpStatus<String>

    /**
     * The authorization parameter is nullable. When it is null, Retrofit omits the Authorization
     * header and does not send an empty one.
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/user/entity/addNewBusinessEntity")
    suspend fun createEntity(@Header("Authorization") authorization: String?, @Body paramsCreateCompanyOrgEntity: ParamsCreateCompanyOrgEntity): HttpStatus<EntityCompat>

    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-reception-user/user/findUser")
    suspend fun getUser(@Header("Authorization") token: String, @Body body: Map<String, String> = mapOf()): HttpStatus<Map<String, Any>>

    /**
     * Sends an empty map as the body by default and returns the whole region list in one response,
     * with no paging parameters.
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/auth/region/findAll")
    suspend fun loadDistrictEntities(@Header("Authorization") token: String, @Body body: Map<String, String> = mapOf()): HttpStatus<List<DistrictEntity>>


    /**
     * ================ 商城 ===============
     */

    //会员充值界面
    @POST("lucky-reception-finance/restricted/findFinanceByPage")
    @Headers("ConfigHost:USER_SYSTEM")
    suspend fun getVipList(@Header("Authorization") accessToken: String, @Body param: Map<String, @JvmSuppressWildcards Any> = mapOf()): HttpStatus<ListObjWrapper3<MoneyItem>>

    /**
     * ======== 扫码登陆相关接口 =======
     */

    /**
     * 用户确认登录
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/auth/rcode/confirm")
    suspend fun onLoginByQrCode(@Header("Authorization") token: String, @Body param: Map<String, @JvmSuppressWildcards Any?> = mapOf()): HttpStatus<Any>

    /**
     * ======== 钱包相关接口 =======
     */

    /**
     * 检测是否开过户
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @GET("lucky-auth/auth/wallet/account/status")
    suspend fun checkOpenAccount(@Header("Authorization") token: String): HttpStatus<WalletStatus>

    /**
     * 获取随机数
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @GET("lucky-auth/auth/wallet/account/getPlugRandomKey")
    suspend fun getRandomFactor(@Header("Authorization") accessToken: String): HttpStatus<String>

    /**
     * B端开户
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/auth/wallet/account/rigistBAccontByH5")
    suspend fun bOpenAccount(@Header("Authorization") token: String, @Body param: Map<String, String> = mapOf()): HttpStatus<BOpenAccountResult>

    /**
     * 获取钱包修改支付密码的URL
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/auth/wallet/account/updatePwd")
    suspend fun getUpdatePwdUrl(@Header("Authorization") accessToken: String, @Body param: Map<String, @JvmSuppressWildcards Any> = mapOf()): HttpStatus<YLPaySettingDto>

    /**
     * 获取钱包重置支付密码的URL
     */
    @Headers("ConfigHost:USER_SYSTEM")
    @POST("lucky-auth/auth/wallet/account/resetPwd")
    suspend fun getResetPwdUrl(@Header("Authorization") accessToken: String, @Body param: Map<String, @JvmSuppressWildcards Any> = mapOf()): HttpStatus<YLPaySettingDto>
}
