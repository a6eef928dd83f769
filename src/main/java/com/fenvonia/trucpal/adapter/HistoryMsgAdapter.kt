/*
 * Binds conversation summaries into list rows showing the category title and icon, the time of the
 * last message, a content line and an unread badge. The badge text and background come from
 * setMsgCount, based on the unread count and whether the last message has been read. A long-press
 * listener can be stored through setMsgLongClickListener for delete and read-status actions.
 */
package com.fenvonia.trucpal.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.ConversationBean
import com.fenvonia.trucpal.ext.beautyDate
import com.fenvonia.trucpal.utils.CustomUtils

@Suppress("SameParameterValue")
class HistoryMsgAdapter : BaseQuickAdapter<ConversationBean, BaseViewHolder>(R.layout.item_home_msg_old),
    LoadMoreModule {
    private var mListener: OnMsgLongClickListener? = null
    override fun convert(holder: BaseViewHolder, item: ConversationBean) {
        holder.setText(R.id.tvTitle, CustomUtils.msgTitle(item.msgFirstCategory))
        holder.setImageResource(R.id.ivMsg, CustomUtils.msgIcon(item.msgFirstCategory))
        // With no last message id the time is blanked, so a recycled row never keeps an older
        // time.
        if (item.lastMsgId.isNullOrEmpty()) {
            holder.setText(R.id.tvTime, "")
        } else {
            holder.setText(R.id.tvTime, beautyDate(item.time))
        }
        holder.setText(R.id.tvContent, item.content)
        setMsgCount(
            holder.getView(R.id.tvMsgCount),
            item.unreadCount,
            item.hasReadLast
        )
    }

    fun setMsgLongClickListener(listener: OnMsgLongClickListener?) {
        mListener = listener
    }

    /**
     * The badge shows only when unreadCount > 0 and the last message is unread; otherwise it
     * becomes INVISIBLE, which keeps its space. Examples: 5 gives "5" on the small background, 42
     * gives "42" on the large one, and 150 gives "99+" on the large one.
     */
    private fun setMsgCount(
        tvMsgCount: TextView?,
        unreadCount: Int,
        hasReadLast: Boolean
    ) {
        // A null view makes the whole call a no-op.
        tvMsgCount?.let {
            if (unreadCount > 0 && !hasReadLast) {
                it.visibility = View.VISIBLE
                if (unreadCount < 10) {
                    it.text = unreadCount.toString()
                    it.setBackgroundResource(R.drawable.bg_tab_home_min_msg_count)
                } else {
                    it.text = if (unreadCount > 99) {
                        "99+"
                    } else {
                        unreadCount.toString()
                    }
                    it.setBackgroundResource(R.drawable.bg_tab_home_max_msg_count)
                }
            } else {
                it.visibility = View.INVISIBLE
            }
        }
    }

    interface OnMsgLongClickListener {
        /**
         * 删除
         */
        fun onDelete(position: Int)

        /**
         * 标记已读/未读，position 为 -1 时作用于全部
         */
        fun onReadStatus(isAllRead: Boolean, position: Int)
    }
}
