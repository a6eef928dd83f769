/*
 * Holds a business license's fields, such as name, legal representative, capital, scope and dates,
 * each as a nullable string. The nested ConfidenceBean carries one Double score for each of those
 * fields, under the same field name.
 */
package com.fenvonia.trucpal.entity

class ORCBusinessLicenseModel {
    var legal_representative: String? = null
    var address: String? = null
    var business_scope: String? = null
    var issue_date: String? = null
    var found_date: String? = null
    var business_term: String? = null
    var registered_capital: String? = null
    var registration_number: String? = null
    var type: String? = null
    var name: String? = null
    var confidence: ConfidenceBean? = null

    /**
     * Every score defaults to 0.0 rather than null, so a score that was never set reads the same
     * as a real score of zero.
     */
    class ConfidenceBean {
        var legal_representative: Double = 0.toDouble()
        var name: Double = 0.toDouble()
        var registered_capital: Double = 0.toDouble()
        var address: Double = 0.toDouble()
        var business_scope: Double = 0.toDouble()
        var issue_date: Double = 0.toDouble()
        var found_date: Double = 0.toDouble()
        var business_term: Double = 0.toDouble()
        var registration_number: Double = 0.toDouble()
        var type: Double = 0.toDouble()
    }
}
