/*
 * Vehicle-license main-page OCR fields as nullable strings. Snake_case names such as vehicle_type,
 * engine_no and register_date are kept as written.
 */
package com.fenvonia.trucpal.entity

/**
 * @describe 行驶证识别主页结果Model
 */
class ORCVehicleFrontSideResultModel {
    var number: String? = null
    var vehicle_type: String? = null
    var name: String? = null
    var address: String? = null
    var use_character: String? = null
    var model: String? = null
    var vin: String? = null
    var engine_no: String? = null
    var register_date: String? = null
    var issue_date: String? = null
    var issuing_authority: String? = null
}
