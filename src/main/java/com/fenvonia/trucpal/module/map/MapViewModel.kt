/*
 * Runs an AMap map screen: it sets up the map, acts as its location source, searches nearby POIs
 * and manages marker selection. activate creates a one-shot, high-accuracy location client and
 * restarts it every 15 seconds until deactivate releases it. Each fix updates mLocation and
 * currentPosition, but only the first successful fix sets poiName and searchLatLng, which then
 * stays the centre of every search. onSearchOilStationByKeyWord fetches a 10-item page within 5000
 * m on the IO dispatcher, turns results into StationItem with distances from currentPosition, and
 * posts fresh and load-more results to separate LiveData. onMarkerClick swaps icons between normal
 * and selected variants by searchType, and onCleared releases the sensor and location client.
 */
package com.fenvonia.trucpal.module.map

import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.poisearch.PoiSearch
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.common.LibConstants
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.StationItem
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.hideProgressView
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.networkValid
import com.fenvonia.trucpal.ext.showToastNetworkInvalid
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.utils.MapUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MapViewModel : BaseViewModel(), LocationSource, AMap.OnMarkerClickListener,
    AMapLocationListener {

    var saveState = 0
    // region 地图
    var mSensorHelper: SensorEventHelper = SensorEventHelper(application)

    var city: String = ""       // 定位的城市

    val poiName = MutableLiveData<String>()
    var mPoiName: String = ""

    /**
     * Guards the one-time setup in onLocationChanged, so poiName and the search centre keep the
     * first fix even as later fixes move currentPosition.
     */
    private var firstHandleLocation: Boolean = true
    val mLocation = MutableLiveData<LatLng>()       // 当前位置
    var currentPosition: LatLng? = null

    fun onInitAMap(iAMap: AMap) {
        iAMap.uiSettings?.apply {
            isZoomControlsEnabled = false
            isMyLocationButtonEnabled = false
        }
        // Registering this object as location source makes the map call activate and deactivate on
        // it.
        iAMap.setLocationSource(this)  // 设置定位监听
        iAMap.isMyLocationEnabled = true       // 显示定位层并且可以触发定位,默认是流动箭头,显示小蓝点经纬度(显示定位蓝点)
        iAMap.isTrafficEnabled = true         // 路况
        iAMap.setOnMarkerClickListener(this)
        // Paired with unRegisterSensorListener in onCleared.
        mSensorHelper.registerSensorListener()
    }

    // region 定位
    private var mLocationClient: AMapLocationClient? = null

    override fun onLocationChanged(amapLocation: AMapLocation) {
        if (amapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
            // mLocation is what onSearchOilStationAroundMyLoc checks for a fix; currentPosition
            // holds the same point and is what search distances are measured from.
            mLocation.value = LatLng(amapLocation.latitude, amapLocation.longitude)
            city = amapLocation.city
            currentPosition = LatLng(amapLocation.latitude, amapLocation.longitude)
            if (firstHandleLocation) {
                firstHandleLocation = false
                poiName.value = amapLocation.poiName
                searchLatLng = LatLonPoint(amapLocation.latitude, amapLocation.longitude)
            }
        } else {
            val errorText = "定位失败," + amapLocation.errorCode + ": " + amapLocation.errorInfo
            info("onLocationChanged $errorText")
            // Failures are otherwise only logged; the toast appears only while the flag is set,
            // and clearing it means one request produces at most one toast.
            if (handlerRequestLocationByClickEvent) {
                handlerRequestLocationByClickEvent = false
                lifecycleOwner?.toast("定位失败,当前网络信号较差,请到空旷场地后重试")
            }
        }
    }

    var handlerRequestLocationByClickEvent = false

    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        if (mLocationClient == null) {
            // Both privacy calls are made before the client is built, and only on the first
            // activate, because of the null check above.
            AMapLocationClient.updatePrivacyAgree(application, true)
            AMapLocationClient.updatePrivacyShow(application, true, true)
            mLocationClient = AMapLocationClient(application).apply {
                setLocationListener(this@MapViewModel)
                setLocationOption(
                    AMapLocationClientOption().apply {
                        locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                        // Each startLocation yields a single fix, so the loop below is what keeps
                        // the position updating.
                        isOnceLocation = true
                    }
                )
            }
        }
        // 每 15 秒重新发起一次单次定位，直到客户端被释放
        launch {
            // The loop exits once deactivate nulls the client, checked after each 15000 ms delay.
            while (mLocationClient != null) {
                mLocationClient?.startLocation()
                delay(15000)
            }
        }

    }

    /**
     * Stops, destroys and drops the client; the null also ends the restart loop started in
     * activate.
     */
    override fun deactivate() {
        mLocationClient?.let {
            it.stopLocation()
            // 销毁定位客户端
            it.onDestroy()
        }
        mLocationClient = null
    }

    /**
     * A search needs at least one successful fix; without one only the toast is shown.
     */
    fun onSearchOilStationAroundMyLoc() {
        if (mLocation.value != null) {
            onSearchOilStationByKeyWord()
        } else {
            lifecycleOwner?.toast("定位失败,当前网络信号较差,请到空旷场地后重试")
        }
    }
    // endregion

    // region 查询poi周边
    val searchPoiDataList = MutableLiveData<ArrayList<StationItem>>()
    val loadMorePoiDataList = MutableLiveData<ArrayList<StationItem>>()


    var searchType: String? = null
    /**
     * 1-based page number; a non-load-more search resets it to 1.
     */
    var page = 1
    /**
     * Increments page before searching, so the first loadMore after a search requests page 2 of
     * the last searchType (null becomes "").
     */
    fun loadMore(){
        page++
        onSearchOilStationByKeyWord(isLoadMore = true, searchType ?: "")
    }

    var searchPoi: String? = null
    var selectItem: StationItem? = null
    var searchLatLng: LatLonPoint? = null

    fun onSearchOilStationByKeyWord(isLoadMore : Boolean = false, type: String = "加油站") {
        if (!isLoadMore) {
            page = 1
        }
        searchType = type
        if (networkValid()) {

            launch {
                val dataList = async(Dispatchers.IO) {
                    // "美食" is searched as the "餐饮服务" POI type; every other type is passed
                    // unchanged.
                    val poiTypeTemp = if (searchType == "美食") "餐饮服务" else searchType
                    // Empty keyword and city mean results come only from the type and the bound
                    // below; page is read when this IO block runs.
                    val poiSearch = PoiSearch(application, PoiSearch.Query("", poiTypeTemp, "").apply {
                        this.pageSize = 10
                        this.pageNum = page
                    }).apply {
                        // A 5000 m circle around searchLatLng (the first fix), with distance
                        // sorting enabled.
                        bound = PoiSearch.SearchBound(searchLatLng, 5000, true)
                    }
                    // Any exception here, including the NullPointerException from
                    // currentPosition!! before a fix exists, yields an empty list, which is still
                    // posted.
                    try {
                        poiSearch.searchPOI().pois.let { pois ->
                            ArrayList<StationItem>().apply {
                                pois.asFlow().map { f ->
                                    StationItem().apply {
                                        name = f.title
                                        // Null parts are dropped, so a POI lacking cityName gives
                                        // just district plus snippet.
                                        address = "${f.cityName ?: ""}${f.adName ?: ""}${f.snippet ?: ""}"
                                        lat = f.latLonPoint.latitude
                                        lng = f.latLonPoint.longitude
                                        area = f.businessArea
                                        cooperation = "0"
                                        currentPosition!!.let { c1 ->
                                            val distanceInt = AMapUtils.calculateLineDistance(
                                                LatLng(c1.latitude, c1.longitude),
                                                LatLng(f.latLonPoint.latitude, f.latLonPoint.longitude)
                                            ).toInt()
                                            // Below MAP_POI_LESS_THAN_DISTANCE the fixed label
                                            // "<100m" is used; otherwise MapUtil formats the
                                            // whole-metre distance.
                                            distance =
                                                if (distanceInt < LibConstants.MAP_POI_LESS_THAN_DISTANCE) "<100m"
                                                else MapUtil.displayDistance(distanceInt)
                                            // Straight-line distance truncated to metres also
                                            // decides whether the add-fuel image is shown.
                                            showAddGas = distanceInt < LibConstants.SHOW_ADD_OIL_IMG_DISTANCE
                                            this.distanceInt = distanceInt
                                        }
                                    }
                                }.collect { collect -> this.add(collect) }
                                // Orders the page by StationItem's own compareTo, not by the
                                // search order.
                                sort()
                            }
                        }
                    } catch (e: Exception) {
                        arrayListOf<StationItem>()
                    }
                }.await()
                lifecycleOwner?.hideProgressView()
                // Forgets the selected marker so the next click does not restore the icon of a
                // marker from an earlier result set.
                this@MapViewModel.lastMarker = null
                // Load-more pages go to their own LiveData, separate from a new search's list.
                if (isLoadMore) {
                    loadMorePoiDataList.postValue(dataList)
                } else {
                    searchPoiDataList.postValue(dataList)
                }

            }
        } else {
            lifecycleOwner?.showToastNetworkInvalid()
        }
    }
    // endregion

    // region map
    val showingMarker = MutableLiveData<Marker>()

    private var lastMarker: Marker? = null


    /**
     * Selects the first marker whose object equals stationItem as if it were clicked; if none
     * matches, nothing changes.
     */
    fun onShowMarker(stationItem: StationItem, markers: List<Marker>) {
        launch {
            markers.asFlow().filter { it.`object` == stationItem }.firstOrNull()?.let { onMarkerClick(it) }
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Markers with no attached object consume the click without changing the selection.
        marker.`object` ?: return true
        if (lastMarker != null) {
            // Lowers the old selection so setToTop below puts the new marker above it.
            lastMarker?.zIndex = -1f
        }
        // Any searchType other than "加油站" or "充电站" falls through to the food icons; the same rule
        // picks the selected icon below.
        lastMarker?.setIcon(
            BitmapDescriptorFactory.fromResource(
                if (searchType == "加油站") R.mipmap.ic_oil_mark
                else if (searchType == "充电站") R.mipmap.ic_ele_mark
                else R.mipmap.ic_food_mark
            )
        )
        marker.setToTop()
        marker.setIcon(
            BitmapDescriptorFactory.fromResource(
                if (searchType == "加油站") R.mipmap.ic_oil_mark_s
                else if (searchType == "充电站") R.mipmap.ic_ele_mark_s
                else R.mipmap.ic_food_mark_s
            )
        )
        lastMarker = marker
        showingMarker.postValue(marker)
        // Returning true marks the click as handled, so AMap skips its default marker-click
        // behaviour.
        return true
    }
    // endregion

    override fun onCleared() {
        super.onCleared()
        mSensorHelper.unRegisterSensorListener()
        // Releases the location client, which also ends the 15-second restart loop.
        deactivate()
    }
}
