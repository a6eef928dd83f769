/*
 * Mutable holder of payment result values, all null until set: an amount, fee rate and fee as
 * Double, two groups of ids, and payment type and withhold account strings.
 */
package com.fenvonia.trucpal.entity

class OrderPayResult {
    var amount: Double? = null
    var hgcUserMainId: Long? = null
    var hgcEntityId: Long? = null
    var hgcBaseAccountId: Double? = null

    var userMainId: Long? = null
    var userEntityId: Long? = null
    var userBaseAccountId: Long? = null

    var unionPayFeeRate: Double? = null
    var unionPayFee: Double? = null
    var paymentType: String? = null
    var withholdAccount: String? = null
}
