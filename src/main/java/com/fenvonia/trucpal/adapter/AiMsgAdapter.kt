/*
 * Fills each item_ai_msg row of a load-more list from one MsgDto. Sender name, title, subtitle,
 * content and link are set from nested objects, each styled only from the values present.
 * Visibility follows whether the data exists. CustomUtils builds the key/value text, and Glide
 * loads the icon and detail picture.
 */
package com.fenvonia.trucpal.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.MsgDto
import com.fenvonia.trucpal.ext.beautyDate2
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.parseColor
import com.fenvonia.trucpal.utils.CustomUtils
import com.fenvonia.trucpal.widget.MediumBoldTextView

class AiMsgAdapter : BaseQuickAdapter<MsgDto, BaseViewHolder>(R.layout.item_ai_msg), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MsgDto) {
        // The send time is beautyDate2's result for dateDataVO.sendTime, which is passed on even
        // when null.
        holder.setText(R.id.tvSendTime, beautyDate2(item.dateDataVO?.sendTime))

        val titleView = holder.getView<MediumBoldTextView>(R.id.tvIconTitle)
        titleView.text = item.sendDataVO?.name
        item.sendDataVO?.color?.let { titleView.setTextColor(parseColor(it, "#212121")) }
        // A missing weight gives false, so bold is always reset, unlike colour and size.
        titleView.setFakeBold(item.sendDataVO?.weight?:false)
        item.sendDataVO?.size?.let { titleView.setTextSize(it.toFloat()) }
        // In this adapter the sender row is always hidden, even though its name was bound above.
        holder.setGone(R.id.llSend,true)

        val tvMainTitle = holder.getView<MediumBoldTextView>(R.id.tvMainTitle)
        tvMainTitle.text= item.titleDataVO?.name
        item.titleDataVO?.color?.let { tvMainTitle.setTextColor(parseColor(it, "#212121")) }
        tvMainTitle.setFakeBold(item.titleDataVO?.weight?:false)
        item.titleDataVO?.size?.let { tvMainTitle.setTextSize(it.toFloat()) }

        // The title shows whenever titleDataVO exists, even with an empty name, while the subtitle
        // depends on its text.
        tvMainTitle.visibility = if (item.titleDataVO != null) View.VISIBLE else View.GONE

        val subTextView = holder.getView<TextView>(R.id.tvSubTitle)
        subTextView.text = item.subTitle?.name
        item.subTitle?.color?.let { subTextView.setTextColor(parseColor(it, "#212121")) }
        item.subTitle?.size?.let { subTextView.setTextSize(it.toFloat()) }

        // A blank name such as "  " hides the subtitle even when subTitle is set.
        subTextView.visibility = if (item.subTitle?.name.isNullOrBlank()) View.GONE else View.VISIBLE

        holder.setGone(R.id.llText, item.contentDataList.isNullOrEmpty())
        holder.setGone(R.id.ivDetail, item.picture?.url.isNullOrEmpty())
        item.contentDataList?.let {
            // Key and value text come from the same list and id, with an empty id when it is null;
            // this adapter adds true and a 68 dp value.
            holder.setText(R.id.tvKey,CustomUtils.keyTextV2(holder.getView(R.id.tvKey),item.id?:"",it,true, getDp(68)))
            holder.setText(R.id.tvValue,CustomUtils.valueTextV2(holder.getView(R.id.tvValue),item.id?:"",it,true))
        }
        val detailLinkView = holder.getView<MediumBoldTextView>(R.id.tvDetailLink)
        // An empty urlBtnName falls back to a fixed label; a null one leaves the text unchanged.
        item.linkDataVO?.urlBtnName?.let { name ->
            detailLinkView.text = name.takeIf { it.isNotEmpty() } ?: "去处理"
        }
        item.linkDataVO?.textColor?.let { detailLinkView.setTextColor(parseColor(it,"#212121")) }
        detailLinkView.setFakeBold(item.linkDataVO?.textWeight?:false)
        // An empty size string is skipped; otherwise it becomes a float in sp.
        item.linkDataVO?.textSize?.let { size ->
            if (size.isNotEmpty()) detailLinkView.setTextSize(size.toFloat())
        }

        detailLinkView.visibility = if (item.linkDataVO != null) View.VISIBLE else View.GONE
        // The link and its divider line share one rule: both show only when linkDataVO exists.
        holder.setGone(R.id.vLine, item.linkDataVO==null)

        val imgUrl = item.sendDataVO?.icon?.trim()
        // The trimmed icon URL is cropped to a circle, with the AI header drawable while loading
        // and on error.
        Glide.with(context)
            .load(imgUrl)
            .placeholder(R.mipmap.icon_ai_header).error(R.mipmap.icon_ai_header)
            .transform(CircleCrop())
            .into(holder.getView<ImageView>(R.id.ivIcon))
        Glide.with(context)
            .load(item.picture?.url)
            .placeholder(R.mipmap.ic_loading)
            .into(holder.getView<ImageView>(R.id.ivDetail))
    }
}
