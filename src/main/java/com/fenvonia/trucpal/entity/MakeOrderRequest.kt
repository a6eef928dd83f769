/*
 * Mutable request whose fields are all non-null with defaults, so callers set only the ones they
 * need; paymentType starts at "1".
 */
package com.fenvonia.trucpal.entity

//发起转账请求的实体
class MakeOrderRequest {
    var amount: Double = 0.0
    var unionPayFee: Double = 0.0
    var unionPayFeeRate: Double = 0.0
    var paymentType: String = "1"
    var feeRateDataKey: String = ""
    var userEntityId: String = ""
    var userMainId: String = ""
    var withholdAccount: String = ""
    var subAppId: String = ""
    var channelAccountType: String = ""
}
