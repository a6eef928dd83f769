/*
 * Pairs emi with its unread total; total is null, not zero, when unset.
 */
package com.fenvonia.trucpal.entity

class UnreadCountDto {
    var emi: String? = null
    var total: Int? = null
}
