/*
 * Builds a popup dialog button from a Btn, with a builder lambda that supplies fallback colors and
 * margins. The constructor runs the lambda first so its setters fill the function fields, then
 * reads those fields. The Btn's own color, background, size and bold flag win over the fallbacks.
 * A click logs a main or sub button event, then passes the Btn to onClick.
 */
package com.fenvonia.trucpal.widget.popupdialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.Btn
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.ext.parseColor
import com.fenvonia.trucpal.managers.ClientManager

class DButton(context: Context, btn: Btn, button: DButton.() -> Unit) : AppCompatTextView(context) {
    /**
     * These fields must stay declared above init: initializers run in order, so any placed after
     * init would reset what the builder set back to null.
     */
    private var txtColor: (() -> String)? = null
    private var leftMarginFuc: (() -> Int)? = null
    private var rightMarginFuc: (() -> Int)? = null
    private var bgColor: (() -> String)? = null
    private var onClick: ((Btn) -> Unit)? = null


    init {
        // Setters called after construction change nothing except onClick, which the listener
        // reads only at click time.
        button(this)
        val tc: String = txtColor?.invoke() ?: "#ffffff"
        val bc: String = bgColor?.invoke() ?: "#0054F9"
        layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                36.dp.toInt()
        ).apply {
            this.leftMargin = leftMarginFuc?.invoke() ?: 0
            this.rightMargin = rightMarginFuc?.invoke() ?: 0
        }
        minWidth = 84.dp.toInt()
        setPadding(20.dp.toInt(), 0, 20.dp.toInt(), 0)
        val colorList = intArrayOf(
                Color.parseColor("#e5f1ff"),
                Color.parseColor("#e5f1ff"),
                Color.parseColor("#e5f1ff"),
                Color.parseColor("#e5f1ff")
        )
        // The empty last state matches any state, and all four colors are equal, so the ripple is
        // #e5f1ff in every state.
        val stateList = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_activated),
                intArrayOf()
        )

        val colorList2 = ColorStateList(stateList, colorList)
        // mutate keeps the color change from reaching other users of content_bg; the Btn's bgColor
        // is used when present, else the builder's, else #0054F9.
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.content_bg, null)?.mutate() as GradientDrawable?
        drawable?.setColor((btn.bgColor ?: bc).parseColor(bc))

        background = RippleDrawable(colorList2, drawable, null)

        if (btn.weight == true) {
            paint.isFakeBoldText = true
        }
        gravity = Gravity.CENTER
        text = btn.text
        textSize = (btn.size ?: 14).toFloat()
        setTextColor((btn.color ?: tc).parseColor(tc))

        setOnClickListener {
            // Order 1 marks the main button; any other value, null included, is logged as a sub
            // button.
            MobclickAgent.onEventObject(context, if (btn.order == 1) "DialogMainBtnClick" else "DialogSubBtnClick", mapOf(
                    "event_desc" to "${if (btn.order == 1) "主" else "次"}按钮点击",
                    "btn_text" to (btn.text ?: ""),
                    "btn_action" to (btn.action ?: ""),
                    "emi" to ClientManager.getInstance().entityId,
                    "ename" to ClientManager.getInstance().orgName))
            onClick?.invoke(btn)
        }
    }

    fun txtColor(b: () -> String): DButton {
        txtColor = b
        return this
    }

    fun bgColor(b: () -> String): DButton {
        bgColor = b
        return this
    }

    fun onClick(b: (Btn) -> Unit): DButton {
        onClick = b
        return this
    }

    fun rightMargin(b: () -> Int): DButton {
        rightMarginFuc = b
        return this
    }

    fun leftMargin(b: () -> Int): DButton {
        leftMarginFuc = b
        return this
    }
}
