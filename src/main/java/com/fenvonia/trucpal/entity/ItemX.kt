/*
 * Has the same twelve fields as Item, but each is a nullable String; as a data class, it derives
 * equals, hashCode and copy from them.
 */
package com.fenvonia.trucpal.entity

data class ItemX(
    var amount: String?,
    var end_date: String?,
    var license_plate_number: String?,
    var name: String?,
    var quantity: String?,
    var specification: String?,
    var start_date: String?,
    var tax: String?,
    var tax_rate: String?,
    var unit: String?,
    var unit_price: String?,
    var vehicle_type: String?
)
