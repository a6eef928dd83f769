/*
 * Data class with a single nullable mobile number string.
 */
package com.fenvonia.trucpal.entity

data class CallPhoneEventEntity(
    var mobile: String?
)
