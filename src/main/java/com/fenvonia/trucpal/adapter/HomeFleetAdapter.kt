/*
 * Binds Fleet items through a data-binding layout and loads each fleet logo with Glide, using a
 * placeholder and 4dp rounded corners. Clicks are routed through onClick to the optional callback
 * passed into the constructor.
 */
package com.fenvonia.trucpal.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.databinding.ItemHomeFleetBinding
import com.fenvonia.trucpal.entity.Fleet
import com.fenvonia.trucpal.ext.getDp

class HomeFleetAdapter(private val onItemClick: ((Fleet) -> Unit)? = null) : BindingAdapter<Fleet, ItemHomeFleetBinding>() {
    override fun layoutIdByViewType(viewType: Int): Int = R.layout.item_home_fleet
    override fun bindDataToView(dataBinding: ItemHomeFleetBinding, data: Fleet) {
        // Exposing the adapter to the binding lets the bound layout reach onClick for this entity.
        dataBinding.adapter = this
        dataBinding.entity = data
        // Requires mContext to be set before binding, or the !! throws.
        Glide.with(mContext!!)
            .load(data.logoUrl)
            .dontAnimate()
            .placeholder(R.mipmap.pic_netfleet_default1)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(getDp(4).toInt())
                )
            ).into(dataBinding.ivFleetLogo)

    }

    /**
     * When the adapter was built without a callback, clicks do nothing.
     */
    fun onClick(fleet: Fleet) {
        onItemClick?.invoke(fleet)
    }
}
