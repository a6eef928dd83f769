/*
 * Data-binding adapter for fleet rows: the binding gets the item and this adapter, Glide loads the
 * logo with 4dp rounded corners and a default placeholder, and onClick forwards the tapped fleet
 * to the optional callback given at construction.
 */
package com.fenvonia.trucpal.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.databinding.ItemFleetBinding
import com.fenvonia.trucpal.entity.Fleet
import com.fenvonia.trucpal.ext.dp

class FleetAdapter(private val onItemClick: ((Fleet) -> Unit)? = null) :
    BindingAdapter<Fleet, ItemFleetBinding>() {

    val abilityLIst = listOf("交易开票", "油卡充值", "财税核算")

    override fun layoutIdByViewType(viewType: Int): Int {
        return R.layout.item_fleet
    }

    override fun bindDataToView(dataBinding: ItemFleetBinding, data: Fleet) {
        dataBinding.adapter = this
        dataBinding.entity = data
        Glide.with(mContext!!).load(data.logoUrl).dontAnimate()
            .placeholder(R.mipmap.pic_netfleet_default2)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(4.dp.toInt())))
            .into(dataBinding.ivFleetLogo)
    }

    fun onClick(fleet: Fleet) {
        // Does nothing when no callback was passed.
        onItemClick?.invoke(fleet)
    }
}
