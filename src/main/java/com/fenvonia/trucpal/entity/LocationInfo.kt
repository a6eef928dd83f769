package com.fenvonia.trucpal.entity

/**
 * 定位信息
 */
data class LocationInfo(

    //定位相关信息
    val latitude: Double?,
    val longitude: Double?,
    val accuracy: Float?,
    val altitude: Double?,//海拔
    val speed: Float?,
    val bearing: Float?,
    val buildingId: String?,
    val floor: String?,

    //地址相关信息
    val address: String?,
    val country: String?,
    val province: String?,
    val city: String?,
    val district: String?,
    val street: String?,
    val streetNum: String?,
    val cityCode: String?,
    val adCode: String?,

    //兴趣点信息
    val poiName: String?,
    val aoiName: String?,

    //定位详情
    val locationDetail: String?

)
