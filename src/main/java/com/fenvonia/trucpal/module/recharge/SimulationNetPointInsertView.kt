/*
 * Builds the step that asks for the branch and keywords. It shows a blue card with a hint that has
 * two bolded parts, plus a chip holding the fixed account name with a tappable copy link, followed
 * by a chat tail, a figure image and a gray next-step button. The user types nothing here. The
 * copy link and the next-step button both pass the same fixed account string to the callbacks
 * given in the constructor. The view sits anchor plus 8 below the top of a FrameLayout parent, and
 * resetAnchor reapplies that same offset.
 */
package com.fenvonia.trucpal.module.recharge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.klinker.android.link_builder.TouchableBaseSpan
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.widget.BoldForegroundColorSpan
import www.linwg.org.lib.LCardView

/// 模拟银行 输入银联商务、备付金关键词
@SuppressLint("ViewConstructor")
class SimulationNetPointInsertView(context: Context,anchor:Int,var nextStep:((String)->Unit), var copyAction:((String)->Unit)) : LinearLayout(context) {
    var isErrorStyle:Boolean = true

    init {
        // A clickable root consumes touches, so the overlay blocks the views behind it.
        isClickable = true
        orientation = VERTICAL
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Unlike the click and select views, which sit 20 above their anchor, this one starts
            // 8 below it.
            topMargin = anchor + 8.getDp.toInt()
        }


        // The span offsets below are hard-coded against this exact string, so any edit to the text
        // must recount them.
        var desSTemp = "粘贴 网点/分支行 信息或输入 银联商务、备付金 关键词"

        val clipV = LCardView(context).apply {
            setShadowSize(0)
            setCornerRadius(8.getDp.toInt())
            setCardBackgroundColor(Color.parseColor("#3448FF"))
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = 16.getDp.toInt()
                rightMargin = 16.getDp.toInt()
            }
        }

        val containerL = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            minimumWidth = 140.getDp.toInt()
            setPadding(12.getDp.toInt(), 16.getDp.toInt(), 12.getDp.toInt(), 16.getDp.toInt())
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        SpannableStringBuilder(desSTemp).apply {
            // Offsets 2 to 9 cover the space and the branch term after the first word, and 15 to
            // 24 cover the space and the comma-separated keywords. The rest keeps the lighter
            // #CDD2FF color set on the TextView.
            setSpan(BoldForegroundColorSpan(Color.WHITE,true),2,9,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(BoldForegroundColorSpan(Color.WHITE,true),15,24,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }.let { bName ->
            TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setTextColor(Color.parseColor("#CDD2FF"))
                text = bName
                textSize = 14f
                containerL.addView(this)
            }
        }

        TextView(context).apply {
            textSize = 14f
            isClickable = true
            var v = 10.getDp.toInt()
            var vb = 8.getDp.toInt()
            setTextColor(Color.WHITE)
            setPadding(v,vb,v,vb)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = 10.getDp.toInt()
            }
            setBackgroundResource(R.drawable.bg_blue_corner_4)
            SpannableStringBuilder("网点/分支行：银联商务-备付金账户  | ").apply {
                // start is the length before the append, which is just after the trailing space.
                // start minus 1 therefore makes the clickable range begin on that space and run
                // through the end of the copy word.
                val start = length
                append("复制", ForegroundColorSpan(Color.parseColor("#FFFA7B")), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                setSpan(object : TouchableBaseSpan() {
                    // Sets the yellow text color and a transparent background fill, the same color
                    // as the foreground span, without calling super.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#FFFA7B")
                        ds.bgColor = Color.TRANSPARENT

                    }

                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        // Copies the fixed account name, not text from the chip, so changing the
                        // label does not change what is copied.
                        copyAction("银联商务-备付金账户")
                    }
                }, start - 1, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }.let {
                // LinkMovementMethod is what routes taps to the span's onClick. The transparent
                // highlight keeps the tapped range from flashing a selection color.
                highlightColor = Color.TRANSPARENT
                movementMethod = LinkMovementMethod.getInstance()
                text = it
            }
            containerL.addView(this)
        }

        clipV.addView(containerL)
        addView(clipV)

        ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams((24).getDp.toInt(), (24 - 10).getDp.toInt()).apply {
                leftMargin = 60.getDp.toInt()
            }
            setImageResource(R.mipmap.img_bg_chat)
            addView(this)
        }

        FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = -7.getDp.toInt()
            }

            ImageView(context).apply {
                layoutParams = FrameLayout.LayoutParams((80).getDp.toInt(), (75).getDp.toInt()).apply {
                    leftMargin = 16.getDp.toInt()
                }
                setImageResource(R.mipmap.img_man)
                addView(this)
            }

            TextView(context).apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.END
                    rightMargin = 16.getDp.toInt()
                    topMargin = 7.getDp.toInt()
                }
                setPadding(10.getDp.toInt(), 6.getDp.toInt(), 10.getDp.toInt(), 6.getDp.toInt())
                text = "下一步"
                textSize = 12f
                setTextColor(Color.parseColor("#9c9c9c"))
                setBackgroundResource(R.drawable.gray_strokr_btn)
                setOnClickListener {
                    // Passes the same fixed string as the copy link; there is no input field whose
                    // value could be sent.
                    nextStep("银联商务-备付金账户")
                }

                addView(this)
            }

            // The qualified this is needed because a plain addView inside this apply would add the
            // FrameLayout to itself.
            this@SimulationNetPointInsertView.addView(this)
        }
    }

    fun resetAnchor(anchor: Int){
        // Rebuilds FrameLayout params, so the parent must be a FrameLayout. For example, with an
        // anchor of 300 and 8 converting to 16 px, topMargin becomes 316.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = anchor + 8.getDp.toInt()
        }
    }
}
