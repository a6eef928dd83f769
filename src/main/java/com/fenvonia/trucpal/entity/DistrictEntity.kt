/*
 * Holds one region record; id, name and the region fields must be assigned before being read, the
 * rest may stay null.
 */
package com.fenvonia.trucpal.entity

class DistrictEntity {
    lateinit var id: String
    lateinit var name: String
    var abbreviation: String? = null
    lateinit var regionCode: String
    lateinit var regionName: String
    lateinit var regionPid: String
    var plateNoArea: String? = null
    var zipcode: String? = null

}
