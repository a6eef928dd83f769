/*
 * Holds one nullable string field, hgcEmi, which defaults to null.
 */
package com.fenvonia.trucpal.entity

class AgreementDto {
    var hgcEmi:String? = null
}
