/*
 * Lists districts by name and marks a single chosen row. The row at selectPosition gets a selected
 * name and a visible tick.
 */
package com.fenvonia.trucpal.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.DistrictEntity

class SelectAddressAdapter : BaseQuickAdapter<DistrictEntity, BaseViewHolder>(R.layout.item_select_addr) {

    /**
     * A value of -1 matches no row. Changing it does not redraw, so the caller must notify the
     * affected rows.
     */
    var selectPosition = -1
    override fun convert(holder: BaseViewHolder, item: DistrictEntity) {
        holder.setText(R.id.tv_name, item.regionName)
        // The row's position in the adapter is compared against selectPosition.
        holder.getView<TextView>(R.id.tv_name).isSelected = selectPosition == holder.bindingAdapterPosition
        holder.setVisible(R.id.iv_selected, selectPosition == holder.bindingAdapterPosition)
    }

}
