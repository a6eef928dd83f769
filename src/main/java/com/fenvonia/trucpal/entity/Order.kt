/*
 * Data pair of a nullable ascending flag and a nullable column name.
 */
package com.fenvonia.trucpal.entity

data class Order(var asc: Boolean?, var column: String?)
