/*
 * A full-screen overlay that swallows every tap that reaches it and shows a toast telling the user
 * to press the confirm-transfer button. It also draws a guide stack anchored near the bottom: a
 * blue rounded card with highlighted text, a small bubble-tail image, and a person illustration,
 * with a finger image placed separately at the bottom-end corner. The whole hierarchy is built
 * once in init.
 */
package com.fenvonia.trucpal.module.recharge

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.toast.ToastUtils
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.widget.BoldForegroundColorSpan
import www.linwg.org.lib.LCardView

class SimulationSureClickView(context: Context): FrameLayout(context) {
    var isErrorStyle = true
    init {
        // Being clickable with a listener, this view consumes taps itself, so views underneath it
        // never receive them.
        isClickable = true
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        setOnClickListener {
            ToastUtils.show("请点击【确认转账】按钮")
        }
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        // Bottom gravity with an 80dp bottom margin lifts the whole vertical stack off the bottom
        // edge of the overlay.
        root.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.BOTTOM; bottomMargin = 80.dp.toInt() }

        val card = LCardView(context)
        card.setShadowSize(0)
        card.setCornerRadius(8.dp.toInt())
        card.setCardBackgroundColor(Color.parseColor("#3448FF"))
        card.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = 16.dp.toInt()
        }
        val tv = TextView(context)
        tv.minimumWidth = 140.dp.toInt()
        tv.setPadding(12.dp.toInt(),0,12.dp.toInt(),0)
        tv.setTextColor(Color.parseColor("#CDD2FF"))
        val spannable = SpannableStringBuilder("点击  确认转账  完成转账模拟")
        // The exclusive range 3..8 covers indices 3 through 7: the second space plus the four
        // characters of "确认转账". Only that segment turns white and bold, while the rest keeps the
        // light-blue text colour.
        spannable.setSpan(BoldForegroundColorSpan(Color.WHITE,true), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.textSize = 14f
        tv.gravity = Gravity.CENTER_VERTICAL
        tv.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, 46.dp.toInt()
        )
        tv.text = spannable
        card.addView(tv)

        root.addView(card)

        val chat = ImageView(context)
        chat.layoutParams = LayoutParams(
            24.dp.toInt(), 14.dp.toInt()
        ).apply { leftMargin = 60.dp.toInt() }
        chat.setImageResource(R.mipmap.img_bg_chat)
        root.addView(chat)

        val userLayout = FrameLayout(context)
        userLayout.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        ).apply {
            // The negative 7dp top margin pulls the person illustration up so it overlaps the
            // bubble-tail image above it.
            topMargin = -7.dp.toInt()
        }
        val user = ImageView(context)
        user.layoutParams = LayoutParams(
            80.dp.toInt(),75.dp.toInt()
        ).apply {
            leftMargin = 16.dp.toInt()
        }
        user.setImageResource(R.mipmap.img_man)
        userLayout.addView(user)
        root.addView(userLayout)

        addView(root)


        val finger = ImageView(context)
        // The finger image is a direct child of this overlay, not of root, so its bottom-end
        // position and 93dp right margin are set independently of the card stack.
        finger.layoutParams = LayoutParams(
            50.dp.toInt(),50.dp.toInt()
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            rightMargin = 93.dp.toInt()
        }
        finger.setImageResource(R.mipmap.img_finger_whtie)
        addView(finger)
    }
}
