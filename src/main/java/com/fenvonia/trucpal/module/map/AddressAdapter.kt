/*
 * Binds MapSearch results into item_address rows with name, address and an icon, and supports load
 * more through LoadMoreModule. The icon depends on isHistory. A payload bind refreshes only the
 * icon and leaves the text as it is.
 */
package com.fenvonia.trucpal.module.map

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.MapSearch

class AddressAdapter : BaseQuickAdapter<MapSearch, BaseViewHolder>(R.layout.item_address),
    LoadMoreModule {
    /**
     * Read by both convert paths; after it changes, a notify with a payload updates the icons.
     */
    var isHistory = true

    override fun convert(holder: BaseViewHolder, item: MapSearch) {
        holder.setImageResource(
            R.id.iv,
            if (isHistory) R.mipmap.ic_map_history else R.mipmap.ic_map_history_locat
        )
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvAddress, item.address)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: MapSearch,
        payloads: List<Any>
    ) {
        // With no payloads the row is bound in full through super; any payload resets only the
        // icon.
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            holder.setImageResource(
                R.id.iv,
                if (isHistory) R.mipmap.ic_map_history else R.mipmap.ic_map_history_locat
            )
        }
    }
}
