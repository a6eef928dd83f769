/*
 * Binds one MsgDto to each row of item_todo_msg in a paged list, with LoadMoreModule adding
 * load-more support to the adapter. The adapter-wide handleStatus sets the style of every row.
 * When it is "1", each text block takes the color and weight sent with the item. Otherwise fixed
 * grey colors are used and bold is turned off. Sizes from the item apply in both cases. Each
 * section is hidden when its part of the item is absent, CustomUtils builds the key/value text
 * from contentDataList, and Glide loads the sender icon and the detail picture.
 */
package com.fenvonia.trucpal.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.ContentDto
import com.fenvonia.trucpal.entity.MsgDto
import com.fenvonia.trucpal.ext.beautyDate2
import com.fenvonia.trucpal.ext.parseColor
import com.fenvonia.trucpal.utils.CustomUtils
import com.fenvonia.trucpal.widget.MediumBoldTextView

/**
 * 消息卡片适配器
 *
 */
class TodoMsgAdapter : BaseQuickAdapter<MsgDto, BaseViewHolder>(R.layout.item_todo_msg), LoadMoreModule {
    /**
     * 正文标题
     */
    private val titleColor: Int = Color.parseColor("#6c6c6c")

    /**
     * 左侧图标文本
     */
    private val iconTitleColor: Int = Color.parseColor("#9c9c9c")

    /**
     * 卡片状态：1为待处理，非1为已处理. 默认待处理.
     */
    var handleStatus: String = "1"

