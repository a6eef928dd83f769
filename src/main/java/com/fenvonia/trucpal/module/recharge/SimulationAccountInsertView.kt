/*
 * Builds, entirely in code, a chat-style prompt that shows the current user's account and offers
 * copy and next-step actions. The constructor looks up the account once and renders it into a blue
 * card with a tappable copy span. It then adds a tail image, an avatar and a next-step button
 * below the card. After the card is laid out, the button's layout params are replaced so its right
 * edge lines up with the card's. Callers set copyAction and nextStep to receive the account
 * string, and may call resetAnchor to move the whole view down; the account is captured at
 * construction, so later changes to the user record are not shown.
 */
package com.fenvonia.trucpal.module.recharge

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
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
import com.fenvonia.trucpal.ext.joinCharEveryInterval
import com.fenvonia.trucpal.managers.ClientManager
import www.linwg.org.lib.LCardView

/**
 * Meant to sit inside a FrameLayout parent: both the constructor and resetAnchor assign
 * FrameLayout.LayoutParams to it.
 */
class SimulationAccountInsertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    lateinit var anchorView: View //基准view
    lateinit var nextStepView: View //下一步跟anchor基准view对齐显示
    var isErrorStyle: Boolean = true   //是否是错误的样式

    /**
     * Called with the captured account id when the copy span is tapped; while it is null, taps do
     * nothing.
     */
    var copyAction: ((String) -> Unit)? = null
    /**
     * Called with the same captured account id when the next-step button is clicked; while null,
     * clicks do nothing.
     */
    var nextStep: ((String) -> Unit)? = null

    init {

        val user = Db.getUserEntity(ClientManager.instance.entityId)
        // Falls back to an empty string when no user entity is found, so both callbacks then
        // receive "".
        val accountId = user?.account ?: ""
        isClickable = true
        orientation = VERTICAL
        val linLayoutParams = FrameLayout.LayoutParams(-1, -2)
        linLayoutParams.topMargin = getDp(8).toInt()
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; this 8dp top margin is the same base offset
        // that resetAnchor adds to its anchor value.
        layoutParams = linLayoutParams

        val linearLayout2 = LCardView(context)
        // The card itself is the anchor whose right edge the next-step button is aligned to once
        // layout has run.
        anchorView = linearLayout2
        linearLayout2.setShadowSize(0)
        linearLayout2.setCornerRadius(getDp(8).toInt())
        linearLayout2.setCardBackgroundColor(Color.parseColor("#3448FF"))
        val linLayoutParams4 = LayoutParams(-2, -2)
        linLayoutParams4.leftMargin = getDp(16).toInt()
        linearLayout2.layoutParams = linLayoutParams4


        val linearLayout3 = LinearLayout(context).apply {
            orientation = VERTICAL
            minimumWidth = getDp(140).toInt()
            setPadding(getDp(12).toInt(), getDp(16).toInt(), getDp(12).toInt(), getDp(16).toInt())
        }

        val linearLayout4 = LinearLayout(context).apply {
            orientation = HORIZONTAL
        }

        val textView = TextView(context).apply {
            text = "粘贴或输入"
            textSize = 14F
            setTextColor(Color.parseColor("#CDD2FF"))
        }
        linearLayout4.addView(textView)
        val txtEntity = TextView(context).apply {
            text = "收款账号"
            textSize = 14F
            paint.isFakeBoldText = true
            setTextColor(Color.WHITE)
            val linLayoutParams4 = LayoutParams(-2, -2)
            linLayoutParams4.leftMargin = getDp(6).toInt()
            layoutParams = linLayoutParams4
        }
        linearLayout4.addView(txtEntity)
        linearLayout3.addView(linearLayout4)

        val txtView = TextView(context).apply {
            textSize = 14F
            isClickable = true
            setTextColor(Color.WHITE)
            setPadding(getDp(10).toInt(), getDp(8).toInt(), getDp(10).toInt(), getDp(8).toInt())
            val linLayoutParams4 = LayoutParams(-2, -2)
            linLayoutParams4.topMargin = getDp(10).toInt()
            layoutParams = linLayoutParams4
            setBackgroundResource(R.drawable.bg_blue_corner_4)

            // 定义要追加的文本
            val accountText = """收款账号：${joinCharEveryInterval(accountId, " ", 4)}  | """
            val builder = SpannableStringBuilder(accountText).apply {
                val copy = "复制"
                // Read before append, so this is the length of accountText. That text is never
                // empty, so startIndex - 1 below is never negative.
                val startIndex = length
                // Example: if accountText is 20 characters, "复制" occupies 20..22 and the touch
                // span covers 19..22, that is the space plus both characters.
                val endIndex = length + copy.length
                append(
                    copy, ForegroundColorSpan(
                        Color.parseColor("#FFFA7B")
                    ), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 点击区域从“复制”前的空格开始
                setSpan(object : TouchableBaseSpan() {
                    // Does not call super, so the tappable range is drawn only with this yellow
                    // colour and a clear background instead of the inherited link style.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.apply {
                            color = Color.parseColor("#FFFA7B")
                            bgColor = Color.TRANSPARENT
                        }
                    }

                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        copyAction?.invoke(accountId)
                    }
                }, startIndex - 1, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Hides the highlight that would otherwise be painted over the span when it is tapped;
            // LinkMovementMethod is what routes those taps to the span's onClick.
            highlightColor = Color.TRANSPARENT
            // 设置 TextView 的文本
            movementMethod = LinkMovementMethod.getInstance() // 启用超链接
            setText(builder)

        }
        linearLayout3.addView(txtView)
        linearLayout2.addView(linearLayout3)
        addView(linearLayout2)

        // Small tail graphic under the card, offset 60dp from the left.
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
                // The negative margin pulls the avatar row up 7dp so it overlaps the tail; the
                // button's 7dp top margin, set after layout, offsets this for the button.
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
            // Kept so the post-layout callback can reach it; until that callback runs, the button
            // has only the default params it gets when added to the FrameLayout.
            nextStepView = this
            setPadding(
                getDp(10).toInt(), getDp(6).toInt(), getDp(10).toInt(), getDp(6).toInt()
            )
            text = "下一步"
            textSize = 12f
            setTextColor(Color.parseColor("#9c9c9c"))
            setBackgroundResource(R.drawable.gray_strokr_btn)
            setOnClickListener {
                //把账号传给下一步
                nextStep?.invoke(accountId)
            }
        }
        frameLayout.addView(btn)
        addView(frameLayout)


        //下一步按钮与anchorView右侧对齐
        doAfterGlobalLayout(anchorView, {
            val layoutParam = FrameLayout.LayoutParams(
                -2, -2
            ).apply {
                gravity = Gravity.END
                topMargin = getDp(7).toInt()
                // Distance from the screen's right edge to the card's right edge, taking this view
                // to start at the screen's left. For example, a 1080px screen with the card's
                // right edge at 700 gives 380, so the END-gravity button ends where the card ends.
                rightMargin = getScreenWidth() - it.right
            }
            nextStepView.layoutParams = layoutParam
        })


    }


    //按锚点位置重新设置顶部间距
    fun resetAnchor(anchor: Int) {
        // Replaces the params entirely, so the 8dp base margin is added again on top of the
        // caller's offset; for example, anchor 120 gives 120 plus the pixel value of 8dp.
        layoutParams = FrameLayout.LayoutParams(
            -1, -2
        ).apply {
            topMargin = anchor + getDp(8).toInt()
        }
    }

}
