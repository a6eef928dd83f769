/*
 * Shows organisation search results with load-more support. Each row gets a width-capped name, a
 * verified badge, a type label, a region, and a join button. All fields are coded as strings: "1"
 * or "2" means verified, type "1" is an enterprise, "2" a sole proprietor, and anything else an
 * individual.
 */
package com.fenvonia.trucpal.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.SearchEntity
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.getScreenWidth

class SearchOrgAdapter : BaseQuickAdapter<SearchEntity, BaseViewHolder>(R.layout.item_check_exist_org),
    LoadMoreModule {
    /**
     * This is computed once at construction. It caps the name at the screen width minus 208dp so
     * the labels beside it keep their room.
     */
    var maxWidth = getScreenWidth() - getDp(208).toInt()
    override fun convert(holder: BaseViewHolder, item: SearchEntity) {
        holder.getView<TextView>(R.id.tvCompanyName).maxWidth = maxWidth
        holder.setText(R.id.tvCompanyName, item.entityName)
        val authenticationStatus = item.authenticationStatus
        // The selected state and the label text use the same test, so the badge's look and wording
        // always agree.
        holder.getView<TextView>(R.id.tvVerifyStatus).isSelected =
            authenticationStatus == "1" || authenticationStatus == "2"
        holder.getView<TextView>(R.id.tvVerifyStatus).text =
            if (authenticationStatus == "1" || authenticationStatus == "2") "已认证" else "未认证"

        val entityType = item.entityType
        holder.setText(
            R.id.tvType,
            if (entityType == "1") "企业" else if (entityType == "2") "个体户" else "个人"
        )
        holder.setText(R.id.tvLocation, item.regionName)

        val joinStatus = item.joinStatus
        holder.setText(
            R.id.tvJoin,
            when (joinStatus) {
                "1" -> "审核中"
                "2" -> "已加入"
                "3" -> "加入"
                "4" -> "加入"
                else -> "加入"
            }
        )
        // The button is enabled only for rows not yet under review or joined.
        holder.setEnabled(R.id.tvJoin, item.joinStatus != "1" && item.joinStatus != "2")
        // The separator is hidden when there is no region to show beside it.
        holder.setGone(R.id.line, item.regionName.isNullOrEmpty())
    }
}
