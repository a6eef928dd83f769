package com.fenvonia.trucpal.entity

/**
 * Names a province by code and name; check is mutable, starts false, and counts in equality.
 */
data class LocateArea(val provinceCode: String, val provinceName: String, var check: Boolean = false)
