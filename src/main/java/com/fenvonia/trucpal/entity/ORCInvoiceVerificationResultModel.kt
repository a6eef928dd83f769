/*
 * Holds one invoice verification result as nullable, mutable fields. Amounts, dates and codes all
 * stay strings, so any parsing is left to callers.
 */
package com.fenvonia.trucpal.entity

/**
 * As a data class, its equality, hashCode, toString and copy cover every constructor property;
 * copy shares the items list rather than duplicating it.
 */
data class ORCInvoiceVerificationResultModel(
    var buyer_address: String?,
    var buyer_bank: String?,
    var buyer_id: String?,
    var buyer_name: String?,
    var check_code: String?,
    var code: String?,
    var deductible_toll: String?,
    var issue_date: String?,
    var issuer: String?,
    var items: MutableList<SubItem>?,
    var machine_number: String?,
    var number: String?,
    var receiver: String?,
    var remarks: String?,
    var result_code: String?,
    var result_message: String?,
    var reviewer: String?,
    var seller_address: String?,
    var seller_bank: String?,
    var seller_id: String?,
    var seller_name: String?,
    var status: String?,
    var subtotal_amount: String?,
    var subtotal_tax: String?,
    var total: String?,
    var total_in_words: String?,
    var type: String?
) {
}
