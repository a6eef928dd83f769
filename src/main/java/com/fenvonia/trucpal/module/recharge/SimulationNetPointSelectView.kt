/*
 * Builds the first prompt of the simulated branch choice. It shows a blue card with a single
 * fixed-height hint line, a chat tail, a figure image below, and a finger image over the top-right
 * corner. The layout matches the click view's, but with a plain prompt instead of the account name
 * and with no anchorView reference. Position is set only through the top margin: minus 20 in init,
 * and anchor minus 20 in resetAnchor.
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

/// 模拟银行 选择网点
class SimulationNetPointSelectView(context: Context) : FrameLayout(context) {

    var isErrorStyle:Boolean = true

    init {
        // Clickable, so touches stop here instead of falling through to the views behind.
        isClickable = true
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = -20.getDp.toInt()
        }

        val containerL = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val cardV = LCardView(context).apply {
            setShadowSize(0)
            setCornerRadius(8.getDp.toInt())
            setCardBackgroundColor(Color.parseColor("#3448FF"))
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = 28.getDp.toInt()
                leftMargin = 16.getDp.toInt()
            }
        }

        TextView(context).apply {
            minimumWidth = 140.getDp.toInt()
            setPadding(12.getDp.toInt(), 0, 12.getDp.toInt(), 0)
            // A fixed 46 height with CENTER_VERTICAL centers the single line, where the click view
            // uses 16 of vertical padding instead.
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 46.getDp.toInt())
            text = "点击进入选择开户网点"
            textSize = 14f
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(Color.parseColor("#CDD2FF"))
            cardV.addView(this)
        }


        containerL.addView(cardV)

        ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams((24).getDp.toInt(), (24 - 10).getDp.toInt()).apply {
                leftMargin = 60.getDp.toInt()
            }
            setImageResource(R.mipmap.img_bg_chat)
            containerL.addView(this)
        }

        FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The negative 7 margin overlaps the figure frame with the 14-tall chat tail above
                // it.
                topMargin = -7.getDp.toInt()
            }

            ImageView(context).apply {
                layoutParams = FrameLayout.LayoutParams((80).getDp.toInt(), (75).getDp.toInt()).apply {
                    leftMargin = 16.getDp.toInt()
                }
                setImageResource(R.mipmap.img_man)
                addView(this)
            }
            containerL.addView(this)
        }

        addView(containerL)

        // 手指
        ImageView(context).apply {
            var v = 50.getDp.toInt()
            var bv = 14
            // The unqualified LayoutParams resolves to FrameLayout.LayoutParams because the class
            // extends FrameLayout. The 50 square sits at top end and overlaps the card, which
            // starts 28 down.
            layoutParams = LayoutParams(v, v).apply {
                gravity = Gravity.END
                rightMargin = bv.getDp.toInt()
            }
            setImageResource(R.mipmap.img_finger)
            addView(this)
        }
    }


    fun resetAnchor(anchor: Int){
        // Swaps in new FrameLayout params and drops any others; an anchor of 0 restores the
        // position set in init.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = anchor - 20.getDp.toInt()
        }
    }
}
