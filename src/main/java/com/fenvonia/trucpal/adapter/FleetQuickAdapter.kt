/*
 * Binds fleet records into item_fleet through the quick adapter base with load-more support. Each
 * bind loads the logo with Glide using 4dp rounded corners and a placeholder, fills the name and
 * the two area lines from the entity's helper methods, shows the cooperation flag only when
 * isCooperation is true, and fills the FlowLayout with one styled tag per entry in abilityLIst.
 */
package com.fenvonia.trucpal.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.Fleet
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.widget.FlowLayout

class FleetQuickAdapter : BaseQuickAdapter<Fleet, BaseViewHolder>(R.layout.item_fleet), LoadMoreModule {
    /**
     * The same three tags for each row; nothing here comes from the fleet item.
     */
    private val abilityLIst = listOf("交易开票", "油卡充值", "财税核算")
    override fun convert(holder: BaseViewHolder, item: Fleet) {
        Glide.with(context).load(item.logoUrl).dontAnimate()
            .placeholder(R.mipmap.pic_netfleet_default2)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(4.dp.toInt())))
            .into(holder.getView<ImageView>(R.id.ivFleetLogo))
        holder.setText(R.id.tvFleetName, item.shortName)
        holder.setText(R.id.tvLocateAndRang, "所在地区：${item.getModifyArea()}")
        holder.setText(R.id.tvServiceAreas, "服务范围：${item.getModifyServiceArea()}")
        holder.setGone(R.id.tvFlag, !item.isCooperation)
        // A fresh FlowLayout adapter is set on each bind, building a new TextView per tag.
        holder.getView<FlowLayout>(R.id.flowLayout).setAdapter(object : FlowLayout.Adapter<String>(abilityLIst) {
            override fun getView(flowLayout: FlowLayout, position: Int, data: String): View {
                return TextView(flowLayout.context).apply {
                    text = data
                    textSize = 10f
                    setTextColor(Color.parseColor("#ACB6BF"))
                    setBackgroundResource(R.drawable.flow_bg)
                    includeFontPadding = false
                    setPadding(5.dp.toInt(), 3.dp.toInt(), 5.dp.toInt(), 3.dp.toInt())
                    // -2 is WRAP_CONTENT for both width and height.
                    layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
                }
            }

        })
    }
}
