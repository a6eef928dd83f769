/*
 * Pairs the items in content with a separate totalElements count.
 */
package com.fenvonia.trucpal.entity

data class ListObjWrapper2<T>(
    var content: List<T>,
    var totalElements: Int
)
