/*
 * Mutable holder of nullable keyboard options, all null until set, so callers can tell an unset
 * option from false.
 */
package com.fenvonia.trucpal.entity

class OpenKeyboardEventEntity {
    var id: String? = null
    var numberPad: Boolean? = null
    var maxLength: Int? = null
    var encrypt: Boolean? = null
    var showPressed: Boolean? = null
    var watchOutside: Boolean? = null
    var showNativeInput: Boolean? = null
    var listenFocus: Boolean? = null
    var listenTextChange: Boolean? = null
}
