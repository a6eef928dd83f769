/*
 * Builds a guide overlay in code: a blue bubble card, a tail image, and a bottom row with a figure
 * image and a "下一步" button. The bubble shows the name with a yellow 复制 link. Tapping the link
 * calls copyAction and tapping the button calls nextStep, both with the name read once at init.
 * After the card is laid out, the button is moved so its right edge lines up with the card's right
 * edge.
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
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.getScreenWidth
import com.fenvonia.trucpal.managers.ClientManager
import www.linwg.org.lib.LCardView

/**
 * First step of the simulator: the guide bubble with the payee name (the current entity's name),
 * its copy link, and "next", which hands the name to [nextStep].
 */
class SimulationNameInsertView(
    context: Context,
    var nextStep: (String) -> Unit,
    var copyAction: (String) -> Unit
) : LinearLayout(context) {

    var isErrorStyle: Boolean = true

    init {
        // Read once here, so later entity changes do not reach this view. If Db.getUserEntity
        // returns null or an entity without a name, name is empty.
        val name = Db.getUserEntity(ClientManager.instance.entityId)?.entityName ?: ""
        isClickable = true
        orientation = VERTICAL
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. These params are FrameLayout's, so the
        // parent is expected to be a FrameLayout.
        layoutParams = FrameLayout.LayoutParams(-1, -2).apply { topMargin = getDp(8).toInt() }

        val card = LCardView(context).apply {
            setShadowSize(0)
            setCornerRadius(getDp(8).toInt())
            setCardBackgroundColor(Color.parseColor("#3448FF"))
            layoutParams = LayoutParams(-2, -2).apply { leftMargin = getDp(16).toInt() }
        }
        val column = LinearLayout(context).apply {
            orientation = VERTICAL
            minimumWidth = getDp(140).toInt()
            setPadding(getDp(12).toInt(), getDp(16).toInt(), getDp(12).toInt(), getDp(16).toInt())
        }
        column.addView(LinearLayout(context).apply {
            orientation = HORIZONTAL
            addView(TextView(context).apply {
                text = "粘贴或输入"
                textSize = 14F
                setTextColor(Color.parseColor("#CDD2FF"))
            })
            addView(TextView(context).apply {
                text = "收款户名"
                textSize = 14F
                paint.isFakeBoldText = true
                setTextColor(Color.WHITE)
                layoutParams = LayoutParams(-2, -2).apply { leftMargin = getDp(6).toInt() }
            })
        })
        column.addView(TextView(context).apply {
            textSize = 14F
            setTextColor(Color.WHITE)
            setPadding(getDp(10).toInt(), getDp(8).toInt(), getDp(10).toInt(), getDp(8).toInt())
            layoutParams = LayoutParams(-2, -2).apply { topMargin = getDp(10).toInt() }
            setBackgroundResource(R.drawable.bg_blue_corner_4)
            // The label ends with two spaces, a bar and a space, and then 复制 is appended in
            // yellow.
            val builder = SpannableStringBuilder("收款户名：$name  | ").apply {
                val start = length
                append("复制", ForegroundColorSpan(Color.parseColor("#FFFA7B")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The touch span runs from start - 1 to the end, so the space before 复制 is
                // clickable too. updateDrawState keeps the text yellow on a transparent
                // background.
                setSpan(object : TouchableBaseSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#FFFA7B")
                        ds.bgColor = Color.TRANSPARENT
                    }

                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        copyAction(name)
                    }
                }, start - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            highlightColor = Color.TRANSPARENT
            // LinkMovementMethod routes taps to the span. Without it onClick never fires, and the
            // transparent highlight hides the press color.
            movementMethod = LinkMovementMethod.getInstance()
            text = builder
        })
        card.addView(column)
        addView(card)

        addView(ImageView(context).apply {
            layoutParams = LayoutParams(getDp(24).toInt(), getDp(14).toInt()).apply { leftMargin = getDp(60).toInt() }
            setImageResource(R.mipmap.img_bg_chat)
        })

        val bottom = FrameLayout(context).apply {
            layoutParams = LayoutParams(-1, -2).apply { topMargin = -getDp(7).toInt() }
        }
        bottom.addView(ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(getDp(80).toInt(), getDp(75).toInt()).apply { leftMargin = getDp(16).toInt() }
            setImageResource(R.mipmap.img_man)
        })
        val btn = TextView(context).apply {
            setPadding(getDp(10).toInt(), getDp(6).toInt(), getDp(10).toInt(), getDp(6).toInt())
            text = "下一步"
            textSize = 12f
            setTextColor(Color.parseColor("#9c9c9c"))
            setBackgroundResource(R.drawable.gray_strokr_btn)
            // nextStep receives the same name captured at init.
            setOnClickListener { nextStep(name) }
        }
        bottom.addView(btn)
        addView(bottom)

        // "next" ends where the bubble ends.
        doAfterGlobalLayout(card) {
            // The button is first added with default params at the start side. Replacing them
            // after layout moves it to the end.
            btn.layoutParams = FrameLayout.LayoutParams(-2, -2).apply {
                gravity = Gravity.END
                topMargin = getDp(7).toInt()
                // it is the card. With screen width 1080 and card right 700, rightMargin is 380
                // and the button's right edge sits at x = 700, provided this view starts at the
                // screen's left edge.
                rightMargin = getScreenWidth() - it.right
            }
        }
    }

    /**
     * Places the view getDp(8) below anchor, the same gap the initial topMargin gives.
     */
    fun resetAnchor(anchor: Int) {
        layoutParams = FrameLayout.LayoutParams(-1, -2).apply { topMargin = anchor + getDp(8).toInt() }
    }
}
