/*
 * Serializable holder for the Alipay payment string and a transaction number.
 */
package com.fenvonia.trucpal.entity

import java.io.Serializable

class AliPayArgs : Serializable {

    /**
     * alipay : 阿里返回的支付字符串
     */

    var alipay: String? = null
    var transactionNo: String? = null
}
