/*
 * Holds a nullable trade order id together with a nullable nested MakeOrderResult.
 */
package com.fenvonia.trucpal.entity

//支付接口返回的实体
class MakeOrderParentResult {
    var tradeOrderId: String? = null
    var unionRes: MakeOrderResult? = null
}
