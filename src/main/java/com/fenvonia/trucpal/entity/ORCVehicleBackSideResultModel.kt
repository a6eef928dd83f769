/*
 * Carries recognition results as mutable nullable strings, each null until assigned, so callers
 * must handle missing values.
 */
package com.fenvonia.trucpal.entity

/**
 * @describe 行驶证识别副面结果Model
 */
class ORCVehicleBackSideResultModel {
    var code_number: String? = null
    var file_no: String? = null;
    var inspection_record: String? = null;
    var approved_passengers: String? = null;
    var approved_load: String? = null;
    /**
     * Load and mass values are kept as text, so parse them before comparing or calculating.
     */
    var traction_mass: String? = null;
    var number: String? = null;
    var dimension: String? = null;
    var remarks: String? = null;
    var gross_mass: String? = null;
    var unladen_mass: String? = null;
}
