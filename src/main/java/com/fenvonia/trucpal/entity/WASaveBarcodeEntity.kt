/*
 * Data class wrapping one nullable url, with generated equality, hashCode and copy.
 */
package com.fenvonia.trucpal.entity

data class WASaveBarcodeEntity(
    var url: String?
)
