/*
 * Builds a message-list empty placeholder: one horizontally centred TextView with an image above
 * its text, pushed down by a screen-relative top margin. EmptyLayout uses it through IEmptyView,
 * and it needs nothing from the host, so bindHost does nothing.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.screenHeight

// 全部信息有关页面的空布局页面
@SuppressLint("ViewConstructor")
class AllMsgEmptyView(context: Context, text: String? = "暂无消息") : FrameLayout(context), IEmptyView {

    private val textView = TextView(context)

    init {
        // A null text is passed straight to the TextView, so the image shows with a blank label
        // under it.
        textView.text = text
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_8888))
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.pic_empty_msg, 0, 0)
        textView.compoundDrawablePadding = 20.getDp().toInt()
        textView.textSize = 14f
        textView.gravity = Gravity.CENTER
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_HORIZONTAL
        // The margin is screen height divided by 5.5, truncated to an Int: a 2200 px screen gives
        // a top margin of 400.
        params.topMargin = (screenHeight / 5.5).toInt()
        textView.layoutParams = params
        addView(textView)
    }

    override fun bindHost(host: EmptyLayout) {
    }

    override fun getView(): View = this
}
