/*
 * Builds the simulator's city-selection guide overlay in code. A vertical column holds a blue
 * bubble card with the prompt, a tail image and a figure image, and a finger image is pinned at
 * the top end. Because the view is clickable, it consumes touches instead of passing them to views
 * beneath. resetAnchor moves it vertically.
 */
package com.fenvonia.trucpal.module.recharge

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ext.getDp
import www.linwg.org.lib.LCardView

/// 模拟银行 选择城市
class SimulationCitySelectView(context: Context) : FrameLayout(context) {

    init {
        isClickable = true
        // The view's own params are FrameLayout.LayoutParams, so its parent is expected to be a
        // FrameLayout.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The negative margin lifts the overlay by getDp(20); resetAnchor keeps the same
            // offset from its anchor.
            topMargin = -getDp(20).toInt()
        }
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(LCardView(context).apply {
            setShadowSize(0)
            setCornerRadius(getDp(8).toInt())
            setCardBackgroundColor(Color.parseColor("#3448FF"))
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = getDp(28).toInt()
                leftMargin = getDp(16).toInt()
            }
            addView(TextView(context).apply {
                minimumWidth = getDp(140).toInt()
                setPadding(getDp(12).toInt(), 0, getDp(12).toInt(), 0)
                layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDp(46).toInt())
                text = "点击进入选择开户城市"
                textSize = 14f
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(Color.parseColor("#CDD2FF"))
            })
        })
        column.addView(ImageView(context).apply {
            // The tail image sits under the bubble, indented getDp(60) from the start.
            layoutParams = LinearLayout.LayoutParams(getDp(24).toInt(), getDp(14).toInt()).apply { leftMargin = getDp(60).toInt() }
            setImageResource(R.mipmap.img_bg_chat)
        })
        column.addView(ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(getDp(80).toInt(), getDp(75).toInt()).apply {
                leftMargin = getDp(16).toInt()
                // The negative top margin makes the figure overlap the tail image above it by
                // getDp(7).
                topMargin = -getDp(7).toInt()
            }
            setImageResource(R.mipmap.img_man)
        })
        addView(column)
        addView(ImageView(context).apply {
            layoutParams = LayoutParams(getDp(50).toInt(), getDp(50).toInt()).apply {
                // END gravity puts the finger at the right side, getDp(14) in from the edge, on
                // the same top line as the column.
                gravity = Gravity.END
                rightMargin = getDp(14).toInt()
            }
            setImageResource(R.mipmap.img_finger)
        })
    }

    /**
     * If getDp(20) is 60, an anchor of 500 puts the overlay's top margin at 440.
     */
    fun resetAnchor(anchor: Int) {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = anchor - getDp(20).toInt()
        }
    }
}
