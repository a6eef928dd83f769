/*
 * Holds a popup image's URL or resource id, size, action, a RectF click region and a corner value,
 * all nullable.
 */
package com.fenvonia.trucpal.entity

import android.graphics.RectF

/**
 * 弹窗图片，width/height 为图片原始宽高
 */
class PopupImg {
    var imgUrl: String? = null
    var imgRes: Int? = null
    var width: Int? = null
    var height: Int? = null
    var action: String? = null
    var clickRect: RectF? = null
    var corner: Float? = null
}
