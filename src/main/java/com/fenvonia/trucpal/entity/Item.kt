/*
 * Groups twelve line fields such as amount, quantity, tax rate and dates, each typed as a nullable
 * Double, with data-class equality and copy.
 */
package com.fenvonia.trucpal.entity

data class Item(
    var amount: Double?,
    var end_date: Double?,
    var license_plate_number: Double?,
    var name: Double?,
    var quantity: Double?,
    var specification: Double?,
    var start_date: Double?,
    var tax: Double?,
    var tax_rate: Double?,
    var unit: Double?,
    var unit_price: Double?,
    var vehicle_type: Double?
)
