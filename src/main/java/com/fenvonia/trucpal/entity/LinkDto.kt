/*
 * Describes a link: its URL, button name and text, with the text's colour, size and weight.
 */
package com.fenvonia.trucpal.entity

class LinkDto {
    var url: String? = null
    var urlBtnName: String? = null
    var text: String? = null
    var textColor: String? = null
    var textSize: String? = null
    var textWeight: Boolean? = null
}
