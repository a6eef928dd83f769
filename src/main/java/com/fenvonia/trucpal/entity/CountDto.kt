package com.fenvonia.trucpal.entity

/**
 * 未充值的剩余次数
 */
data class CountDto(var count:String)
