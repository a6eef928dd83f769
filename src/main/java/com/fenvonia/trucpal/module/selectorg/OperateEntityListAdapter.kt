package com.fenvonia.trucpal.module.selectorg

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.UserEntity
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.getScreenWidth

/**
 * Binds each UserEntity row of the organisation list. The entity type code drives the type label,
 * logo, placeholder and role row together. selectIndex, set by callers, highlights the row whose
 * adapter position equals it.
 */
class OperateEntityListAdapter :
    BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.item_operate_entity), LoadMoreModule {
    // 被选择的组织
    var selectIndex = -1
    // 公司名最大宽度
    var maxWidth = getScreenWidth() - 212.getDp().toInt()

    /**
     * -1 matches no position, so no row is highlighted until a caller sets one and rows are
     * rebound.
     */
    override fun convert(holder: BaseViewHolder, item: UserEntity) {
        // 名称最大宽度
        holder.getView<TextView>(R.id.tvCompanyName).maxWidth = maxWidth
        // 组织机构名称
        holder.setText(R.id.tvCompanyName, item.entityName)
        // 类型
        holder.setText(
            R.id.tvEntityType, when (item.entityType) {
                "1" -> "企业"
                "2" -> "个体户"
                else -> "个人"
            }
        )
        // 企业与个人logo图片不同
        val logoUrl = if (item.entityType == "3") item.userLogoUrl else item.logoUrl
        // Only type "3" uses the personal head URL and placeholder. Every other code, even one
        // labelled personal above, uses the organisation logo.
        val placeholder =
            if (item.entityType == "3") R.mipmap.ic_default_head else R.mipmap.ic_default_org_head
        Glide.with(context)
            .load(logoUrl)
            .placeholder(placeholder)
            .transform(CircleCrop())
            .into(holder.getView<ImageView>(R.id.ivHead))
        // 暂停状态
        holder.setGone(R.id.tvStatus, item.status == "1")
        // 用户名
        holder.setText(R.id.tvUserName, item.userName)
        // 角色名
        holder.setText(
            R.id.tvRoleName,
            if (item.roleName.isNullOrEmpty()) "-" else item.roleName
        )
        // 角色隐藏列表项
        holder.setGone(R.id.llRole, item.entityType == "3")
        // 当前选择出现箭头
        holder.getView<View>(R.id.ivForce).isSelected = holder.adapterPosition == selectIndex
        // The type label shares the arrow's selected state, so both restyle together on the chosen
        // row.
        holder.getView<View>(R.id.tvEntityType).isSelected =
            holder.adapterPosition == selectIndex

        // 认证状态
        val authenticationStatus = item.authenticationStatus
        // Status "1" or "2" sets both the selected state and the verified text. Any other value,
        // null included, reads unverified.
        holder.getView<TextView>(R.id.tvVerifyStatus).isSelected =
            authenticationStatus == "1" || authenticationStatus == "2"
        holder.getView<TextView>(R.id.tvVerifyStatus).text =
            if (authenticationStatus == "1" || authenticationStatus == "2") "已认证" else "未认证"
    }
}
