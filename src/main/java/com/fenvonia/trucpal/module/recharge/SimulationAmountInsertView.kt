/*
 * Builds a simpler chat-style prompt for entering a transfer amount: a blue card holding one hint
 * line, a tail image, an avatar and a centred next-step button. Unlike the account prompt, it
 * reads no stored data. Its click always passes an empty string to the nextStep callback supplied
 * at construction. resetAnchor can later move the whole view down inside its FrameLayout parent.
 */
package com.fenvonia.trucpal.module.recharge

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ext.getDp
import www.linwg.org.lib.LCardView

/**
 * nextStep is a required, non-null constructor argument, so the click handler calls it directly
 * with no null check.
 */
class SimulationAmountInsertView(context: Context, var nextStep: (String) -> Unit) :
    LinearLayout(context) {

    var isErrorStyle: Boolean = true   //是否是错误的样式

    /**
     * Overwrites the params set in init; the resulting top margin is the anchor offset plus the
     * same 8dp base.
     */
    fun resetAnchor(anchor: Int) {  //按锚点位置重新设置顶部间距
        layoutParams = FrameLayout.LayoutParams(
            -1, -2
        ).apply {
            topMargin = anchor + getDp(8).toInt()
        }
    }

    init {
        orientation = VERTICAL

        val linLayoutParams = FrameLayout.LayoutParams(-1, -2)
        linLayoutParams.topMargin = getDp(8).toInt()
        layoutParams = linLayoutParams

        val linearLayout2 = LCardView(context)
        linearLayout2.setShadowSize(0)
        linearLayout2.setCornerRadius(getDp(8).toInt())
        linearLayout2.setCardBackgroundColor(Color.parseColor("#3448FF"))
        val linLayoutParams4 = LayoutParams(-2, -2)
        linLayoutParams4.leftMargin = getDp(16).toInt()
        linearLayout2.layoutParams = linLayoutParams4

        val textView = TextView(context).apply {
            minimumWidth = getDp(140).toInt()
            setPadding(getDp(12).toInt(), 0, getDp(12).toInt(), 0)
            text = "输入转账金额"
            textSize = 14F
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(Color.parseColor("#CDD2FF"))
            // The fixed 46dp height with vertical centring places the single hint line in the
            // middle of the card, since the padding here is horizontal only.
            layoutParams = FrameLayout.LayoutParams(-2, getDp(46).toInt())
        }
        linearLayout2.addView(textView)

        addView(linearLayout2)
        val image = ImageView(context).apply {
            layoutParams = LayoutParams(
                getDp(24).toInt(), getDp(14).toInt()
            ).apply {
                leftMargin = getDp(60).toInt()
            }
            setImageResource(R.mipmap.img_bg_chat)
        }
        addView(image)

        val frameLayout = FrameLayout(context).apply {
            layoutParams = LayoutParams(
                -1, -2
            ).apply {
                // Gives the same 7dp overlap with the tail image as the account prompt; the
                // button's 7dp top margin below balances it.
                topMargin = -getDp(7).toInt()
            }
        }

        val img = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(getDp(80).toInt(), getDp(75).toInt()).apply {
                leftMargin = getDp(16).toInt()
            }
            setImageResource(R.mipmap.img_man)
        }
        frameLayout.addView(img)

        val btn = TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                -2, -2
            ).apply {
                // Centred across the full-width row rather than aligned to the card, since this
                // view does no post-layout alignment.
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = getDp(7).toInt()
            }
            setPadding(
                getDp(10).toInt(), getDp(6).toInt(), getDp(10).toInt(), getDp(6).toInt()
            )
            text = "下一步"
            textSize = 12f
            setTextColor(Color.parseColor("#9c9c9c"))
            setBackgroundResource(R.drawable.gray_strokr_btn)
            setOnClickListener {
                // Always passes an empty string, because this view collects no amount itself.
                nextStep("")
            }
        }
        frameLayout.addView(btn)
        addView(frameLayout)
    }
}
