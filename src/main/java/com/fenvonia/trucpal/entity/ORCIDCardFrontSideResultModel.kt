/*
 * ID-card front-side OCR fields; every one is a nullable string, null until set.
 */
package com.fenvonia.trucpal.entity

/**
 * @describe 身份证识别正面结果Model
 */
class ORCIDCardFrontSideResultModel {
    var name: String? = null
    var sex: String? = null
    var birth: String? = null
    var ethnicity: String? = null
    var address: String? = null
    var number: String? = null
}
