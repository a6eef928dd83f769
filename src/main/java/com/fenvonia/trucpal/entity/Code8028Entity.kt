/*
 * Mutable payment holder: payType defaults to empty, appPayRequest to null.
 */
package com.fenvonia.trucpal.entity

class Code8028Entity {
    var payType: String = ""//付款方式
    var appPayRequest: AppPayRequest?=null//支付请求对象
}
