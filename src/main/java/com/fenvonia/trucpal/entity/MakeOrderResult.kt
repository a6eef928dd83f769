/*
 * Holds merOrderId, orderMainId and an AppPayRequest, each nullable.
 */
package com.fenvonia.trucpal.entity

/**
 * 下单结果
 */
class MakeOrderResult {
    var merOrderId: String? = null
    var orderMainId: String? = null
    var appPayRequest: AppPayRequest? = null
}
