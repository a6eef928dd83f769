/*
 * Sender styling: name, color, a size kept as a String, weight and icon.
 */
package com.fenvonia.trucpal.entity

class SendDto {
    var name: String? = null
    var color: String? = null
    var size: String? = null
    var weight: Boolean? = null
    var icon: String? = null
}
