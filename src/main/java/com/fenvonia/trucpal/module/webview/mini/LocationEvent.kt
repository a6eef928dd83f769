/*
 * Gets one location fix from the AMap location SDK for the page. handleEvent checks location
 * permissions, then replaces any earlier client with a new one configured for a single latest
 * high-accuracy fix and starts it. The shared listener routes the result to handleLocation, which
 * sends either the location fields or the error code and text back under method "location" and
 * stops the client. onDestroy unregisters the listener and destroys the client.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.Manifest
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.fenvonia.trucpal.entity.LocationInfo
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.VoidEvent

/**
 * @Description: 获取定位
 */
class LocationEvent(webViewFragment: WebViewFragment) : VoidEvent(webViewFragment) {
    /**
     * Kept between requests so the next request and onDestroy can tear down the client that is
     * currently live.
     */
    private var mLocationClient: AMapLocationClient? = null
    /**
     * One listener instance is reused so unRegisterLocationListener receives the same object that
     * setLocationListener registered.
     */
    private val listener = AMapLocationListener { location -> handleLocation(location) }

    private fun handleLocation(location: AMapLocation?) {
        // errorCode 0 is the success case; a null location also falls to the error branch, where
        // errorCode and errorInfo are then both null.
        if (location != null && location.errorCode == 0) //正确
        {
            val data = LocationInfo(
                location.latitude,
                location.longitude,
                location.accuracy,
                location.altitude,
                location.speed,
                location.bearing,
                location.buildingId,
                location.floor,
                location.address,
                location.country,
                location.province,
                location.city,
                location.district,
                location.street,
                location.streetNum,
                location.cityCode,
                location.adCode,
                location.poiName,
                location.aoiName,
                location.locationDetail,
            )

            val map = mapOf(
                "method" to "location", "data" to data
            )

            webFragment?.appCallWeb(map.toJsonString())

            // Stopping after the first callback ends the request, so the page gets a single
            // "location" reply per request.
            mLocationClient?.stopLocation()
        } else //错误
        {
            val map = mapOf(
                "method" to "location", "data" to mapOf(
                    "errorCode" to location?.errorCode, "errorInfo" to location?.errorInfo
                )
            )

            webFragment?.appCallWeb(map.toJsonString())

            mLocationClient?.stopLocation()
        }
    }

    override fun handleEvent() {
        webFragment?.checkPermissions(
            arrayListOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
        {
            // Both privacy flags are set before the client below is constructed.
            AMapLocationClient.updatePrivacyAgree(webFragment?.mContext, true)
            AMapLocationClient.updatePrivacyShow(webFragment?.mContext, true, true)

            // The previous client is unhooked and destroyed first, so repeated requests do not
            // leave older clients running or calling the shared listener.
            mLocationClient?.unRegisterLocationListener(listener)
            mLocationClient?.onDestroy()
            mLocationClient = AMapLocationClient(application)
            val clientOption = AMapLocationClientOption()
            // Asks the SDK for a single, most recent fix rather than continuous updates.
            clientOption.isOnceLocationLatest = true
            clientOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            mLocationClient?.apply {
                setLocationOption(clientOption)
                setLocationListener(listener)
            }

            mLocationClient?.stopLocation()
            mLocationClient?.startLocation()
        }
    }

    /**
     * Releases the client when the event is destroyed, covering a request still in progress.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLocationClient?.unRegisterLocationListener(listener)
        mLocationClient?.onDestroy()
    }
}
