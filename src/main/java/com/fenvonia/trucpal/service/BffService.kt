package com.fenvonia.trucpal.service

import com.fenvonia.trucpal.entity.AccountInfo
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.MePageInfo
import com.fenvonia.trucpal.entity.OilLabelEntity
import com.fenvonia.trucpal.entity.OrderInfo
import com.fenvonia.trucpal.entity.PayFriendEntity
import com.fenvonia.trucpal.entity.UserEntity

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Bff 层相关的接口。
 */
interface BffService {

    /**
     * 我的页面 -- 请求资源 --.
     */
    @GET("my/info/{emi}")
    @Headers("ConfigHost:BFF")
    suspend fun getMePageInfo(@Header("Authorization") accessToken: String, @Path("emi") emi: String): HttpStatus<MePageInfo>

    /**
     * 我的页面 -- 请求人付款好友数据 --.
     */
    @GET("my/myMailList/appMailList/{emi}")
    @Headers("ConfigHost:BFF")
    suspend fun getRelationListData(@Path("emi") emi: String): HttpStatus<PayFriendEntity>

    /**
     * 请求个人用户所有实体列表 --.
     */
    @GET("my/myInformation/getMyCurrentEntity/{userMainId}")
    @Headers("ConfigHost:BFF")
    suspend fun getUserEntityList(@Header("Authorization") accessToken: String, @Path("userMainId") umi: String): HttpStatus<List<UserEntity>>


    /**
     * 我的页面 -- 请求个人站卡标签 --.
     */
    @GET("atom/oilcardManage/findOilcardDistribution/{emi}")
    @Headers("ConfigHost:BFF")
    suspend fun getOilLabel(@Header("Authorization") accessToken: String, @Path("emi") emi: String): HttpStatus<OilLabelEntity>

    /**
     * 我的页面 -- 请求站卡订单 --.
     */
    @GET("my/myOrders/getOrdersPE/{emi}")
    @Headers("ConfigHost:BFF")
    suspend fun getOrderInfo(@Header("Authorization") accessToken: String, @Path("emi") emi: String): HttpStatus<OrderInfo>

    /**
     * 我的页面 -- 请求账户信息 --.
     */
    @GET("my/myAccount/getAccountInfo/{emi}")
    @Headers("ConfigHost:BFF")
    suspend fun getAccountInfo(@Header("Authorization") accessToken: String, @Path("emi") emi: String): HttpStatus<AccountInfo>

    /**
     * 我的页面 -- 查询用户认证状态 --.
     */
    @GET("my/getAuthenticationStatus/{emi}")
    @Headers("ConfigHost:BFF")
    suspend fun getAuthenticationStatus(@Header("Authorization") accessToken: String, @Path("emi") emi: String): HttpStatus<String>

}
