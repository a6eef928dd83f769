/*
 * Declares two Retrofit suspend calls for fleet finance and tax services under the FINANCE_TAX
 * host key. Both are authorised by an Authorization header and wrapped in HttpStatus.
 */
package com.fenvonia.trucpal.service

import com.fenvonia.trucpal.entity.AtomCard
import com.fenvonia.trucpal.entity.FinanceTaxServiceEntity
import com.fenvonia.trucpal.entity.HttpStatus
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface FinanceTaxService {

    /**
     * Retrofit URL-encodes both path values, so a slash inside networkFleetEmi or beneficiary
     * becomes %2F rather than a new path segment.
     */
    @GET("networkFleetFinanceServe/queryNetworkFleetFinanceServe/{networkFleetEmi}/{beneficiary}")
    @Headers("ConfigHost:FINANCE_TAX")
    suspend fun queryFleetFinanceTax(
        @Header("Authorization") accessToken: String,
        @Path("networkFleetEmi") networkFleetEmi: String,
        @Path("beneficiary") beneficiary: String
    ): HttpStatus<List<FinanceTaxServiceEntity>>

    @Headers("ConfigHost:FINANCE_TAX")
    @POST("networkFleetFinanceServe/queryAtomList")
    suspend fun queryFleetFinanceTaxAtomCardList(
        @Header("Authorization") accessToken: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): HttpStatus<List<AtomCard>>
}
