/*
 * Data holder pairing a text totalAmount with an integer distributionNum.
 */
package com.fenvonia.trucpal.entity

data class OilLabelEntity(var totalAmount: String, var distributionNum: Int)
