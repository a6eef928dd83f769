/*
 * Flat detail result for one entity: short-named identity and image fields plus company, person
 * and self-employed certification objects, all nullable and null by default.
 */
package com.fenvonia.trucpal.entity

/**
 * Desc：获取主体详情-返回
 */
class EntityDetail {
    /**
     * 企业实体主键
     */
    var emi: String? = null

    var ename: String? = null

    var ephone: String? = null

    var position: String? = null

    var etype: String? = null

    /**
     * 认证状态(0:未认证 1:已认证)
     */
    var authenticationStatus: String? = null

    var logoImgUrl: String? = null

    var userChathead: String? = null

    var authinfoCompany: CompanyAuthInfo? = null
    var authinfoPerson: PersonalAuthInfo? = null
    var authinfoSelfemployed: EmployedAuthInfo? = null
}
