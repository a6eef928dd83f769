/*
 * Pairs a float amount with an integer count in a mutable data class.
 */
package com.fenvonia.trucpal.entity

data class LuckyLabelEntity(var amount: Float, var count: Int)
