/*
 * Holds a title's text, color, size and weight, all nullable and null until set.
 */
package com.fenvonia.trucpal.entity

/**
 * 弹窗标题
 */
class PopupTitle {
    var text: String? = null
    var color: String? = null
    var size: Int? = null
    var weight: Boolean? = null
}
