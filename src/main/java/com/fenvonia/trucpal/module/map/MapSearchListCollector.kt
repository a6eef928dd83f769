/*
 * Collects MapSearch values by appending each one, in arrival order, to the caller's list.
 */
package com.fenvonia.trucpal.module.map

import com.fenvonia.trucpal.entity.MapSearch
import kotlinx.coroutines.flow.FlowCollector

class MapSearchListCollector(private val list: ArrayList<MapSearch>) : FlowCollector<MapSearch> {
    override suspend fun emit(value: MapSearch) {
        list.add(value)
    }
}
