/*
 * Builds a coaching overlay for a simulated bank flow. It shows a rounded blue card holding a
 * prompt and the account name, with a small chat-tail image and a figure image below it, and a
 * finger image at the top-right. Everything is built in init. The card, tail and figure are
 * stacked in a vertical LinearLayout, and the outer FrameLayout draws the finger over that stack.
 * Both init and resetAnchor install FrameLayout.LayoutParams, so the parent is expected to be a
 * FrameLayout; resetAnchor moves the whole overlay vertically.
 */
package com.fenvonia.trucpal.module.recharge

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ext.getDp
import www.linwg.org.lib.LCardView

/// 模拟银行 选择网点
class SimulationNetPointClickView(context: Context) : FrameLayout(context) {
    /**
     * Assigned to the vertical container before init finishes, so reading this lateinit after
     * construction never throws.
     */
    lateinit var anchorView:View
    var isErrorStyle:Boolean = true

    init {
        // A clickable root consumes touch events, so taps on the overlay do not reach views
        // underneath it.
        isClickable = true
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // resetAnchor subtracts the same 20 from its anchor, so this starting position equals
            // resetAnchor(0).
            topMargin = -20.getDp.toInt()
        }

        val containerL = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        anchorView = containerL

        val cardV = LCardView(context).apply {
            setShadowSize(0)
            setCornerRadius(8.getDp.toInt())
            setCardBackgroundColor(Color.parseColor("#3448FF"))
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The 28 top margin leaves space for the 50-tall finger drawn at the top-right,
                // which spans 0 to 50 from the top, so its lower 22 overlaps the card row.
                topMargin = 28.getDp.toInt()
                leftMargin = 16.getDp.toInt()
            }
        }

        val contentWapV = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            minimumWidth = 140.getDp.toInt()
            setPadding(12.getDp.toInt(), 16.getDp.toInt(), 12.getDp.toInt(), 16.getDp.toInt())
        }


        val contentV = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL

            TextView(context).apply {
                text = "点击选择"
                textSize = 14f
                setTextColor(Color.parseColor("#CDD2FF"))
            }.let {
                addView(it)
            }

            TextView(context).apply {
                text = "银联商务-备付金账户"
                textSize = 14f
                paint.isFakeBoldText = true
                setTextColor(Color.WHITE)
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = 6.getDp.toInt()
                }
            }.let {
                addView(it)
            }
        }
        contentWapV.addView(contentV)
        cardV.addView(contentWapV)
        containerL.addView(cardV)

        val chatV = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams((24).getDp.toInt(), (24 - 10).getDp.toInt()).apply {
                leftMargin = 60.getDp.toInt()
            }
            setImageResource(R.mipmap.img_bg_chat)
        }
        containerL.addView(chatV)

        FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The negative 7 margin pulls the figure frame up under the 14-tall chat tail
                // above it, which is 24 minus 10.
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
            // This is added after containerL, so the FrameLayout draws the finger on top. END
            // gravity with a 14 right margin pins it to the top-right corner.
            var v = 50.getDp.toInt()
            var bv = 14
            layoutParams = FrameLayout.LayoutParams(v, v).apply {
                gravity = Gravity.END
                rightMargin = bv.getDp.toInt()
            }
            setImageResource(R.mipmap.img_finger)
            addView(this)
        }
    }


    /**
     * Replaces the layout params outright, so any other margin is lost. For example, with an
     * anchor of 300 and 20 converting to 40 px, topMargin becomes 260.
     */
    fun resetAnchor(anchor: Int){
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = anchor - 20.getDp.toInt()
        }
    }
}
