/*
 * Data class pairing a color string with an integer mode, both nullable.
 */
package com.fenvonia.trucpal.entity

data class SetStatusBarEventEntity(var color: String?, var mode: Int?)
