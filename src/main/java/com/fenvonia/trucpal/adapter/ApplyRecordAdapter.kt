/*
 * Binds each application record into a row of item_apply_record with load-more support, turning
 * the record's string codes into labels, colours and backgrounds. auditStatus drives the third
 * label, its content and the status badge at once, each as a three-way choice where "1" and "2"
 * are matched and any other value, null included, takes the last branch.
 */
package com.fenvonia.trucpal.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.ApplyRecord
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.ext.screenWidth

class ApplyRecordAdapter : BaseQuickAdapter<ApplyRecord, BaseViewHolder>(R.layout.item_apply_record), LoadMoreModule {
    /**
     * Computed once when the adapter is built: the screen width minus 162dp kept for the row's
     * other views, e.g. 1080px at 3x density gives 1080 − 486 = 594px.
     */
    var maxWidth = screenWidth - 162.dp.toInt()
    override fun convert(holder: BaseViewHolder, item: ApplyRecord) {
        // Set again on every bind because holders are recycled across rows.
        holder.getView<TextView>(R.id.tvCompanyName).maxWidth = maxWidth
        holder.setText(R.id.tvCompanyName, item.entityName)
        holder.setText(R.id.tvType, if (item.entityType == "1") "企业" else "个体户")
        holder.setText(R.id.tvLocation, item.entityDistrictName)
        holder.setText(R.id.tvContent1, item.remark)
        holder.setText(R.id.tvContent2, item.applicationTime)
        holder.setText(
            R.id.tvLabel3,
            if (item.auditStatus == "1") "联系对方" else if (item.auditStatus == "2") "同意时间" else "拒绝理由",
        )
        holder.setText(
            R.id.tvContent3,
            if (item.auditStatus == "1") "管理员(${item.managerNickname.orEmpty()})${item.managerCellphone.orEmpty()}" else if (item.auditStatus == "2") item.auditTime else item.auditOpinion,
        )
        // The divider is hidden when there is no district text to separate.
        holder.setGone(R.id.line, item.entityDistrictName.isNullOrEmpty())
        holder.getView<TextView>(R.id.tvVerifyStatus).run {
            // Both "1" and "2" count as authenticated; isSelected switches any state-dependent
            // styling the view has.
            if (item.entityAuthenticateStatus == "1" || item.entityAuthenticateStatus == "2") {
                isSelected = true
                text = "已认证"
            } else {
                isSelected = false
                text = "未认证"
            }
        }
        holder.getView<TextView>(R.id.tvProcessStatus).run {
            text = if (item.auditStatus == "1") "待处理" else if (item.auditStatus == "2") "已同意" else "已拒绝"
            setBackgroundResource(if (item.auditStatus == "1") R.drawable.orange_round else if (item.auditStatus == "2") R.drawable.green_round else R.drawable.red_round)
            setTextColor(Color.parseColor(if (item.auditStatus == "1") "#FF8311" else if (item.auditStatus == "2") "#3EC2AB" else "#FE5858"))
        }
    }
}
