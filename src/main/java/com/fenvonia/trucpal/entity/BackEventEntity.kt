/*
 * Data class with a single nullable, mutable reloadItem string.
 */
package com.fenvonia.trucpal.entity

data class BackEventEntity(
    var reloadItem: String?
)
