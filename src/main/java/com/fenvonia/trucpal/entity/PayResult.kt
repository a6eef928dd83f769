/*
 * Copies two keys from the raw result map; a null map or a missing key leaves that field null.
 */
package com.fenvonia.trucpal.entity

/**
 * 支付宝支付结果：resultStatus 9000 成功，6001 取消
 */
class PayResult(rawResult: Map<String, String>?) {
    var resultStatus: String? = rawResult?.get("resultStatus")
    var memo: String? = rawResult?.get("memo")
}
