/*
 * Mutable data holder; accountMainIdCount is stored separately and not derived from
 * accountMainIds.
 */
package com.fenvonia.trucpal.entity

data class FinanceTaxServiceEntity(
    var accountMainIdCount: String?,
    var accountMainIds: MutableList<String>? ,
    var networkFleetFinanceServe: NetworkFleetFinanceServe? ,
    var networkFleetName: String?,
    var servePattern: String?
)
