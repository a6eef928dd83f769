/*
 * Binds each MsgEntity into a message card with a title, send time, category icon, coloured main
 * and sub titles, middle and bottom key/value text, an optional detail link and a bottom image,
 * and makes the value texts respond to links. Binding also has a side effect: an unread message
 * that has no detail link is flipped to read during convert and queued in delayCommitList. Whoever
 * owns the adapter can then read that list later and report those messages as read.
 */
package com.fenvonia.trucpal.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.MsgEntity
import com.fenvonia.trucpal.ext.parseColor
import com.fenvonia.trucpal.utils.CustomUtils
import com.fenvonia.trucpal.widget.ImageLinkMovementMethod

class HistoryAllMsgAdapter : BaseQuickAdapter<MsgEntity, BaseViewHolder>(R.layout.item_msg_old),
    LoadMoreModule {
    /**
     * Holds messages marked read locally during binding; this class only ever adds to it, so
     * reading or clearing it is left to the caller.
     */
    val delayCommitList = arrayListOf<MsgEntity>()

    override fun convert(holder: BaseViewHolder, item: MsgEntity) {
        holder.setText(R.id.tvIconTitle, item.iconTitle)
        holder.setText(R.id.tvSendTime, item.sendTime)
        holder.setImageResource(R.id.ivIcon, CustomUtils.msgIcon(item.msgFirstCategory, item.msgSecondCategory))
        holder.setText(R.id.tvMainTitle, item.mainTitle)
        holder.setTextColor(R.id.tvMainTitle, parseColor(item.mainTitleColor, "#000000"))
        holder.setText(R.id.tvSubTitle, item.subTitle)
        holder.setTextColor(R.id.tvSubTitle, parseColor(item.subTitleColor, "#999999"))
        holder.setGone(R.id.tvMainTitle, item.mainTitle.isNullOrEmpty())
        // The text block collapses only when both the middle and bottom lists are null or empty;
        // either list alone keeps it visible.
        holder.setGone(R.id.llText, item.bottomTextList.isNullOrEmpty() && item.midTextList.isNullOrEmpty())
        holder.setGone(R.id.tvSubTitle, item.subTitle.isNullOrEmpty())
        //右上角的红点
        holder.setGone(R.id.vReadStatus, item.hasRead)
        // Only messages without a detail link are auto-read here. Because hasRead becomes true, a
        // later rebind of the same item skips this branch, so each item instance is queued at most
        // once.
        if (!item.hasRead && item.detailLinkUrl.isNullOrEmpty()) {
            item.hasRead = true
            delayCommitList.add(item)
        }
        holder.setGone(R.id.tvBottomTextValue, item.bottomTextList.isNullOrEmpty())
        holder.setGone(R.id.tvBottomTextKey, item.bottomTextList.isNullOrEmpty())
        holder.setText(R.id.tvMidTextKey, CustomUtils.keyText(holder.getView(R.id.tvMidTextKey), item))
        holder.setText(R.id.tvMidTextValue, CustomUtils.valueText(holder.getView(R.id.tvMidTextValue), item))
        holder.setText(R.id.tvBottomTextKey, CustomUtils.keyText(holder.getView(R.id.tvBottomTextKey), item, false))
        holder.setText(R.id.tvBottomTextValue, CustomUtils.valueText(holder.getView(R.id.tvBottomTextValue), item, false))
        addLinkMethod(holder.getView(R.id.tvMidTextValue))
        addLinkMethod(holder.getView(R.id.tvBottomTextValue))
        // The link and its divider appear only when detailLinkShow is exactly "1"; null or any
        // other value hides both.
        holder.setGone(R.id.tvDetailLink, item.detailLinkShow != "1")
        holder.setGone(R.id.vLine, item.detailLinkShow != "1")
        holder.setGone(R.id.ivDetail, item.bottomImgShow != "1")
        // The image request runs even when ivDetail is hidden, so a recycled view always gets the
        // current item's image or the placeholder instead of a stale one.
        Glide.with(context)
            .load(item.bottomImgUrl)
            .placeholder(R.mipmap.ic_loading)
            .into(holder.getView<ImageView>(R.id.ivDetail))
    }

    /**
     * 给text的值添加可以响应超链接的onClick事件
     * @param textView
     */
    private fun addLinkMethod(textView: TextView) {
        // Views are recycled, so this runs on every bind. It installs the shared
        // ImageLinkMovementMethod only if a different method, or none, is set and the TextView
        // still has linksClickable on.
        val method = textView.movementMethod
        if ((method == null || method !is ImageLinkMovementMethod) && textView.linksClickable) {
            textView.movementMethod = ImageLinkMovementMethod.getInstance()
        }
    }
}
