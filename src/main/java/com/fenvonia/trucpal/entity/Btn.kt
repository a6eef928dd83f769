/*
 * Holds a popup button's label, styling, action and order, all nullable and null until set.
 */
package com.fenvonia.trucpal.entity

/**
 * 弹窗按钮
 */
class Btn {
    var text: String? = null
    var color: String? = null
    var size: Int? = null
    var weight: Boolean? = null
    var bgColor: String? = null
    var action: String? = null
    // 1 主按钮 2 次按钮
    var order: Int? = null
}
