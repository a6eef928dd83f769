/*
 * Maps each PoiItem to a new MapSearch and emits it downstream; a null title or snippet becomes an
 * empty string.
 */
package com.fenvonia.trucpal.module.map

import com.amap.api.services.core.PoiItem
import com.fenvonia.trucpal.entity.MapSearch
import kotlinx.coroutines.flow.FlowCollector

class PoiItemToMapSearchCollector(private val collector: FlowCollector<MapSearch>) : FlowCollector<PoiItem> {
    override suspend fun emit(value: PoiItem) {
        collector.emit(
            MapSearch().apply {
                name = value.title ?: ""
                address = value.snippet ?: ""
                province = value.provinceName
                city = value.cityName
                area = value.adName
                postCode = value.postcode
                // This line dereferences latLonPoint without a check, so the upstream must drop
                // items that lack one, as LatLonFilterFlow does.
                lat = value.latLonPoint.latitude.toString()
                lng = value.latLonPoint.longitude.toString()
            }
        )
    }
}
