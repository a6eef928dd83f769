package com.fenvonia.trucpal.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.MoneyItem
import com.fenvonia.trucpal.ext.format
import com.fenvonia.trucpal.widget.LoadingFramework

/**
 * Shows one row per brand account. A row is either a loading placeholder or the brand name with a
 * status-dependent second line.
 */
class MoneyAdapter : BaseQuickAdapter<MoneyItem, BaseViewHolder>(R.layout.item_money) {

    override fun convert(holder: BaseViewHolder, item: MoneyItem) {
        // The loading branch sets only the loading view. Name and amount keep whatever a recycled
        // holder last showed.
        if (item.isLoadingMode) {
            holder.setGone(R.id.loadingFramework,false)
            holder.getView<LoadingFramework>(R.id.loadingFramework).show()
        } else {
            holder.getView<LoadingFramework>(R.id.loadingFramework).hide()
            holder.setText(R.id.tvName, if (item.brandName.isNullOrEmpty()) "--" else item.brandName)
            // Status 1 shows the balance, or "0.00" when it is null. Statuses 0 and 2 hide the
            // amount and show a message in their own colour. Any other status leaves these views
            // as previously bound.
            if (item.status == 1) {
                holder.setText(R.id.tvAmount, item.balance?.format() ?: "0.00")
                holder.setVisible(R.id.tvAmount, true)
                // This clears any message left by a recycled status 0 or 2 row.
                holder.setText(R.id.tvSecondLabel, "")
            } else if (item.status == 0) {
                holder.setVisible(R.id.tvAmount, false)
                holder.setText(R.id.tvSecondLabel, "您暂未开通账户服务")
                holder.setTextColor(R.id.tvSecondLabel, Color.parseColor("#F97B07"))
            } else if (item.status == 2) {
                holder.setVisible(R.id.tvAmount, false)
                holder.setText(R.id.tvSecondLabel, "该品牌暂不支持账户服务")
                holder.setTextColor(R.id.tvSecondLabel, Color.parseColor("#A9AEB8"))
            }
        }
    }
}