    /**
     * Called for each row as it is bound, and handleStatus is read once per call. A change to
     * handleStatus therefore reaches rows already on screen only when they are bound again.
     */
    override fun convert(holder: BaseViewHolder, item: MsgDto) {
        // 卡片状态：1待处理，非1为已处理
        val isTodo = handleStatus == "1"
        // 顶部左侧
        holder.setText(R.id.tvSendTime, item.dateDataVO?.sendTime.beautyDate2())
        // 左侧文本 如果发送方数据不空则显示 图标加载到ivIcon中
        holder.getView<MediumBoldTextView>(R.id.tvIconTitle).apply {
            // A null sender sets null text here, and the setGone call below then hides the whole
            // llSend block.
            text = item.sendDataVO?.name  // 设置文本
            if (!isTodo) {  // 已处理采用指定色彩
                setFakeBold(false)  // 取消文字加粗
                setTextColor(iconTitleColor)
            } else {  // 未处理采用后台推送色彩
                item.sendDataVO?.color?.let {
                    setTextColor(if (isTodo) it.parseColor("#212121") else iconTitleColor)
                }
                setFakeBold(item.sendDataVO?.weight ?: false) // 文字加粗
            }
            // Size is applied outside the status branch, so handled cards keep the size sent with
            // the item and lose only its color and weight.
            item.sendDataVO?.size?.let {
                setTextSize(it.toFloat())
            }
        }
        holder.setGone(R.id.llSend, item.sendDataVO == null)
        // 正文标题
        holder.getView<MediumBoldTextView>(R.id.tvMainTitle).apply {
            text = item.titleDataVO?.name // 设置文本
            if (!isTodo) {  // 已处理采用指定色彩
                setFakeBold(false)  // 取消文字加粗
                setTextColor(titleColor)
            } else {  // 未处理采用后台推送色彩
                item.titleDataVO?.color?.let {
                    setTextColor(if (isTodo) it.parseColor("#212121") else titleColor)
                }
                setFakeBold(item.titleDataVO?.weight ?: false) // 文字加粗
            }
            item.titleDataVO?.size?.let {
                setTextSize(it.toFloat())
            }
        }.visibility = if (item.titleDataVO == null) View.GONE else View.VISIBLE

        // 正文子标题
        holder.getView<MediumBoldTextView>(R.id.tvSubTitle).apply {
            // The subtitle is hidden when it is absent and also when its name is blank, while the
            // title above is hidden only when titleDataVO is null.
            text = item.subTitle?.name // 设置文本
            if (!isTodo) {  // 已处理采用指定色彩
                setFakeBold(false)  // 取消文字加粗
                setTextColor(iconTitleColor)
            } else {  // 未处理采用后台推送色彩
                item.subTitle?.color?.let {
                    setTextColor(if (isTodo) it.parseColor("#212121") else iconTitleColor)
                }
                setFakeBold(item.subTitle?.weight ?: false) // 文字加粗
            }
            item.subTitle?.size?.let {
                setTextSize(it.toFloat())
            }
        }.visibility = if (item.subTitle == null || item.subTitle?.name.isNullOrBlank()) View.GONE else View.VISIBLE
        // contentDataList有数据则显示文本区域 图片地址不为空则显示ivDetail
        val contentDataList: List<ContentDto>? = item.contentDataList
        // llText is hidden for a null or empty list, but an empty non-null list still goes through
        // the key/value building below.
        holder.setGone(R.id.llText, contentDataList.isNullOrEmpty())  // 可垂直数据区域显示或隐藏
        // Example: a picture whose url is "" hides ivDetail, yet the Glide call at the end still
        // runs with that url.
        holder.setGone(R.id.ivDetail, item.picture == null || item.picture?.url.isNullOrEmpty()) // 图片为空或地址为空 则图片隐藏

        // A null item.id becomes "" here. Both CustomUtils calls receive their TextView, the same
        // list and isTodo, so the key and value columns come from one input.
        if (contentDataList != null) {
            // 可垂直平铺的文本区域循环处理 包括key和value
            holder.setText(R.id.tvKey, CustomUtils.keyTextV2(holder.getView<TextView>(R.id.tvKey), item.id ?: "", contentDataList, isTodo))
            holder.setText(R.id.tvValue, CustomUtils.valueTextV2(holder.getView<TextView>(R.id.tvValue), item.id ?: "", contentDataList, isTodo))
        }

        // 底部查看详情 链接 如果linkDataVO为空则隐藏该区域
        holder.getView<MediumBoldTextView>(R.id.tvDetailLink).apply {
            item.linkDataVO?.text?.let {
                // The label is set only when the link text is non-null. An empty string shows
                // 查看详情, and a null text leaves the label the view already holds.
                text = it.ifEmpty { "查看详情" }
            }
            if (!isTodo) {  // 已处理采用指定色彩
                setFakeBold(false)  // 取消文字加粗
                setTextColor(iconTitleColor)
            } else {  // 未处理采用后台推送色彩
                item.linkDataVO?.textColor?.let {
                    setTextColor(it.parseColor("#212121"))
                }
                setFakeBold(item.linkDataVO?.textWeight ?: false) // 文字加粗
            }
            // textSize is a string. It is applied only when non-empty, and toFloat throws
            // NumberFormatException for text that is not a number.
            item.linkDataVO?.textSize?.takeIf { it.isNotEmpty() }?.let {
                setTextSize(item.linkDataVO?.textSize?.toFloat() ?: 12f)
            }
        }.visibility = if (item.linkDataVO == null) View.GONE else View.VISIBLE
        // The divider follows the link area, so both appear or vanish together.
        holder.setGone(R.id.vLine, item.linkDataVO == null) // 链接为空 则线段隐藏
        // 图片处理
        Glide.with(context)
            .load(item.sendDataVO?.icon?.trim())
            .placeholder(R.mipmap.icon_msg_default_blue) // 占位图
            .error(R.mipmap.icon_msg_default_blue) // 异常图
            .transform(CircleCrop())
            .into(holder.getView<ImageView>(R.id.ivIcon))

        // 详情中图片加载
        Glide.with(context)
            .load(item.picture?.url)
            .placeholder(R.mipmap.ic_loading) // 占位图
            .into(holder.getView<ImageView>(R.id.ivDetail))
    }
}
