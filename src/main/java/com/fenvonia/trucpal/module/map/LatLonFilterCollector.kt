/*
 * Forwards to the wrapped collector only the POI items that have a coordinate point, and silently
 * drops the rest.
 */
package com.fenvonia.trucpal.module.map

import com.amap.api.services.core.PoiItem
import kotlinx.coroutines.flow.FlowCollector

class LatLonFilterCollector(private val collector: FlowCollector<PoiItem>) : FlowCollector<PoiItem> {
    override suspend fun emit(value: PoiItem) {
        if (value.latLonPoint != null) {
            collector.emit(value)
        }
    }
}
