/*
 * Binds each UserEntity to a side-list row showing abbName, entityName, an unread badge and a
 * marker on the selected row.
 */
package com.fenvonia.trucpal.module.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.UserEntity

class EntitySideAdapter : BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.item_side_entity) {
    var selectIndex = 0
    override fun convert(helper: BaseViewHolder, item: UserEntity) {
        helper.setText(R.id.tvNameHeader, item.abbName)
        helper.setText(R.id.tvName, item.entityName)
        // The badge is hidden on the first row or when there are no unread messages. For status
        // "1" the count shows capped, so 150 becomes 99+. Any other status hides the badge, shows
        // ivStatusFlag and uses the disabled header background.
        helper.setGone(R.id.tvFlag, helper.adapterPosition == 0 || item.unreadMsgCount == 0)
        if (item.status == "1") {
            helper.setText(R.id.tvFlag, if (item.unreadMsgCount > 99) "99+" else "${item.unreadMsgCount}")
            helper.setGone(R.id.ivStatusFlag, true)
            helper.setBackgroundResource(R.id.tvNameHeader, R.drawable.blue_linear_shape)
        } else {
            helper.setGone(R.id.ivStatusFlag, false)
            helper.setGone(R.id.tvFlag, true)
            helper.setBackgroundResource(R.id.tvNameHeader, R.drawable.blue_linear_shape_unable)
        }
        // selectIndex is read only here, so a change to it shows only after the rows are rebound.
        helper.setVisible(R.id.vIndex, helper.adapterPosition == selectIndex)
    }
}
