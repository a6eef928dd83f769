/*
 * Fills each item_msg row of a load-more list from one MsgDto and wires its delete and card taps.
 * Sender, title, subtitle, content and link are each copied and styled from the values present,
 * and each block's visibility follows whether its data exists. CustomUtils builds the key/value
 * text, and Glide loads the sender icon and detail picture. Deleting goes through the del callback
 * given at construction.
 */
package com.fenvonia.trucpal.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.MsgDto
import com.fenvonia.trucpal.ext.beautyDate2
import com.fenvonia.trucpal.ext.parseColor
import com.fenvonia.trucpal.utils.CustomUtils
import com.fenvonia.trucpal.widget.MediumBoldTextView

/**
 * del gets the tapped row's MsgDto; nothing in this adapter changes the list itself.
 */
class AllMsgAdapter(var del:(MsgDto)->Unit) : BaseQuickAdapter<MsgDto, BaseViewHolder>(R.layout.item_msg), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MsgDto) {
        holder.setText(R.id.tvSendTime, beautyDate2(item.dateDataVO?.sendTime))

        val titleView = holder.getView<MediumBoldTextView>(R.id.tvIconTitle)
        titleView.text = item.sendDataVO?.name
        item.sendDataVO?.color?.let { titleView.setTextColor(parseColor(it, "#212121")) }
        item.sendDataVO?.size?.let { titleView.setTextSize(it.toFloat()) }
        titleView.setFakeBold(item.sendDataVO?.weight?:false)
        // The sender row hides only when sendDataVO is null, so a sender with no name still leaves
        // the row shown.
        holder.setGone(R.id.llSend,item.sendDataVO==null)


        val tvMainTitle = holder.getView<MediumBoldTextView>(R.id.tvMainTitle)
        tvMainTitle.text= item.titleDataVO?.name
        item.titleDataVO?.color?.let { tvMainTitle.setTextColor(parseColor(it, "#212121")) }
        item.titleDataVO?.size?.let { tvMainTitle.setTextSize(it.toFloat()) }
        tvMainTitle.setFakeBold(item.titleDataVO?.weight?:false)

        // The title shows whenever titleDataVO exists, even if its name is null or empty.
        tvMainTitle.visibility = if (item.titleDataVO != null) View.VISIBLE else View.GONE

        val subTextView = holder.getView<MediumBoldTextView>(R.id.tvSubTitle)
        subTextView.text = item.subTitle?.name
        item.subTitle?.color?.let { subTextView.setTextColor(parseColor(it, "#212121")) }
        item.subTitle?.size?.let { subTextView.setTextSize(it.toFloat()) }
        // A missing weight gives false, so bold is reset on every bind.
        subTextView.setFakeBold(item.subTitle?.weight?:false)

        // A blank name such as "  " hides the subtitle even when subTitle is set.
        subTextView.visibility = if (item.subTitle?.name.isNullOrBlank()) View.GONE else View.VISIBLE

        holder.setGone(R.id.llText, item.contentDataList.isNullOrEmpty())
        // An empty contentDataList hides the text block but still reaches the let below.
        holder.setGone(R.id.ivDetail, item.picture?.url.isNullOrEmpty())

        item.contentDataList?.let {
            // Key and value text come from the same list and id, with an empty id when it is null
            // and no extra arguments.
            holder.setText(R.id.tvKey,CustomUtils.keyTextV2(holder.getView(R.id.tvKey),item.id?:"",it))
            holder.setText(R.id.tvValue,CustomUtils.valueTextV2(holder.getView(R.id.tvValue),item.id?:"",it))
        }

        val detailLinkView = holder.getView<MediumBoldTextView>(R.id.tvDetailLink)
        // The label comes from the text field; an empty string falls back to a fixed label, while
        // null leaves the text unchanged.
        item.linkDataVO?.text?.let { text ->
            detailLinkView.text = text.takeIf { it.isNotEmpty() } ?: "查看详情"
        }
        item.linkDataVO?.textColor?.let { detailLinkView.setTextColor(parseColor(it,"#212121")) }

        // An empty size string is skipped; otherwise it becomes a float in sp.
        item.linkDataVO?.textSize?.let { size ->
            if (size.isNotEmpty()) detailLinkView.setTextSize(size.toFloat())
        }

        detailLinkView.setFakeBold(item.linkDataVO?.textWeight?:false)


        detailLinkView.visibility = if (item.linkDataVO != null) View.VISIBLE else View.GONE
        holder.setGone(R.id.vLine, item.linkDataVO==null)

        // The delete area calls del with the item bound in this bind call.
        holder.getView<View>(R.id.flDel).setOnClickListener { del(item) }
        // Card taps go to the adapter's item click listener, if one is set. The position is read
        // at tap time, so it reflects moves since binding.
        holder.getView<View>(R.id.cardView).setOnClickListener { getOnItemClickListener()?.onItemClick(this,it,holder.adapterPosition) }
        val imgUrl = item.sendDataVO?.icon?.trim()
        // The trimmed icon URL is cropped to a circle, with the default blue drawable while
        // loading and on error.
        Glide.with(context)
            .load(imgUrl)
            .placeholder(R.mipmap.icon_msg_default_blue).error(R.mipmap.icon_msg_default_blue)
            .transform(CircleCrop())
            .into(holder.getView<ImageView>(R.id.ivIcon))
        // The detail picture shows a loading drawable while it loads; no error drawable is set.
        Glide.with(context)
            .load(item.picture?.url)
            .placeholder(R.mipmap.ic_loading)
            .into(holder.getView<ImageView>(R.id.ivDetail))
    }
}
