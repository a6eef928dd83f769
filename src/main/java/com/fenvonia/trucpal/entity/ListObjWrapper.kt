/*
 * Pairs a list of items with a separate total count.
 */
package com.fenvonia.trucpal.entity

data class ListObjWrapper<T>(
    var list: List<T>,
    var total: Int
)
