/*
 * Draws an input-step guide overlay as a vertical LinearLayout: a blue card holding a hint and a
 * chip, then a small image, then a row with a figure image and a 下一步 button. The chip repeats the
 * receiving bank name and offers a tappable 复制 label. Both actions go out through the
 * constructor's lambdas, so the caller decides what copying and advancing do. Tapping 复制 calls
 * copyAction and tapping 下一步 calls nextStep, each with the same fixed account name. Unlike the
 * click and select overlays, this one sits below the anchor rather than above it.
 */
package com.fenvonia.trucpal.module.recharge

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.klinker.android.link_builder.TouchableBaseSpan
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.widget.BoldForegroundColorSpan
import www.linwg.org.lib.LCardView

/**
 * nextStep and copyAction are vars and are read when a tap happens, not when the views are built.
 * Reassigning them after construction therefore changes what later taps do.
 */
class SimulationBankInsertView(context: Context,anchor:Int,var nextStep:(string:String)->Unit,var copyAction:(content:String)->Unit): LinearLayout(context) {

    var isErrorStyle = true

    init {
        isClickable = true
        orientation = LinearLayout.VERTICAL
        // The overlay's own params are FrameLayout ones, so a FrameLayout parent applies the top
        // margin as given. Its children use LinearLayout params because this class is a
        // LinearLayout.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            // For example, with anchor 500 and 8.getDp() giving 24, topMargin is 524, placing the
            // overlay just under the anchor.
            topMargin = anchor + 8.getDp().toInt()
        }
        LCardView(context).apply {
            setShadowSize(0)
            setCornerRadius(8.getDp().toInt())
            setCardBackgroundColor(Color.parseColor("#3448FF"))
            layoutParams = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = 16.getDp().toInt()
                rightMargin = 16.getDp().toInt()
            }

            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                minimumWidth = 140.getDp().toInt()
                setPadding(12.getDp().toInt(),16.getDp().toInt(),12.getDp().toInt(),16.getDp().toInt())
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
                SpannableStringBuilder("粘贴 收款银行 信息或输入 支付机构、备付金 关键词").apply {
                    // Range 2–7 covers the space plus 收款银行, and range 13–22 covers the space plus
                    // 支付机构、备付金. Editing the hint text means recounting both ranges.
                    setSpan(BoldForegroundColorSpan(Color.WHITE,true), 2, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(BoldForegroundColorSpan(Color.WHITE,true), 13, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }.let {
                    TextView(context).apply {
                    this.layoutParams = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT)
                    setTextColor(Color.parseColor("#CDD2FF"))
                    text = it
                    textSize = 14f
                    }
                }.let {
                    addView(it)
                }

                TextView(context).apply {
                    textSize = 14f
                    isClickable = true
                    setTextColor(Color.WHITE)
                    setPadding(10.getDp().toInt(),8.getDp().toInt(),10.getDp().toInt(),8.getDp().toInt())
                    layoutParams = LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, // 宽度：适应内容
                        FrameLayout.LayoutParams.WRAP_CONTENT // 高度：适应内容
                    ).apply {
                        topMargin = 10.getDp().toInt()
                    }
                    // The chip's padding and rounded background make it read as a tappable box
                    // under the hint, 10dp below it.
                    setBackgroundResource(R.drawable.bg_blue_corner_4)
                    val builder = SpannableStringBuilder().apply {
                        append("收款银行：支付机构备付金集中存管账户  | ")
                        val forGroundSpan = ForegroundColorSpan(Color.parseColor("#FFFA7B"))
                        // This records the text length before 复制 is appended, which is where the
                        // clickable range is measured from.
                        val length = this.length
                        // The foreground span colours 复制 even before the touchable span below is
                        // attached.
                        append("复制", forGroundSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // The touchable range runs from the character just before 复制 through its
                        // end, so it covers the trailing space and 复制. A tap on either passes the
                        // bare account name, not the whole chip text, to copyAction.
                        setSpan(object: TouchableBaseSpan() {
                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = Color.parseColor("#FFFA7B")
                                // Clearing bgColor keeps the span from painting a background fill
                                // behind 复制.
                                ds.bgColor = 0
                            }
                            override fun onClick(widget: View) {
                                super.onClick(widget)
                                copyAction("支付机构备付金集中存管账户")
                            }
                        }, length - 1, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // A zero highlight colour hides the selection tint that LinkMovementMethod
                    // would otherwise show on the tapped span.
                    highlightColor = 0
                    // Without a LinkMovementMethod the TextView does not route taps to clickable
                    // spans, so 复制 would never reach copyAction.
                    movementMethod = LinkMovementMethod.getInstance()
                    text = builder
                }.let {
                    addView(it)
                }
            }.let {
                addView(it)
            }
        }.let {
            addView(it)
        }

        // The 24x14dp image sits 60dp from the left, between the card above and the figure row
        // below.
        ImageView(context).apply {
            layoutParams = LayoutParams(24.getDp().toInt(),14.getDp().toInt()).apply {
                leftMargin = 60.getDp().toInt()
            }
            setImageResource(R.mipmap.img_bg_chat)
        }.let {
            addView(it)
        }
        FrameLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT).apply {
                // The negative margin pulls the figure row up 7dp over the image above, as in the
                // other two overlays.
                topMargin = -7.getDp().toInt()
            }

            ImageView(context).apply {
                layoutParams = FrameLayout.LayoutParams(80.getDp().toInt(),
                    75.getDp().toInt()).apply {
                    leftMargin = 16.getDp().toInt()
                }
                setImageResource(R.mipmap.img_man)
            }.let {
                addView(it)
            }

            TextView(context).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                    // END gravity puts the button at the row's right edge. Its 7dp top margin
                    // cancels the row's −7dp shift, so the button keeps the position it would have
                    // had without that shift.
                    gravity = Gravity.END
                    rightMargin = 16.getDp().toInt()
                    topMargin = 7.getDp().toInt()
                }
                setPadding(10.getDp().toInt(),6.getDp().toInt(),10.getDp().toInt(),6.getDp().toInt())
                text ="下一步"
                textSize = 12f
                setTextColor(Color.parseColor("#9c9c9c"))
                setBackgroundResource(R.drawable.gray_strokr_btn)
                // The button sends the fixed account name, not anything typed, so nextStep always
                // receives the same string.
                setOnClickListener {
                    nextStep("支付机构备付金集中存管账户")
                }
            }.let {
                addView(it)
            }
        }.let {
            addView(it)
        }
    }

    /**
     * This rebuilds the params with the same anchor + 8dp formula used in init. Both places must
     * change together for the overlay to keep its offset.
     */
    fun resetAnchor(anchor: Int) {
        layoutParams =  FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = anchor + 8.getDp().toInt()
        }
    }
}
