/*
 * Declares two Retrofit suspend calls under the PAY_API_HOST_KEY host that fetch random factors as
 * strings. Neither call declares an Authorization header.
 */
package com.fenvonia.trucpal.service

import com.fenvonia.trucpal.entity.HttpStatus
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface PayService {

    /** 获取收银台随机因子 */
    @GET("hhs/cashier/randomKey")
    @Headers("ConfigHost:PAY_API_HOST_KEY")
    suspend fun getCounterRandomFactor(): HttpStatus<String>

    @GET("hhs/cashier/getRd")
    @Headers("ConfigHost:PAY_API_HOST_KEY")
    suspend fun getYLRandomFactor(@Query("randomKey") randomKey: String): HttpStatus<String>
}
