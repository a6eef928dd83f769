/*
 * Finds one POI near the map camera's centre and makes it the fragment's selected item. After a
 * 250 ms wait it gives way to a POI click in progress by cancelling the given scope instead of
 * searching.
 */
package com.fenvonia.trucpal.module.map

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.poisearch.PoiSearch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PoiSearchNearby(private val fragment: PickLocationFragment) {

    suspend fun run(scope: CoroutineScope) {
        // Wait briefly; a POI click being handled takes precedence over the nearby search
        delay(250)
        if (fragment.handlerPoiClick) {
            scope.cancel()
            return
        }
        withContext(Dispatchers.IO) {
            val cameraPosition = fragment.aMap.cameraPosition.target
            val poiSearch = fragment.poiSearch
            val types = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|通行设施"
            val city = fragment.city
            // The query has an empty keyword, a category list separated by '|' and the fragment's
            // city. A page size of 1 limits the result to at most one POI.
            val poiQuery = PoiSearch.Query("", types, city).apply {
                setPageSize(1)
            }
            poiSearch.run {
                query = poiQuery
                // The bound is a circle of radius 200 around the camera target, so the match is
                // near where the map is centred.
                bound = PoiSearch.SearchBound(
                    LatLonPoint(cameraPosition.latitude, cameraPosition.longitude),
                    200
                )
            }
            poiSearch.searchPOI()
        }?.apply {
            // A null result or an empty pois list leaves the fragment's selection as it was.
            pois?.getOrNull(0)?.apply {
                fragment.poiItem = this
                fragment.origin = null
                fragment.selectItem = null
                fragment.showCardAddress(title ?: "")
            }
        }
    }
}
