/*
 * Company identity fields, each a val defaulting to an empty string that Kotlin code cannot
 * reassign after construction.
 */
package com.fenvonia.trucpal.entity

class CompanyAuthInfo {
    val id: String=""
    val unifiedCode: String=""
    val taxNumber: String=""
    val commName: String=""
    val corporateName: String=""
    val corporateIdCard: String=""
    val controllerName: String=""
    val controllerIdCard: String=""
    val logoImgId: String=""
    val entityMainId: String=""
}
