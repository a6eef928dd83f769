/*
 * Holds a bank card's type, bank name, number and dates as nullable strings, with a nested
 * ConfidenceBean holding a score per field.
 */
package com.fenvonia.trucpal.entity

class ORCBankCardResultModel {
    var type: String? = null
    var bank_name: String? = null
    var card_number: String? = null
    var confidence: ConfidenceBean? = null
    var expiry_date: String? = null
    var issue_date: String? = null

    /**
     * Scores start at 0.0 rather than null, and type is an Int unlike the Double fields.
     */
    class ConfidenceBean {
        var bank_name: Double = 0.toDouble()
        var card_number: Double = 0.toDouble()
        var expiry_date: Double = 0.toDouble()
        var issue_date: Double = 0.toDouble()
        var type: Int = 0
    }
}
