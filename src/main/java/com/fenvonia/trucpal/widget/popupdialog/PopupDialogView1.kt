/*
 * Renders a PopupInfo as a rounded white dialog body: a header block (optional title, content
 * text, optional close button), then an optional row of up to two buttons. Assigning info triggers
 * the whole build, so callers should set closeFun and actionFun before or after assigning info, as
 * the listeners read them only at click time. Each click first logs an analytics event, then calls
 * closeFun and, for buttons, actionFun with that button's action.
 */
package com.fenvonia.trucpal.widget.popupdialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.PopupInfo
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.parseColor
import com.fenvonia.trucpal.managers.ClientManager

class PopupDialogView1(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Setting null keeps whatever views were built from the previous value; only a non-null value
     * rebuilds.
     */
    var info: PopupInfo? = null
        set(value) {
            field = value
            if (null != value) {
                initView()
            }
        }

    /**
     * Called on any button or close-button click, before actionFun.
     */
    var closeFun: (() -> Unit)? = null
    /**
     * Receives the clicked button's action string, which may be null.
     */
    var actionFun: ((String?) -> Unit)? = null

    private fun initView() {
        // Clearing first means assigning info again replaces the dialog rather than appending a
        // second copy.
        removeAllViews()
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_white_corner_10)
        initTitle()
        initBtn()
    }

    private fun initTitle() {
        // A FrameLayout lets the close button overlap the top of the title/content column instead
        // of pushing it down.
        FrameLayout(context).apply {
            layoutParams = LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
            LinearLayout(context).apply {
                orientation = VERTICAL
                layoutParams = FrameLayout.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                )
                setPadding(0, 16.getDp().toInt(), 0, 0)
                // The title view is skipped entirely when the text is null or empty, leaving only
                // the content view below the top padding.
                if (!info?.title?.text.isNullOrEmpty()) {
                    TextView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            MATCH_PARENT,
                            WRAP_CONTENT
                        ).apply {
                            topMargin = 28.getDp().toInt()
                            leftMargin = 44.getDp().toInt()
                            rightMargin = 44.getDp().toInt()
                            gravity = Gravity.CENTER
                        }
                        gravity = Gravity.CENTER
                        text = info?.title?.text ?: "标题"
                        if (info?.title?.weight == true) {
                            paint.isFakeBoldText = true
                        }
                        textSize = 16f
                        val color = info?.title?.color ?: "#212121"
                        setTextColor(color.parseColor("#212121"))
                    }.also { addView(it) }
                }
                DContentTextView(context).apply {
                    // Null content becomes "" before setContent.
                    this.setContent(info?.content ?: "")
                }.also { addView(it) }
            }.also { addView(it) }
            if (info?.showCloseBtn == true) {
                ImageView(context).apply {
                    setBackgroundResource(R.drawable.blue_ripple)
                    layoutParams = FrameLayout.LayoutParams(
                        44.getDp().toInt(),
                        44.getDp().toInt()
                    ).apply {
                        // With only END set, FrameLayout places the button at the top end, above
                        // the column's padding.
                        gravity = Gravity.END
                    }
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    setImageResource(R.mipmap.icon_close)
                    setOnClickListener {
                        MobclickAgent.onEventObject(it.context, "DialogCloseBtnClick", mapOf(
                            "event_desc" to "关闭按钮点击",
                            "dialog_id" to (info?.id ?: ""),
                            "dialog_title" to (info?.title?.text ?: ""),
                            "dialog_type" to (info?.templateType?.toString() ?: ""),
                            "emi" to ClientManager.instance.entityId,
                            "ename" to ClientManager.instance.orgName
                        ))
                        closeFun?.invoke()
                    }
                }.also { addView(it) }
            }
        }.also { addView(it) }
    }


    private fun initBtn() {
        // Null or empty list means no button row at all, so the dialog ends after the content
        // block.
        if (info?.btnList.isNullOrEmpty()) {
            return
        }
        LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LayoutParams(MATCH_PARENT, 48.getDp().toInt())
            // Buttons are placed by order, not by list position: order 2 goes on the left, order 1
            // on the right; for duplicates only the first match is used.
            info?.btnList?.firstOrNull { it.order == 2 }?.also { bInfo ->
                TextView(context).apply {
                    setBackgroundResource(R.drawable.blue_ripple)
                    // Width 0 with weight 1 makes the present buttons share the row equally; with
                    // both buttons, each gets half of the row width left after the 1-unit divider.
                    layoutParams = LayoutParams(0, 48.getDp().toInt()).apply {
                        weight = 1f
                    }
                    gravity = Gravity.CENTER
                    text = bInfo.text ?: "次按钮"
                    textSize = 16f
                    setTextColor(Color.parseColor("#9C9C9C"))
                    setOnClickListener {
                        MobclickAgent.onEventObject(it.context, "DialogSubBtnClick", mapOf(
                            "event_desc" to "次按钮点击",
                            "btn_text" to (bInfo.text ?: ""),
                            "btn_action" to (bInfo.action ?: ""),
                            "emi" to ClientManager.instance.entityId,
                            "ename" to ClientManager.instance.orgName
                        ))
                        closeFun?.invoke()
                        actionFun?.invoke(bInfo.action)
                    }
                }.also { addView(it) }
            }
            // The divider depends on the list size alone, so a two-entry list with no order-2
            // entry still gets a divider beside a single button, and three entries get none.
            if (info?.btnList?.size == 2) {
                View(context).apply {
                    layoutParams = LayoutParams(
                        1.getDp().toInt(),
                        14.getDp().toInt()
                    ).apply {
                        // Centres the 14-unit-high divider within the 48-unit row.
                        gravity = Gravity.CENTER_VERTICAL
                    }
                    setBackgroundColor(Color.parseColor("#CCCCCC"))
                }.also { addView(it) }
            }
            info?.btnList?.firstOrNull { it.order == 1 }?.also { bInfo ->
                TextView(context).apply {
                    setBackgroundResource(R.drawable.blue_ripple)
                    layoutParams = LayoutParams(0, 48.getDp().toInt()).apply {
                        weight = 1f
                    }
                    gravity = Gravity.CENTER
                    text = bInfo.text ?: "主按钮"
                    textSize = 16f
                    setTextColor(Color.parseColor("#0054F9"))
                    setOnClickListener {
                        MobclickAgent.onEventObject(it.context, "DialogMainBtnClick", mapOf(
                            "event_desc" to "主按钮点击",
                            "btn_text" to (bInfo.text ?: ""),
                            "btn_action" to (bInfo.action ?: ""),
                            "emi" to ClientManager.instance.entityId,
                            "ename" to ClientManager.instance.orgName
                        ))
                        // closeFun runs before actionFun, so the action handler runs after the
                        // close callback has returned.
                        closeFun?.invoke()
                        actionFun?.invoke(bInfo.action)
                    }
                }.also { addView(it) }
            }
        }.also { addView(it) }
    }
}
