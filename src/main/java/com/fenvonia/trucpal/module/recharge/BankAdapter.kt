/*
 * Binds each bank-name string to an item_bank row, writing the name as text and choosing the row's
 * icon by exact match on that same string.
 */
package com.fenvonia.trucpal.module.recharge

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R

class BankAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bank) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvName, item)
        // Matching is exact and case by case, so a name not listed here, even one with extra
        // spaces, falls to 0 and gets no mipmap icon; names added to the fragment's list need a
        // case here too.
        holder.getView<ImageView>(R.id.ivIcon).setImageResource(when (item) {
            "中信银行" -> R.mipmap.yh_zx
            "中国农业银行" -> R.mipmap.yh_ny
            "中国建设银行" -> R.mipmap.yh_js
            "中国银行" -> R.mipmap.yh_zgyh
            "交通银行" -> R.mipmap.yh_jt
            "兴业银行" -> R.mipmap.yh_xy
            "光大银行" -> R.mipmap.yh_gd
            "平安银行" -> R.mipmap.yh_pa
            "招商银行" -> R.mipmap.yh_zs
            "民生银行" -> R.mipmap.yh_ms
            "支付机构备付金集中存管账户" -> R.mipmap.yh_jg
            else -> 0
        })
    }

}
