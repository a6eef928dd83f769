/*
 * Holds an ID card back side's issue field and validity start and end as three nullable strings.
 */
package com.fenvonia.trucpal.entity

class ORCIDCardBackSideResultModel {
    var issue: String? = null
    var valid_from: String? = null
    var valid_to: String? = null
}
