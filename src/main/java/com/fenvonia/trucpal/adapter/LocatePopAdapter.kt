/*
 * Binds LocateArea items through a data-binding layout and keeps each item's check flag as its
 * selection state. Toggles from onClick change the flag and the clicked view directly, while
 * clearSelect resets the flags and redraws only the rows it changed.
 */
package com.fenvonia.trucpal.adapter

import android.view.View
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.databinding.ItemLocateBinding
import com.fenvonia.trucpal.entity.LocateArea

class LocatePopAdapter : BindingAdapter<LocateArea, ItemLocateBinding>() {
    override fun layoutIdByViewType(viewType: Int): Int {
        return R.layout.item_locate
    }

    override fun bindDataToView(dataBinding: ItemLocateBinding, data: LocateArea) {
        dataBinding.setData(data)
        // Passes the adapter into the binding with the item, so the layout's expressions can reach
        // it.
        dataBinding.setAdapter(this)
    }

    fun onClick(v: View, data: LocateArea) {
        // The flag and the view are updated together without a notify, so the row is not rebound.
        data.check = !data.check
        v.isSelected = data.check
    }

    fun clearSelect() {
        dataList.forEachIndexed { position, any ->
            val locateArea = any as LocateArea
            if (locateArea.check) {
                locateArea.check = false
                // Only rows that were checked are redrawn.
                notifyItemChanged(position)
            }
        }
    }

}
