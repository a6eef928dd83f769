/*
 * Binds unread-message summaries into home rows, showing the source, an icon loaded with Glide, a
 * formatted send time and a content line. When the item carries a positive total, the content line
 * gets a count prefix and the count view is shown.
 */
package com.fenvonia.trucpal.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.UnreadMsg
import com.fenvonia.trucpal.ext.beautyDate

class HomeMsgAdapter : BaseQuickAdapter<UnreadMsg, BaseViewHolder>(R.layout.item_home_msg),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: UnreadMsg) {
        holder.setText(R.id.tvTitle, item.source)
        Glide.with(context)
            .load(item.icon)
            .placeholder(R.mipmap.icon_msg_default_blue)
            .into(holder.getView<ImageView>(R.id.ivMsg))
        // Null or empty send times show blank, so beautyDate only receives a non-empty value.
        if (item.sendTime.isNullOrEmpty()) {
            holder.setText(R.id.tvTime, "")
        } else {
            holder.setText(R.id.tvTime, beautyDate(item.sendTime))
        }
        // A null total counts as 0. For example, total 3, title "A" and a null subTitle give
        // "[3条]A  ", while total 0 gives "A  " and hides tvMsgCount.
        if ((item.total ?: 0) > 0) {
            holder.setGone(R.id.tvMsgCount, false)
            holder.setText(R.id.tvContent, "[${item.total}条]${item.title}  ${item.subTitle ?: ""}")
        } else {
            holder.setGone(R.id.tvMsgCount, true)
            holder.setText(R.id.tvContent, "${item.title}  ${item.subTitle ?: ""}")
        }
    }
}
