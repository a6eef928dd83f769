/*
 * Retrofit calls to the signing service, each tagged ConfigHost:E_SIGN and sending the caller's
 * token as Authorization. getSignSmsCode posts user fields to esign/createUser, and signProtocol
 * posts a SignReq for batch signing and gets back a list of SignProtocolResult.
 */
package com.fenvonia.trucpal.service

import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.SignProtocolResult
import com.fenvonia.trucpal.entity.SignReq

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ESignService {
    /**
     * 用户信息认证（创建用户接口）
     */
    @POST("esign/createUser")
    @Headers("ConfigHost:E_SIGN")
    suspend fun getSignSmsCode(@Header("Authorization") token: String, @Body body: Map<String, String?>): HttpStatus<String>

    /**
     * 签章接口
     */
    @POST("esign/batchSigned")
    @Headers("ConfigHost:E_SIGN")
    suspend fun signProtocol(@Header("Authorization") token: String, @Body body: SignReq): HttpStatus<List<SignProtocolResult>>
}
