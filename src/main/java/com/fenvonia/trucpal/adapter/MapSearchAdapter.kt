/*
 * Shows map search results in a list that supports load-more, with one row per result giving its
 * name and address.
 */
package com.fenvonia.trucpal.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.MapSearch

class MapSearchAdapter : BaseQuickAdapter<MapSearch, BaseViewHolder>(R.layout.item_map_search),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MapSearch) {
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvAddress, item.address)
    }
}
