/*
 * Holds a logo image URL and idno, both nullable strings, null until set.
 */
package com.fenvonia.trucpal.entity

class PersonDto {
    var logoImgUrl: String? = null
    var idno: String? = null
}
