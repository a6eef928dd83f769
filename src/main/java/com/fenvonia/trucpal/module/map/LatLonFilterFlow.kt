/*
 * Wraps an upstream POI flow so that each collection runs through LatLonFilterCollector and yields
 * only items with coordinates.
 */
package com.fenvonia.trucpal.module.map

import com.amap.api.services.core.PoiItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LatLonFilterFlow(private val upstream: Flow<PoiItem>) : Flow<PoiItem> {
    override suspend fun collect(collector: FlowCollector<PoiItem>) {
        upstream.collect(LatLonFilterCollector(collector))
    }
}
