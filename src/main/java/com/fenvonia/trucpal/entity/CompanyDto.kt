package com.fenvonia.trucpal.entity

/**
 * Every field is mutable, nullable and starts as null, so unset stays distinct from empty.
 */
class CompanyDto {

    var id: String?=null
    /**
     * Holds a status string, not a Boolean, despite the is- prefix.
     */
    var isTransportQualifications: String?=null //从业资质审核状态
    var commName: String?=null //公司名称
    var unifiedCode: String?=null //统一社会信用代码
    var taxNumber: String?=null //税号
    var entityMainId: String?=null //主体id
    var corporateIdCard: String?=null //法人身份证号
    var corporateName: String?=null //法人姓名
    var controllerName: String?=null//实际控制人名称
    var controllerIdCard: String?=null //实际控制人身份证号
    var transportQualificationsProve: String?=null //从业资质证件
    var logoImgId: String?=null // logo 图片
    var logoImgUrl: String?=null // logo 图片url
}
