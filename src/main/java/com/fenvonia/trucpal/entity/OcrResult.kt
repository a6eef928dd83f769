/*
 * result is a star-projected ORCBaseModel<*>, so a model of any type fits; all three fields start
 * null.
 */
package com.fenvonia.trucpal.entity

/**
 * 识别结果：证件类型、识别内容、图片地址
 */
class OcrResult {
    var type: String? = null
    var result: ORCBaseModel<*>? = null
    var imageUrl: String? = null
}
