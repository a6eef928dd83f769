/*
 * Holds one line item's fields as nullable strings, including numbers like amount and tax_rate.
 * Being a data class, it gets value-based equals, hashCode, copy and componentN.
 */
package com.fenvonia.trucpal.entity

data class SubItem(
    var amount: String?,
    var end_date: String?,//结束时间
    var license_plate_number: String?,//车牌号
    var name: String?,
    var quantity: String?,
    var specification: String?,
    var start_date: String?,//开始时间
    var tax: String?,
    var tax_rate: String?,
    var unit: String?,
    var unit_price: String?,
    var vehicle_type: String?//车类型
)
