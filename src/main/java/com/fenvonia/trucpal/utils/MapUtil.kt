/*
 * Each open method builds a deep link in the target map app's own URI scheme for a driving route.
 * It sends that link as an ACTION_VIEW intent pinned to the app's package, and the is…Installed
 * checks use the same package names.
 */
package com.fenvonia.trucpal.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenvonia.trucpal.ext.application

/**
 * 调起高德 / 百度 / 腾讯地图导航（坐标为 gcj02）；起点为 null 或 0 时由地图用当前位置
 */
object MapUtil {

    /**
     * These package names are used both for the install checks and for setPackage in open.
     */
    private const val GD_PACKAGE = "com.autonavi.minimap"
    private const val BAIDU_PACKAGE = "com.baidu.BaiduMap"
    private const val TENCENT_PACKAGE = "com.tencent.map"

    @JvmStatic
    fun isGdMapInstalled() = AppUtils.isAppInstalled(GD_PACKAGE, application)

    @JvmStatic
    fun isBaiduMapInstalled() = AppUtils.isAppInstalled(BAIDU_PACKAGE, application)

    @JvmStatic
    fun isTencentMapInstalled() = AppUtils.isAppInstalled(TENCENT_PACKAGE, application)

    /** 距离（米）：1000 以下 "800m"，以上 "1.2km" */
    @JvmStatic
    fun displayDistance(meters: Int) = if (meters < 1000) "${meters}m" else String.format("%.1fkm", meters / 1000f)

    /**
     * Placing the origin first and then the destination makes the app plan a route immediately.
     */
    @JvmStatic
    fun openGaoDeNavi(context: Context, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {
        // The origin is left out when either coordinate is exactly 0.0. Names are URI-encoded, and
        // a null name becomes "".
        val start = if (slat == 0.0 || slon == 0.0) "" else "&slat=$slat&slon=$slon&sname=${Uri.encode(sname ?: "")}"
        open(context, GD_PACKAGE, "amapuri://route/plan/?sourceApplication=${context.packageName}$start" +
                "&dlat=$dlat&dlon=$dlon&dname=${Uri.encode(dname ?: "")}&dev=0&t=0")
    }

    @JvmStatic
    fun openBaiDuNavi(context: Context, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {
        // The origin part ends in "&" because it sits between "?" and destination.
        val start = if (slat == 0.0 || slon == 0.0) "" else "origin=latlng:$slat,$slon|name:${Uri.encode(sname ?: "")}&"
        open(context, BAIDU_PACKAGE, "baidumap://map/direction?${start}destination=latlng:$dlat,$dlon|name:" +
                "${Uri.encode(dname ?: "")}&coord_type=gcj02&mode=driving&src=${context.packageName}")
    }

    @JvmStatic
    fun openTencentMap(context: Context, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {
        // The origin is given as a name and coordinates. The destination name is encoded in the
        // same way.
        val start = if (slat == 0.0 || slon == 0.0) "" else "&from=${Uri.encode(sname ?: "")}&fromcoord=$slat,$slon"
        open(context, TENCENT_PACKAGE, "qqmap://map/routeplan?type=drive$start&to=${Uri.encode(dname ?: "")}" +
                "&tocoord=$dlat,$dlon&referer=${context.packageName}")
    }

    private fun open(context: Context, pkg: String, uri: String) {
        // With setPackage, only that app may handle the intent. If it is not installed,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(pkg))
    }
}
