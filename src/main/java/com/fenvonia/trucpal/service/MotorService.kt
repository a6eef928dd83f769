/*
 * Declares three Retrofit suspend calls under the MOTOR_API_HOST_KEY host that count or check atom
 * records for an entity. Each call takes the Authorization token.
 */
package com.fenvonia.trucpal.service

import com.fenvonia.trucpal.entity.CountDto
import com.fenvonia.trucpal.entity.HttpStatus
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface MotorService {
    /**
     * The leading slash makes this path resolve from the host root and drops any path in the base
     * URL. The two relative paths below do not do this.
     */
    @GET("/api/atomNumber/{emi}")
    @Headers("ConfigHost:MOTOR_API_HOST_KEY")
    suspend fun getAtomCount(
        @Header("Authorization") accessToken: String,
        @Path("emi") emi: String,
        @Query("entityMainId") entityMainId: String
    ): HttpStatus<Int>

    /**
     * The Kotlin parameter is named emi but is sent as the entityMainId query parameter, and the
     * URL has no path segment for it.
     */
    @GET("networkfleet/queryCooperCountByEmi")
    @Headers("ConfigHost:MOTOR_API_HOST_KEY")
    suspend fun checkSignAtomCount(
        @Header("Authorization") accessToken: String,
        @Query("entityMainId") emi: String
    ): HttpStatus<CountDto>

    @GET("atom/api/hasAtom/{emi}")
    @Headers("ConfigHost:MOTOR_API_HOST_KEY")
    suspend fun checkAtomExist(
        @Header("Authorization") accessToken: String,
        @Path("emi") emi: String,
        @Query("entityMainId") entityMainId: String
    ): HttpStatus<Boolean>
}
