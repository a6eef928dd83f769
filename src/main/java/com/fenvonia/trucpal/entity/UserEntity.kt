package com.fenvonia.trucpal.entity

/**
 * Holds the signed-in user's entity, wallet and bank-card state. Status fields are raw strings, so
 * compare them against the listed codes exactly.
 */
class UserEntity {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. Set it
     * before any use.
     */
    lateinit var mainId: String
    var userLogoUrl: String? = null //用户logo
    var substitutePayStatus: Int = 0 //0-未启用，1-已启用
    var entityName: String? = null //实体名称
    var entityType: String? = null //实体类型
    var identity: String? = null //身份标识
    var account: String? = null //电子钱包账户id
    var roleName: String? = null //实体角色
    var logoUrl: String? = null //用户/实体logo
    /**
     * Set independently of bankCardList, so the two can disagree.
     */
    var hasBankCard: Boolean = false
    var hasAccount: Boolean = false
    var bankCardList: List<BankCard>? = null
    var status: String? = null //状态：UNAUTHORIZATION:未授权，AUTHORIZATION:已授权
    var notSignFleetNum: Int = 0 //车队未确认的包车数
    var unifiedCode: String? = null


    var userMainId: String? = null  //登陆rong的 mainId
    var unionRegStatus: String? = null // 电子钱包是否开通：OPENED(已开通) UNOPENED(未开通)
    var abbName: String? = null //联卡电子钱包账户 name
    var unionRegisterNo: String? = null // 联卡电子钱包registerNo
    var authenticationStatus: String? = null // 	AUTHENTICATIONING(实名认证中), AUTHENTICATIONED(实名认证通过),NONE (未提交审核),UNAUTHENTICATION(实名认证未通过)
    var completeStatus: String? = null // 	INCOMPLETE(联卡实名认证缺少信息), NORMAL(信息填写完整)
    /**
     * Held as a String, so parse it before doing any arithmetic on the step count.
     */
    var accountProgress: String? = null // 电子钱包开户进度:1.实名认证  2.绑定银行卡  3.签署三方协议；每完成一项数值减一
    var regionCode: String? = null //地区编码
    var taxType: String? = null //纳税人类型
    var address: String? = null
    var idno: String? = null
    var userName: String? = null

    var unreadMsgCount: Int = 0 //未读通知消息数量

    var isAdmin: Boolean = false
}
