/*
 * Adapter for a fleet picker where one entry carries check; onClick moves that mark to the tapped
 * entry, redraws the list and reports the choice.
 */
package com.fenvonia.trucpal.adapter

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.databinding.ItemFleetPopBinding
import com.fenvonia.trucpal.entity.FleetSimpleEntity

class FleetPopAdapter(var itemClickEvent: ((FleetSimpleEntity) -> Unit)) :
    BindingAdapter<FleetSimpleEntity, ItemFleetPopBinding>() {
    override fun layoutIdByViewType(viewType: Int): Int {
        return R.layout.item_fleet_pop
    }

    override fun bindDataToView(dataBinding: ItemFleetPopBinding, data: FleetSimpleEntity) {
        dataBinding.adapter = this
        dataBinding.entity = data
    }

    fun onClick(entity: FleetSimpleEntity) {
        // Move the check mark from the currently checked entry to the clicked one
        dataList.firstOrNull { it.check }?.run {
            check = false
        }
        entity.check = true
        // A whole-list refresh redraws both the previously checked row and the new one.
        notifyDataSetChanged()
        itemClickEvent.invoke(entity)
    }
}
