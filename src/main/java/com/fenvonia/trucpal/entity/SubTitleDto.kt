/*
 * Same four style fields as TitleDto, with size kept as a string.
 */
package com.fenvonia.trucpal.entity

class SubTitleDto {
    var name: String? = null
    var color: String? = null
    var size: String? = null
    var weight: Boolean? = null
}
