/*
 * maxCount starts at 1 and maxSize at 0; the three string fields start null.
 */
package com.fenvonia.trucpal.entity

/**
 * 选择图片：action camera/album，compress "0" 不压缩
 */
class PickImagesEntity {
    var action: String? = null
    var classify: String? = null
    var compress: String? = null
    var maxCount: Int = 1
    var maxSize: Int = 0
}
