/*
 * Driver-license OCR fields as nullable strings. Snake_case names and the backticked `class`, a
 * Kotlin keyword, keep each field named as written.
 */
package com.fenvonia.trucpal.entity

/**
 * @describe 驾驶证识别结果Model
 */
class ORCDriverResultModel {
    var number: String? = null
    var name: String? = null
    var sex: String? = null
    var nationality: String? = null
    var address: String? = null
    var birth: String? = null
    var first_issue_date: String? = null
    var `class`: String? = null
    var valid_from: String? = null
    var valid_to: String? = null
    var issuing_authority: String? = null
}
