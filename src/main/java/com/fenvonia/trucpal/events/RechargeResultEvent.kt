package com.fenvonia.trucpal.events

import java.io.Serializable

/**
 * Description: 充值结果事件，也作为 Intent extra 交回上个页面
 * status: 0 成功，-2 用户取消，-1 失败
 */
class RechargeResultEvent : Serializable {
    var status: String? = null
    var errCode: String? = null
    var errMsg: String? = null
    var rechargePlatform: String? = null
    var transactionNo: String? = null
}
