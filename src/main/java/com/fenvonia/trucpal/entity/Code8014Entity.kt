package com.fenvonia.trucpal.entity

/**
 * @des: 云控图标点击事件
 */
class Code8014Entity(
    val id: String? = null,
    val eventCode: String? = null,
    val text: String? = null
)
