/*
 * One key/value text row of a message; keyText and valueText default to empty strings, all other
 * fields to null.
 */
package com.fenvonia.trucpal.entity

class MsgTextEntity {
    var msgId: String? = null;
    var keyText: String = "";
    var keyTextColor: String? = null;
    var valueText: String = "";
    var valueTextColor: String? = null;
    var appendIcon: String? = null;
    var appendValue: String? = null;
    var appendEvent: String? = null;
}
