/*
 * One fee entry keyed by feeCode; feeValue and unit are kept as strings.
 */
package com.fenvonia.trucpal.entity

/**
 * 手续费率，feeValue 为百分数
 */
class FeeRate {
    var feeCode: String? = null
    var feeValue: String? = null
    var unit: String? = null
}
