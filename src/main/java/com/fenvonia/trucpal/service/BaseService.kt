/*
 * Declares the Retrofit suspend calls for file upload, dictionaries, version check, fleets, atom
 * cards, messages, protocols, regions and charge orders. Every call carries the header
 * ConfigHost:BASIC, and all except getUpdateInfo take the access token as the Authorization
 * header. Each result arrives wrapped in HttpStatus, and because these are suspend functions
 * returning a body type, Retrofit throws on a non-2xx response. Paged lists take filter and
 * pageEntity as strings the caller must build. getDistrict drops a null filter from the URL, and
 * getFeeRateList sends its two default codes when no body is given.
 */
package com.fenvonia.trucpal.service

import com.fenvonia.trucpal.entity.AgreementDto
import com.fenvonia.trucpal.entity.AtomCard
import com.fenvonia.trucpal.entity.AtomUnOptNumber
import com.fenvonia.trucpal.entity.Conversation
import com.fenvonia.trucpal.entity.DebugOnlineRechargeSwitchDto
import com.fenvonia.trucpal.entity.DebugSwitchDto
import com.fenvonia.trucpal.entity.DicResponse
import com.fenvonia.trucpal.entity.DistrictEntity
import com.fenvonia.trucpal.entity.EntityFullInfo
import com.fenvonia.trucpal.entity.FeeRate
import com.fenvonia.trucpal.entity.Fleet
import com.fenvonia.trucpal.entity.FleetSimpleEntity
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.ListObjWrapper
import com.fenvonia.trucpal.entity.LocateArea
import com.fenvonia.trucpal.entity.MakeOrderRequest
import com.fenvonia.trucpal.entity.MakeOrderResult
import com.fenvonia.trucpal.entity.Msg
import com.fenvonia.trucpal.entity.OrderPayResult
import com.fenvonia.trucpal.entity.ProtocolEntity
import com.fenvonia.trucpal.entity.ScenesProtocol
import com.fenvonia.trucpal.entity.SignFleetEntity
import com.fenvonia.trucpal.entity.UpdateInfo
import com.fenvonia.trucpal.entity.UploadFileResult

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 和本项目业务相关的接口
 */
interface BaseService {

    /**
     * 上传文件
     */
    @Headers("ConfigHost:BASIC")
    @Multipart
    @POST("data/fileUpload")
    suspend fun uploadFile(
            @Header("Authorization") accessToken: String,
            @Part("description") desc: RequestBody,
            @Part body: MultipartBody.Part
    ): HttpStatus<UploadFileResult>

    /**
     * 查询字典项
     * @param filter 字典项编码，多个以","分割
     */
    @GET("data/dicByCodes")
    @Headers("ConfigHost:BASIC")
    suspend fun getDic(@Header("Authorization") accessToken: String, @Query("filter") filter: String): HttpStatus<DicResponse>

    /**
     * 查询最新版本信息
     */
    @GET("api/getLastVersion")
    @Headers("ConfigHost:BASIC")
    suspend fun getUpdateInfo(@Query("platform") platform: String): HttpStatus<UpdateInfo>

    /**
     * 查询我的车队列表 --.
     */
    @GET("api/networkFleet")
    @Headers("ConfigHost:BASIC")
    suspend fun loadFleetList(
            @Header("Authorization") accessToken: String,
            @Query("filter") filter: String,
            @Query("pageEntity") pageEntity: String
    ): HttpStatus<ListObjWrapper<Fleet>>

    /**
     * 查询我的原子卡列表 --.
     */
    @GET("api/atom")
    @Headers("ConfigHost:BASIC")
    suspend fun loadAtomCardList(
            @Header("Authorization") accessToken: String,
            @Query("filter") filter: String,
            @Query("pageEntity") pageEntity: String
    ): HttpStatus<ListObjWrapper<AtomCard>>

    /**
     * 我的原子卡 --- 近七日有交易动账未查看的原子卡数量 --.
     */
    @GET("api/getAtomNum")
    @Headers("ConfigHost:BASIC")
    suspend fun getAtomOptRecordNumber(@Header("Authorization") accessToken: String, @Query("filter") filter: String): HttpStatus<AtomUnOptNumber>


    /**
     * 查询我的消息列表
     */
    @GET("api/pushHistory")
    @Headers("ConfigHost:BASIC")
    suspend fun loadMsgList(
            @Header("Authorization") accessToken: String,
            @Query("filter") filter: String,
            @Query("pageEntity") pageEntity: String
    ): HttpStatus<ListObjWrapper<Msg>>

    /**
     * 查询合作车队信息列表 --.
     */
    @GET("api/findNetWordInfoByEntityMainId/{entityMainId}")
    @Headers("ConfigHost:BASIC")
    suspend fun loadCooperationFleetList(
            @Header("Authorization") accessToken: String,
            @Path("entityMainId") entityMainId: String
    ): HttpStatus<List<FleetSimpleEntity>>


    /**
     * 查询我的已签署协议
     */
    @Headers("ConfigHost:BASIC")
    @GET("unionSignRelation/queryPageList")
    suspend fun selectUnionSignRelation(
            @Header("Authorization") accessToken: String,
            @Query("filter") filter: String,
            @Query("pageEntity") pageEntity: String
    ): HttpStatus<ListObjWrapper<SignFleetEntity>>

