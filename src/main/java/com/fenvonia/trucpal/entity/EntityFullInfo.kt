package com.fenvonia.trucpal.entity

import java.util.ArrayList

/**
 * 获取主体详情
 */
class EntityFullInfo {
    /** 账号  */
    var account = ""

    /** 主体名称  */
    var entityName = ""

    /** 主体简称  */
    var entityShortCode = ""

    /** 地址code  */
    var regionCode = ""

    /** 地址文字信息  */
    var address = ""

    /** 主键  */
    var mainId = ""

    /** 实体主键  */
    var entityCode = ""

    /** 法人实体|自然人实体|其他实体  */
    var entityType = ""

    /** 完整度(0:基本 1:完整)  */
    var completeStatus = ""

    /** 用户实体主键  */
    var userMainId = ""

    /** 状态（0 无效 1 有效）  */
    var status = ""

    /** 认证状态(0:未认证 1:已认证)  */
    var authenticationStatus = ""

    /** 网络货运企业(1是网络货运 0不是网络货运)  */
    var networkFleetFlag = ""

    /** 平台经营者(1是平台经营者 0不是平台经营者)  */
    var platformOperatorFlag = ""

    /** 金融机构标识(1为金融机构 0为非金融机构)  */
    var financialInstitutionFlag = ""

    /** 工商注册号  */
    var unionRegisterNo = ""

    /** 供应商标识  */
    var supplierFlag = ""

    /** logo图片id  */
    var logoImgId = ""

    /** 手机号  */
    var cellphone = ""

    /** 是否为默认主体（1-默认主体 0-非默认主体）  */
    var isDefalut = ""

    var authinfoPersonTrans: PersonalAuthInfo? = null
    var authinfoCompanyTrans: CompanyAuthInfo? = null
    /**
     * Typed as Any, so reading its fields needs a cast, unlike the person and company auth blocks
     * above.
     */
    var authinfoSelfemployedTrans: Any? = null

    /** 企业信息 银行卡列表  */
    var bankCardList: ArrayList<BankCard>? = null

    /**
     * Non-null with an empty default like the other text fields here, so callers never see null.
     */
    var taxType: String = ""
}
