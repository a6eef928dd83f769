/*
 * Holds shipper label figures as mutable nullable strings, so callers must handle null and parse
 * any numbers themselves; most fields form other, rental and traffic groups, each with C or F and
 * Seven, Fifteen or Thirty variants.
 */
package com.fenvonia.trucpal.entity

/**
 * Every property is in the primary constructor, so generated equals, hashCode, copy and toString
 * cover all of them.
 */
data class ShipperDataLabel(
    var finishCount: String?,
    var receivedCount: String?,
    var otherCFifteen: String?,
    var otherCSeven: String?,
    var otherCThirty: String?,
    var otherFFifteen: String?,
    var otherFSeven: String?,
    var otherFThirty: String?,
    var rentalCFifteen: String?,
    var rentalCSeven: String?,
    var rentalCThirty: String?,
    var rentalFFifteen: String?,
    var rentalFSeven: String?,
    var rentalFThirty: String?,
    var toPayCount: String?,
    var toConfirmCount: String?,
    var toShipCount: String?,
    var trafficCFifteen: String?,
    var trafficCSeven: String?,
    var trafficCThirty: String?,
    var trafficFFifteen: String?,
    var trafficFSeven: String?,
    var trafficFThirty: String?
)
