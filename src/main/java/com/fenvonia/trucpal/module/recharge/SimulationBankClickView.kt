/*
 * Draws a guide overlay in code: a blue rounded card reading 点击选择 支付机构备付金集中存管账户, a small image
 * under it, a figure image below that, and a pointing image at the top right. The card, small
 * image and figure stack in one vertical LinearLayout, which is kept in anchorView. The pointing
 * image goes into the outer FrameLayout after that column, so it draws over it. Vertical placement
 * comes only from the top margin derived from anchor, both in the constructor and in resetAnchor.
 */
package com.fenvonia.trucpal.module.recharge

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ext.getDp
import www.linwg.org.lib.LCardView

/**
 * anchor is used directly in a margin, so it is a y offset in pixels within the parent that will
 * hold this overlay.
 */
class SimulationBankClickView(context: Context,anchor:Int): FrameLayout(context) {

    var isErrorStyle = true
    /**
     * This is assigned during init, so it is always set once construction finishes. It refers to
     * the stacked column only, so the pointing image is not part of it.
     */
    lateinit var anchorView:View
    init {
        // A clickable view consumes the touches it receives, so taps on the overlay's area do not
        // fall through to the views underneath.
        isClickable = true
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT).apply {
            // For example, with anchor 500 and 20.getDp() giving 60, topMargin is 440, so the
            // overlay starts 20dp above the anchor. An anchor smaller than that offset gives a
            // negative margin.
            topMargin = anchor - 20.getDp().toInt()
        }

        // Despite its name this is a LinearLayout. Its vertical order of card, small image, then
        // figure is what lines the images up beneath the card.
        val frameLayout = LinearLayout(context).apply {
            anchorView = this
            orientation = LinearLayout.VERTICAL
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
        }
        LCardView(context).apply {
            setShadowSize(0)
            setCornerRadius(8.getDp().toInt())
            setCardBackgroundColor(Color.parseColor("#3448FF"))
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT).apply {
                // The card starts 28dp down, so the 50dp pointing image at the overlay's top
                // overlaps the card's upper part.
                topMargin = 28.getDp().toInt()
                leftMargin = 16.getDp().toInt()
            }

            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // The card stays at least 140dp wide even when the text is short.
                minimumWidth = 140.getDp().toInt()
                setPadding(12.getDp().toInt(),16.getDp().toInt(),12.getDp().toInt(),16.getDp().toInt())
                LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    TextView(context).apply {
                        text = "点击选择"
                        textSize = 14f

                        setTextColor(Color.parseColor("#CDD2FF"))
                    }.let {
                        addView(it)
                    }
                    TextView(context).apply {
                        text = "支付机构备付金集中存管账户"
                        textSize = 14f
                        paint.isFakeBoldText = true
                        setTextColor(Color.WHITE)
                        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT).apply {
                            leftMargin = 6.getDp().toInt()
                        }
                    }.let {
                        addView(it)
                    }
                }.let {
                    addView(it)
                }
            }.let {
                addView(it)
            }
        }.let {
            frameLayout.addView(it)
        }

        ImageView(context).apply {
            layoutParams = LayoutParams(24.getDp().toInt(),14.getDp().toInt()).apply {
                // With the card inset 16dp, a 60dp left margin puts this 24x14dp image under the
                // card's left half.
                leftMargin = 60.getDp().toInt()
            }

            setImageResource(R.mipmap.img_bg_chat)
        }.let {
            frameLayout.addView(it)
        }

        FrameLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT).apply {
                // The negative margin pulls the figure row up by 7dp, so it overlaps half of the
                // 14dp-high image above it.
                topMargin = -7.getDp().toInt()
            }

            ImageView(context).apply {
                layoutParams = LayoutParams(80.getDp().toInt(),
                    75.getDp().toInt()).apply {
                    leftMargin = 16.getDp().toInt()
                }
                setImageResource(R.mipmap.img_man)
            }.let {
                addView(it)
            }
        }.let {
            frameLayout.addView(it)
        }
        // The column is added before the pointing image, so the image is later in the
        // FrameLayout's child order and draws on top.
        addView(frameLayout)

        ImageView(context).apply {
            layoutParams = LayoutParams(50.getDp().toInt(),
                50.getDp().toInt()).apply {
                // END gravity with a 14dp right margin and no top margin pins it to the overlay's
                // top right corner.
                gravity = Gravity.END
                rightMargin = 14.getDp().toInt()
            }
            setImageResource(R.mipmap.img_finger)
        }.let {
            addView(it)
        }
    }

    /**
     * This builds fresh params with the same formula as init. Assigning them makes the view lay
     * out again at the new offset. It also drops any other params a caller had set on this view.
     */
    fun resetAnchor(anchor: Int) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT).apply {
            topMargin = anchor - 20.getDp().toInt()
        }
    }
}
