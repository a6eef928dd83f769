/*
 * Declares Retrofit suspend calls for ETC bill counts, withholding status, pop-ups, mini-app info
 * and prepay signing. Each call carries the ConfigHost header value ETC and returns its payload
 * wrapped in HttpStatus. All but getMiniAppList take an Authorization token and an emi header,
 * which callers must supply on every call.
 */
package com.fenvonia.trucpal.service

import com.fenvonia.trucpal.entity.DialogReq
import com.fenvonia.trucpal.entity.HomeSettleData
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.MiniAppInfo
import com.fenvonia.trucpal.entity.PopupInfo
import com.fenvonia.trucpal.entity.PrepayCheckSignResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Where a body defaults to emptyMap(), Kotlin fills in the default at the call site, so callers
 * that omit the body still POST an empty map.
 */
interface EtcService {
    /**
     * Sends neither an Authorization nor an emi header, unlike every other method in this
     * interface.
     */
    @GET("lucky-reception-etc/mapp/info/list")
    @Headers("ConfigHost:ETC")
    suspend fun getMiniAppList(): HttpStatus<List<MiniAppInfo>>

    /** 统计etc通行账单 */
    @POST("lucky-reception-etc/etc/bill/countPassBill")
    @Headers("ConfigHost:ETC")
    suspend fun getSettleData(
        @Header("Authorization") accessToken: String,
        @Header("emi") emi: String,
        @Body body: Map<String, String> = emptyMap()
    ): HttpStatus<HomeSettleData>

    /** 查询代付申请状态数量 */
    @GET("lucky-reception-etc/withhold/selectCount")
    @Headers("ConfigHost:ETC")
    suspend fun getSubstitutePayStatus(
        @Header("Authorization") accessToken: String,
        @Header("emi") emi: String
    ): HttpStatus<Int>

    /**
     * Shares the ETC host key even though its path starts with lucky-reception-popup rather than
     * lucky-reception-etc, and it posts a typed DialogReq object instead of a map.
     */
    @POST("lucky-reception-popup/popup/info/getTopPriorityPopup")
    @Headers("ConfigHost:ETC")
    suspend fun loadServerDialog(
        @Header("Authorization") accessToken: String,
        @Header("emi") emi: String,
        @Body body: DialogReq
    ): HttpStatus<PopupInfo>

    /** 查询代缴费签署结果列表 */
    @POST("lucky-reception-etc/sub/account/sign/list")
    @Headers("ConfigHost:ETC")
    suspend fun queryPrepaySignList(
        @Header("Authorization") accessToken: String,
        @Header("emi") emi: String,
        @Body body: Map<String, String> = emptyMap()
    ): HttpStatus<List<PrepayCheckSignResult>>

    /** 代填充代扣代缴费签约接口 */
    @POST("lucky-reception-etc/sub/account/sign/fillSign")
    @Headers("ConfigHost:ETC")
    suspend fun checkPrepaySign(
        @Header("Authorization") accessToken: String,
        @Header("emi") emi: String,
        @Body body: Map<String, String> = emptyMap()
    ): HttpStatus<PrepayCheckSignResult>
}
