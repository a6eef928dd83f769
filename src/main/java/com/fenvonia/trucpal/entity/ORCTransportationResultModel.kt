/*
 * Holds transport-license fields as nullable strings that start as null and are set one by one
 * after construction.
 */
package com.fenvonia.trucpal.entity

/**
 * A plain class, so equality is by reference.
 */
class ORCTransportationResultModel() {
    var owner_name : String ?= null
    var owner_address : String ?= null
    var license_number : String ?= null
    var vehicle_number : String ?= null
    var vehicle_type : String ?= null
    var maximum_capacity : String ?= null
    var vehicle_size : String ?= null
    var issuing_authority : String ?= null
    var issue_date : String ?= null
    var economic_type : String ?= null
    var business_certificate : String ?= null
}
