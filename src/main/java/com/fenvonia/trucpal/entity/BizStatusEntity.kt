/*
 * Status fields, mostly nullable strings; nonactivatedFleetNum is the only Int and the only field
 * with a default, 0.
 */
package com.fenvonia.trucpal.entity

data class BizStatusEntity(
    var companyAndIndividualHasAccount: String?,
    var companyAndIndividualRegStatus: String?,
    var entityType: String?,
    var hasBankCard: String?,
    var nonactivatedFleetNum: Int=0,
    var personHasAccount: String?,
    var unConfirmedAtomNum: String?
)
