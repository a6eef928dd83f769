/*
 * Lazily converts an upstream PoiItem flow into MapSearch values through
 * PoiItemToMapSearchCollector; nothing runs until the flow is collected.
 */
package com.fenvonia.trucpal.module.map

import com.amap.api.services.core.PoiItem
import com.fenvonia.trucpal.entity.MapSearch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PoiItemToMapSearchFlow(private val upstream: Flow<PoiItem>) : Flow<MapSearch> {
    override suspend fun collect(collector: FlowCollector<MapSearch>) {
        upstream.collect(PoiItemToMapSearchCollector(collector))
    }
}
