/*
 * Binds each card record into item_atom_card with load-more support; the authorisation block is
 * shown only when isAuthorized is true, and the entity name is set through the custom
 * SpecTextView.
 */
package com.fenvonia.trucpal.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.AtomCard
import com.fenvonia.trucpal.widget.SpecTextView

class AtomCardAdapter : BaseQuickAdapter<AtomCard, BaseViewHolder>(R.layout.item_atom_card), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AtomCard) {
        holder.setText(R.id.tvFleetName, item.shortName)
        holder.setText(R.id.tvPlateNo, item.plateNo)
        holder.setText(R.id.tvFleetNo, item.atomCode)
        holder.setGone(R.id.rlAuthInfo, !item.isAuthorized)
        // A null name becomes an empty string, so a recycled row shows no earlier name.
        holder.getView<SpecTextView>(R.id.tvAuthEntity).setText(item.authEntityName ?: "")
        holder.setText(R.id.tvRemaining, "剩余可用 ¥${item.authUsedAmount}")
    }
}
