package com.fenvonia.trucpal.entity

/**
 * @describe 增值税发票识别结果Model
 *
 */
data class ORCVatInvoiceResultModel (
    var attribution: String?,
    var buyer_address: String?,
    var buyer_bank: String?,
    var buyer_id: String?,
    var buyer_name: String?,
    var check_code: String?,
    var code: String?,
    var confidence: Confidence?,
    var encryption_block: String?,
    var issue_date: String?,
    var issuer: String?,
    var item_list: List<ItemX>?,
    var machine_number: String?,
    var number: String?,
    var print_number: String?,
    var receiver: String?,
    var remarks: String?,
    var reviewer: String?,
    var seller_address: String?,
    var seller_bank: String?,
    var seller_id: String?,
    var seller_name: String?,
    var seller_seal: List<String>?,
    var serial_number: String?,
    var subtotal_amount: String?,
    var subtotal_tax: String?,
    var supervision_seal: List<String>?,
    var total: String?,
    var total_in_words: String?,
    var type: String?
)
