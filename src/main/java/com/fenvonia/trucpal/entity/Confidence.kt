/*
 * Holds a nullable Double for each named field, with list properties where a field carries several
 * values or one entry per Item.
 */
package com.fenvonia.trucpal.entity

/**
 * Every property is a nullable var, so absent fields stay null; as a data class, equals and copy
 * compare all of them.
 */
data class Confidence(
    var attribution: Double?,
    var buyer_address: Double?,
    var buyer_bank: Double?,
    var buyer_id: Double?,
    var buyer_name: Double?,
    var check_code: Double?,
    var code: Double?,
    var encryption_block: Double?,
    var issue_date: Double?,
    var issuer: Double?,
    var item_list: List<Item>?,
    var machine_number: Double?,
    var number: Double?,
    var print_number: Double?,
    var receiver: Double?,
    var remarks: Double?,
    var reviewer: Double?,
    var seller_address: Double?,
    var seller_bank: Double?,
    var seller_id: Double?,
    var seller_name: Double?,
    var seller_seal: List<Double>?,
    var serial_number: Double?,
    var subtotal_amount: Double?,
    var subtotal_tax: Double?,
    var supervision_seal: List<Double>?,
    var total: Double?,
    var total_in_words: Double?,
    var type: Double?
)
