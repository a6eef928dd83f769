/*
 * Declares three Retrofit GET calls under the HHY_API_HOST_KEY host that fetch statistics for the
 * entity named in the emi path segment. Each call sends the Authorization token.
 */
package com.fenvonia.trucpal.service

import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.LuckyLabelEntity
import com.fenvonia.trucpal.entity.ShipperDataLabel
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface TransportService {
    @GET("transport/getStatistics/{emi}")
    @Headers("ConfigHost:HHY_API_HOST_KEY")
    suspend fun getShipperHomeData(
        @Header("Authorization") accessToken: String,
        @Path("emi") emi: String
    ): HttpStatus<ShipperDataLabel>

    @GET("transport/getDriverStatistics/{emi}")
    @Headers("ConfigHost:HHY_API_HOST_KEY")
    suspend fun getLuckyLabel(
        @Header("Authorization") accessToken: String,
        @Path("emi") emi: String
    ): HttpStatus<LuckyLabelEntity>

    /**
     * Differs from getShipperHomeData only in the transfer path prefix, and both parse into
     * ShipperDataLabel.
     */
    @GET("transfer/getStatistics/{emi}")
    @Headers("ConfigHost:HHY_API_HOST_KEY")
    suspend fun getShipperHomeData2(
        @Header("Authorization") accessToken: String,
        @Path("emi") emi: String
    ): HttpStatus<ShipperDataLabel>
}
