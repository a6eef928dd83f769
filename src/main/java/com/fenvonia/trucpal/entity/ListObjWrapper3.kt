/*
 * Pairs the items in records with a separate total count.
 */
package com.fenvonia.trucpal.entity

data class ListObjWrapper3<T>(
    var records: List<T>,
    var total: Int
)
