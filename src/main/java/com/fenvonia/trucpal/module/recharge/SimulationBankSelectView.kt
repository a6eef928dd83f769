/*
 * Draws the bank-selection guide overlay: a blue card reading 点击进入 选择银行, a small image below it, a
 * figure image, and a pointing image at the top right. As in the click overlay, the card, small
 * image and figure stack in a vertical LinearLayout exposed as anchorView. The pointing image goes
 * into the outer FrameLayout afterwards, so it draws above that column. The top margin derived
 * from anchor alone sets the overlay's height on screen, and resetAnchor repeats it.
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

class SimulationBankSelectView(context: Context,anchor:Int): FrameLayout(context) {

    var isErrorStyle = true
    /**
     * This is set inside init, so it is never read uninitialised once the constructor returns. It
     * excludes the pointing image.
     */
    lateinit var anchorView:View

    init {
        // Being clickable, the overlay swallows touches on its area instead of passing them to
        // views behind it.
        isClickable = true
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT).apply {
            // For example, with anchor 400 and 20.getDp() giving 60, the overlay's top lands at
            // 340, 20dp above the anchor.
            topMargin = anchor - 20.getDp().toInt()
        }

        // This is a LinearLayout despite the name. The vertical stacking keeps the small image and
        // figure directly under the card.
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
                // Starting the card 28dp down leaves it partly covered by the 50dp pointing image
                // pinned to the top.
                topMargin = 28.getDp().toInt()
                leftMargin = 16.getDp().toInt()
            }

            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                minimumWidth = 140.getDp().toInt()
                setPadding(12.getDp().toInt(),16.getDp().toInt(),12.getDp().toInt(),16.getDp().toInt())
                LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    TextView(context).apply {
                        text = "点击进入"
                        textSize = 14f

                        setTextColor(Color.parseColor("#CDD2FF"))
                    }.let {
                        addView(it)
                    }
                    TextView(context).apply {
                        text = "选择银行"
                        textSize = 14f
                        // Fake bold thickens the drawn glyphs so 选择银行 stands out from the lighter
                        // 点击进入 beside it.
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
                leftMargin = 60.getDp().toInt()
            }

            setImageResource(R.mipmap.img_bg_chat)
        }.let {
            frameLayout.addView(it)
        }

        FrameLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT).apply {
                // The −7dp margin makes the figure row overlap half of the 14dp image above it.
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

        // The column is added before the pointing image, giving the image the later child slot and
        // so the top drawing layer.
        addView(frameLayout)
        ImageView(context).apply {
            layoutParams = LayoutParams(50.getDp().toInt(),
                50.getDp().toInt()).apply {
                gravity = Gravity.END
                // The right margin here is 22dp against 14dp in the click overlay, so the pointer
                // sits further in from the edge.
                rightMargin = 22.getDp().toInt()
            }
            setImageResource(R.mipmap.img_finger)
        }.let {
            addView(it)
        }
    }

    /**
     * Replacing the params re-lays out the overlay at anchor minus 20dp. It discards any other
     * params previously assigned to this view.
     */
    fun resetAnchor(anchor: Int) {
        layoutParams =  LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT).apply {
            topMargin = anchor - 20.getDp().toInt()
        }
    }
}
