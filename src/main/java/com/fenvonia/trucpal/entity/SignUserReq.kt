package com.fenvonia.trucpal.entity

/**
 * All fields default to null; entityType takes N or E, and color is a hex string.
 */
class SignUserReq(
    var accountId: String? = null,       //账号的mainId
    var color: String? = null,           //签名的颜色，16进制
    var entityMainId: String? = null,    //企业mainId
    var entityType: String? = null,      //主体类型，N:自然人，E:企业
    var htext: String? = null,          //签名组合模版 签名图片上方显示的文字
    var qtext: String? = null,          //签名组合模版 签名图片旁显示的文字
    var mobile: String? = null,         //当前人手机号
    var mobileCode: String? = null,      //手机号校验码
    var templateType: String? = null,   //签章模板类型
    var userMainId: String? = null,     //当前人mainId
    var userName: String? = null,        //当前人姓名
    var unionMainId:String? = null      //关联表id
)
