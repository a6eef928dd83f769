/*
 * Answers the page's 8013 request with one device location. After fine and coarse location
 * permission is granted, it records the location SDK's privacy consent, builds a new
 * AMapLocationClient in high-accuracy, once-latest mode and starts it. The shared listener turns
 * the callback into a JSON message with code "8013", carrying either a LocationInfo or
 * errorCode/errorInfo. It sends that message with appCallWeb and then stops the client. onDestroy
 * unregisters the listener and destroys the client, so the field refers to at most one client at a
 * time.
 */
package com.fenvonia.trucpal.module.webview.js

import android.Manifest
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.fenvonia.trucpal.entity.LocationInfo
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.webview.WebViewFragment

class Code8013Event(webViewFragment: WebViewFragment) : VoidEvent(webViewFragment) {

    /**
     * Client from the latest handleEvent call; null before the first request and after onDestroy,
     * and replaced on each new request.
     */
    private var mLocationClient: AMapLocationClient? = null

    /**
     * One listener is shared by every client this class creates, and it stops the client after
     * sending its message, so each started request yields one reply to the page.
     */
    private val listener = AMapLocationListener { location ->
        if (location != null && location.errorCode == 0) {

            /**
             * 获取定位信息
             */
            val locationInfo = LocationInfo(
                latitude = location.latitude, //获取纬度
                longitude = location.longitude, //获取经度
                accuracy = location.accuracy, //获取精度信息
                altitude = location.altitude, //海拔
                speed = location.speed, //速度
                bearing = location.bearing, //角度
                buildingId = location.buildingId, //建筑ID
                floor = location.floor, //楼层
                address = location.address, //地址
                country = location.country, //国家
                province = location.province, //省
                city = location.city, //城市
                district = location.district, //城区
                street = location.street, //街道
                streetNum = location.streetNum, //门牌号码
                cityCode = location.cityCode, //城市编码
                adCode = location.adCode, //地区编码
                poiName = location.poiName, //附近POI
                aoiName = location.aoiName, //感兴趣的区域
                locationDetail = location.locationDetail, //定位详细信息
            )

            // Both branches reply under code "8013"; only the shape of "data" differs.
            val map = mapOf(
                "code" to "8013",
                "data" to locationInfo
            )

            getWebFragment()?.appCallWeb(map.toJsonString())
            mLocationClient?.stopLocation()

        } else {

            val map = mapOf(
                "code" to "8013",
                "data" to mapOf(
                    "errorCode" to location?.errorCode,
                    "errorInfo" to location?.errorInfo
                )
            )

            getWebFragment()?.appCallWeb(map.toJsonString())
            mLocationClient?.stopLocation()
        }
    }

    /**
     * All setup runs inside the callback handed to checkPermissions, so nothing is created until
     * that callback fires.
     */
    override fun handleEvent() {
        getWebFragment()?.checkPermissions(
            arrayListOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // 高德隐私合规授权
            AMapLocationClient.updatePrivacyAgree(getWebFragment()?.mContext, true)
            // Consent is recorded before the client below is constructed.
            AMapLocationClient.updatePrivacyShow(getWebFragment()?.mContext, true, true)

            // Any client left from an earlier request is destroyed before being replaced, so
            // repeated 8013 calls don't leave old clients alive.
            mLocationClient?.onDestroy()
            // Built with the application context rather than the fragment's context.
            mLocationClient = AMapLocationClient(application)
            AMapLocationClientOption().apply {
                //获取最近精度最高的一次定位结果
                setOnceLocationLatest(true)
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            }.also {
                mLocationClient?.setLocationOption(it)
            }

            mLocationClient?.setLocationListener(listener)
            mLocationClient?.stopLocation()
            mLocationClient?.startLocation()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is unregistered before the client is destroyed, and the field is cleared so
        // a later handleEvent starts from null.
        mLocationClient?.unRegisterLocationListener(listener)
        //销毁定位客户端
        mLocationClient?.onDestroy()
        mLocationClient = null
    }
}
