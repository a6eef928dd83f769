/*
 * Handles a tap on a map POI: it animates the camera to the POI at the current zoom, then looks
 * the POI up by id on the IO dispatcher and fills the fragment's selection and address card.
 */
package com.fenvonia.trucpal.module.map

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.Poi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PoiClickHandler(private val fragment: PickLocationFragment, private val poi: Poi) {
    suspend fun handle() {
        val aMap = fragment.aMap
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(poi.coordinate, aMap.cameraPosition.zoom))

        val poiItem = withContext(Dispatchers.IO) {
            val poiSearch = fragment.poiSearch
            poiSearch.searchPOIId(poi.poiId)
        }
        if (poiItem != null) {
            fragment.poiItem = poiItem
            fragment.origin = null
            fragment.selectItem = null
            fragment.showCardAddress(poiItem.title ?: "")
            // The flag is cleared only after a successful lookup, and PoiSearchNearby cancels its
            // search while the flag is set.
            fragment.handlerPoiClick = false
        }
    }
}
