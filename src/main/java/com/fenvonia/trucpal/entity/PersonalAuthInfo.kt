package com.fenvonia.trucpal.entity

/**
 * Every field defaults to an empty string, so an unset value reads as "" and never null.
 */
class PersonalAuthInfo {
    // 个人实名信息
    var id: String = "" // 主键ID
    var idno: String = "" // 身份证号
    var userName: String = "" // 用户姓名
    var gender: String = "" // 性别
    var birthday: String = "" // 出生日期
    var entityMainId: String = "" // 企业的ID
}