    /**
     * 获取协议文件
     * @param fileId 协议 id
     * @param token 访问 token
     */
    @Headers("ConfigHost:BASIC")
    @GET("data/fileUrl/{fileId}")
    suspend fun getSignedProtocol(
        @Header("Authorization") accessToken: String,
        @Path("fileId") fileId: String,
        @Query("access_token") token: String
    ): HttpStatus<ScenesProtocol>

    /**
     * 获取协议列表
     * @param filter 查询条件
     */
    @Headers("ConfigHost:BASIC")
    @GET("data/scenarioProtocolByType")
    suspend fun queryProtocolList(@Header("Authorization") accessToken: String, @Query("filter") filter: String): HttpStatus<ProtocolEntity>

    /**
     * 查询场景协议的签署情况
     */
    @Headers("ConfigHost:BASIC")
    @GET("data/scenarioProtocolByTypeSigned")
    suspend fun checkSign(@Header("Authorization") accessToken: String, @Query("filter") filter: String): HttpStatus<ProtocolEntity>


    /**
     * 查询定位区域列表
     */
    @GET("api/getAreaInfo")
    @Headers("ConfigHost:BASIC")
    suspend fun loadLocateAreaList(@Header("Authorization") accessToken: String): HttpStatus<List<LocateArea>>

    /**
     * 推送消息已读
     */
    @Headers("ConfigHost:BASIC")
    @PUT("api/pushReadStatus")
    suspend fun setMsgRead(@Header("Authorization") accessToken: String, @Body body: List<Map<String, Any?>>): HttpStatus<String>

    /**
     * 推送消息已读(全部)
     */
    @Headers("ConfigHost:BASIC")
    @PUT("api/readAll/{umi}/{emi}/{firstCategory}")
    suspend fun setMsgAllRead(
            @Header("Authorization") accessToken: String, @Path("umi") umi: String,
            @Path("emi") emi: String, @Path("firstCategory") cate: String
    ): HttpStatus<String>

    /**
     * Puts umi and emi into the path, where Retrofit URL-encodes them; this is the same pair that
     * setMsgAllRead takes. Unlike loadMsgList, it sends no filter or pageEntity, and the response
     * is a plain List of Conversation rather than a ListObjWrapper page.
     */
    @GET("api/pushHomeMessage/{umi}/{emi}")
    @Headers("ConfigHost:BASIC")
    suspend fun loadConversationList(
            @Header("Authorization") accessToken: String, @Path("umi") umi: String,
            @Path("emi") emi: String
    ): HttpStatus<List<Conversation>>

    // ======================  认领业务  =================================================================

    /**
     * 查询已选站卡的费率
     * @param body 站卡 code 集合; 默认值为正常使用的站卡的资费编码
     */
    @Headers("ConfigHost:BASIC")
    @POST("charge/getFeeRateList")
    suspend fun getFeeRateList(@Header("Authorization") accessToken: String, @Body body: ArrayList<String> = arrayListOf("10004", "10005")): HttpStatus<List<FeeRate>>

    /**
     * 创建账单记录.
     * @param body 创建支付订单请求体
     */
    @Headers("ConfigHost:BASIC")
    @POST("charge/create")
    suspend fun makeOrder(@Header("Authorization") accessToken: String, @Body body: MakeOrderRequest): HttpStatus<MakeOrderResult>

    /**
     * 判断是否开启线上充值
     */
    @GET("withholdRecharge/getDebugOnlineRecharge")
    @Headers("ConfigHost:BASIC")
    suspend fun getOnlineRechargeSwitch(@Header("Authorization") accessToken: String): HttpStatus<DebugOnlineRechargeSwitchDto>

    /**
     * 判断是否隐藏代扣充值
     */
    @GET("charge/getDebugOrderWitholdRecharge")
    @Headers("ConfigHost:BASIC")
    suspend fun getSurrogateSwitch(@Header("Authorization") accessToken: String): HttpStatus<DebugSwitchDto>

    /**
     * 根据订单主键查询订单状态
     *
     * @param accessToken  Header-token
     * @param id           query-订单id
     */
    @GET("withholdRecharge/getById")
    @Headers("ConfigHost:BASIC")
    suspend fun checkOrderState(@Header("Authorization") accessToken: String, @Query("id") id: String): HttpStatus<OrderPayResult>

    /**
     * 查询车队信息
     */
    @Headers("ConfigHost:BASIC")
    @GET("api/findBusinessEntityById/{mainId}")
    suspend fun getEntityFullInfo(
            @Header("Authorization") accessToken: String,
            @Path("mainId") mainId: String
    ): HttpStatus<EntityFullInfo>

    /**
     * 查询行政区划
     */
    @GET("data/region")
    @Headers("ConfigHost:BASIC")
    suspend fun getDistrict(
        @Header("Authorization") accessToken: String,
        @Query("filter") filter: String?
    ): HttpStatus<List<DistrictEntity>>

    /**
     * 查询协议主体 id
     */
    @GET("api/getHgcEmi")
    @Headers("ConfigHost:BASIC")
    suspend fun getAgreementMainId(
        @Header("Authorization") accessToken: String
    ): HttpStatus<AgreementDto>
}
