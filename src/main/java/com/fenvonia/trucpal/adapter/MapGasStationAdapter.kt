/*
 * Shows gas stations as a loadable-more list of rows, each with the station name and a line of
 * distance plus location.
 */
package com.fenvonia.trucpal.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.StationItem

/**
 * 地图加油站
 */
class MapGasStationAdapter : BaseQuickAdapter<StationItem, BaseViewHolder>(R.layout.item_gas_station),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: StationItem) {
        holder.setText(R.id.tvOilStationName, item.name)
        // Null parts become empty and all spaces are removed. For example, area "North " and
        // address "Main St" give "NorthMainSt" after the distance and " | ".
        holder.setText(
            R.id.tvStationDistance,
            "${item.distance} | ${
                item.area.orEmpty().plus(item.address.orEmpty()).replace(" ", "")
            }"
        )
    }
}
