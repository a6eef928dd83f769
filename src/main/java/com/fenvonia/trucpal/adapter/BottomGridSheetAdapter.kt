/*
 * Binds grid sheet entries into a caller-supplied layout that must contain tv_content, showing
 * each entry's text with its icon drawn above it.
 */
package com.fenvonia.trucpal.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.BottomGridSheetModel

class BottomGridSheetAdapter(layoutResId: Int, data: MutableList<BottomGridSheetModel>) :
    BaseQuickAdapter<BottomGridSheetModel, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: BottomGridSheetModel) {
        holder.setText(R.id.tv_content, item.tvContent)
        // The icon resource goes in the top slot; zeros leave the other sides empty.
        holder.getView<TextView>(R.id.tv_content)
            .setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0)
    }

}
