package com.fenvonia.trucpal.service

import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.TokenBean
import com.fenvonia.trucpal.entity.VerfEntity

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * 登录相关接口
 */
interface AuthService {

    /**
     * 微信登录
     */
    @Headers("ConfigHost:AUTH")
    @POST("auth/user/login/wechat")
    suspend fun loginByWX(@Body body: Map<String, String>): HttpStatus<TokenBean>

    /**
     * 验证
     */
    @Headers("ConfigHost:AUTH")
    @PUT("rcode/updateRcode")
    suspend fun onLoginByQrCode(
        @Header("Authorization") accessToken: String,
        @Body body: Map<String, String>
    ): HttpStatus<String>


    /**
     * 刷新 token
     */
    @Headers("ConfigHost:AUTH")
    @POST("auth/user/login/refresh")
    suspend fun refreshToken(@Body body: Map<String, String>): HttpStatus<TokenBean>

    /**
     * 发送手机验证码
     */
    @Headers("ConfigHost:AUTH")
    @POST("auth/send/sms")
    suspend fun sendSms(@Body body: Map<String, String>): HttpStatus<VerfEntity>

    /**
     * 手机号+验证码-修改密码
     */
    @Headers("ConfigHost:AUTH")
    @POST("auth/user/password")
    suspend fun updatePwd(@Body body: Map<String, String>): HttpStatus<VerfEntity>
}
