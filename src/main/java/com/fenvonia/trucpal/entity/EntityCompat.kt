/*
 * Holds the full profile of one business entity as a mutable bean. Every field starts null, so
 * anything the source data leaves out stays null. The status and flag fields are Strings holding
 * codes such as "0" or "1", as their comments list, so compare them as strings rather than
 * booleans. Person, company and self-employed certification objects hang off the same object. So
 * do lists of entity joins, user relations, post names and attached files (FilesVO). No field is
 * derived from another.
 */
package com.fenvonia.trucpal.entity

/**
 * 主体信息
 */
class EntityCompat {
    /**
     * 账号
     */
    var cellphone: String? = null

    /**
     * 主体名称
     */
    var entityName: String? = null

    /**
     * 主体简称
     */
    var entityShortCode: String? = null

    /**
     * 地址code
     */
    var regionCode: String? = null

    /**
     * 地址文字信息
     */
    var address: String? = null

    /**
     * 主键
     */
    var mainId: String? = null

    /**
     * 实体主键
     */
    var entityCode: String? = null

    /**
     * 法人实体|自然人实体|其他实体
     */
    var entityType: String? = null

    /**
     * This field has no code list, unlike its neighbours; like them, it is a nullable String that
     * defaults to null.
     */
    var taxType: String? = null

    /**
     * 完整度(0:基本 1:完整)
     */
    var completeStatus: String? = null

    /**
     * 用户实体主键
     */
    var userMainId: String? = null

    /**
     * 状态（0 无效 1 有效）
     */
    var status: String? = null

    /**
     * 认证状态(0:未认证 1:已认证)
     */
    var authenticationStatus: String? = null

    /**
     * 网络货运企业(1是网络货运 0不是网络货运)
     */
    var networkFleetFlag: String? = null

    /**
     * 平台经营者(1是平台经营者 0不是平台经营者)
     */
    var platformOperatorFlag: String? = null

    /**
     * 创建时间
     */
    var createTime: String? = null

    /**
     * 更新用户主键
     */
    var updateUmi: String? = null

    /**
     * 更新时间
     */
    var updateTime: String? = null

    /**
     * 金融机构标识(1为金融机构 0为非金融机构)
     */
    var financialInstitutionFlag: String? = null

    /**
     * 	工商注册号
     */
    var unionRegisterNo: String? = null

    /**
     * 	备用工商注册号
     */
    var unionRegisterNoAdjust: String? = null

    /**
     * 	供销社注册状态
     */
    var unionRegStatus: String? = null
    /**
     * 	供销社注册状态调整标记
     */
    var unionRegStatusAdjust: String? = null

    /**
     * 	供应商标识
     */
    var supplierFlag: String? = null

    /**
     * 	个人认证信息
     */
    var authinfoPersonTrans: PersonDto? = null

    /**
     * 	企业认证信息
     */
    var authinfoCompanyTrans: CompanyDto? = null

    /**
     * 	个体工商认证信息
     */
    var authinfoSelfemployedTrans: SelfEmployedDto? = null

    /**
     * 企业与实体的关联信息
     */
    var joinEntityInfoTransList: List<JoinDto>? = null

    /**
     * 	企业岗位
     */
    var postName: List<String>? = null

    /**
     * 用户与实体的关联信息
     */
    var userEntityRelationTransList: List<RelationDto>? = null

    /**
     * 附件信息
     */
    var entityFiles: List<FilesVO>? = null
}
