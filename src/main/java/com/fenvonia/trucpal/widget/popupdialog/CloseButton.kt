/*
 * Makes the close button for a popup: a 32dp ripple-backed icon, centered horizontally with a 24dp
 * top gap. A click first logs a MobclickAgent event describing the popup and the client, then runs
 * the caller's onClick.
 */
package com.fenvonia.trucpal.widget.popupdialog

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.PopupInfo
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.managers.ClientManager

class CloseButton(context: Context, info: PopupInfo, onClick: () -> Unit) : AppCompatImageView(context) {
    init {
        setBackgroundResource(R.drawable.blue_ripple)
        layoutParams = LinearLayout.LayoutParams(32.dp.toInt(), 32.dp.toInt())
                .apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    this.topMargin = 24.dp.toInt()
                }
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageResource(R.mipmap.ic_close_cw)
        setOnClickListener {
            // A null title is logged as an empty string, and the entity id and org name are read
            // from ClientManager at click time, not at construction.
            MobclickAgent.onEventObject(context, "DialogCloseBtnClick", mapOf(
                    "event_desc" to "关闭按钮点击",
                    "dialog_id" to info.id,
                    "dialog_title" to (info.title?.text ?: ""),
                    "dialog_type" to info.templateType.toString(),
                    "emi" to ClientManager.getInstance().entityId,
                    "ename" to ClientManager.getInstance().orgName))
            // Runs only after the event call returns, so the event is logged before the callback
            // acts.
            onClick.invoke()
        }
    }
}
