/*
 * compareTo orders by distanceInt ascending, so a station at 300 sorts before one at 1200. The
 * distance string plays no part in ordering. isCooperation just returns the raw cooperation
 * string.
 */
package com.fenvonia.trucpal.entity

/**
 * 周边加油站，按距离排序；cooperation "1" 为合作站点
 */
class StationItem : Comparable<StationItem> {
    var name: String? = null
    var address: String? = null
    var area: String? = null
    var lat: Double = 0.0
    var lng: Double = 0.0
    var cooperation: String? = null
    val isCooperation: String?
        get() = cooperation
    var distance: String? = null
    var distanceInt: Int = 0
    var showAddGas: Boolean = false

    override fun compareTo(other: StationItem): Int {
        return distanceInt.compareTo(other.distanceInt)
    }
}
