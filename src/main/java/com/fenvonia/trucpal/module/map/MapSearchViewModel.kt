/*
 * Turns a typed search key into place suggestions from AMap input tips, centred on a map point and
 * biased toward the city found by reverse geocoding. getCurrentMapCenterInfo sets mCurrentCity in
 * the background, and loadData later reads it. Searches made before that lookup finishes use an
 * empty city. Each result reaches the view as a single page that has no further pages.
 */
package com.fenvonia.trucpal.module.map

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.fenvonia.trucpal.core.BaseListDataViewModel
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.MapSearch
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.networkValid
import com.fenvonia.trucpal.ext.showToastNetworkInvalid
import com.fenvonia.trucpal.interf.IListView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MapSearchViewModel : BaseListDataViewModel<MapSearch, IListView<MapSearch>>() {
    /**
     * A null or empty key makes loadData clear the list and skip the network request.
     */
    var searchKey: String? = ""
    var mLatLonPoint : LatLonPoint? = null
    lateinit var mCity : String
    /**
     * Stays empty until a reverse geocode finishes, and a failed lookup sets it back to empty.
     */
    private var mCurrentCity = ""

    fun getCurrentMapCenterInfo(latLonPoint: LatLonPoint) {
        launch {
            mCurrentCity = async(Dispatchers.IO) {
                try {
                    val regeocodeQuery = RegeocodeQuery(latLonPoint, 100f, GeocodeSearch.AMAP)
                    GeocodeSearch(application).getFromLocation(regeocodeQuery)
                } catch (e: Exception) {
                    null
                }
            }.await()?.city ?: ""
        }
    }
    override fun loadData() {
        if (searchKey.isNullOrEmpty()) {
            // Sends an empty list as page 1 with no more pages and a total of 0, so the view
            // clears without a request.
            view?.onDataListGet(listOf(), 1, false, 0)
            return
        }

        if (!networkValid()) {
            lifecycleOwner?.showToastNetworkInvalid()
            return
        }

        launch {
            val mapSearchList = async(Dispatchers.IO) {
                val inputTipQuery = InputtipsQuery(searchKey, mCurrentCity)
                // With the city limit off, tips outside mCurrentCity can still appear, so the city
                // only biases the results.
                inputTipQuery.cityLimit = false
                // 以 mLatLonPoint 为中心搜索
                inputTipQuery.location = mLatLonPoint
                val inputTip = Inputtips(application, inputTipQuery)
                try {
                    val tips = inputTip.requestInputtips()
                    val list = ArrayList<MapSearch>()
                    // Tips without a point are dropped because lat and lng need coordinates. The
                    // district and address are joined with no separator between them.
                    tips.asFlow().filter { it.point != null }.map {
                        MapSearch().apply {
                            name = it.name ?: ""
                            address = (it.district ?: "") + (it.address ?: "")
                            lat = it.point.latitude.toString()
                            lng = it.point.longitude.toString()
                        }
                    }.collect { list.add(it) }
                    list
                } catch (e: Exception) {
                    // Any failure in the request gives an empty list, so the view shows no results
                    // rather than an error.
                    arrayListOf<MapSearch>()
                }
            }.await()
            view?.onDataListGet(mapSearchList, 1, false, mapSearchList.size)
        }
    }

    fun onClearCache() {
        Db.deleteAllMapSearch()
        searchKey = ""
        // The key is now empty, so this takes the clearing branch of loadData.
        loadData()
    }

}
