/*
 * Shows the default no-data placeholder: a TextView with a string resource and an image above it,
 * centred both ways inside the frame. It needs nothing from EmptyLayout, so bindHost is empty.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fenvonia.trucpal.core.R
import com.fenvonia.trucpal.ext.getDp

// 默认空页面
@SuppressLint("ViewConstructor")
class DefaultEmptyView(context: Context) : FrameLayout(context), IEmptyView {

    private val textView = TextView(context)

    init {
        textView.setText(R.string.error_view_no_data)
        textView.setTextColor(Color.parseColor("#888888"))
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_default_pic_not_data, 0, 0)
        textView.compoundDrawablePadding = 10.getDp().toInt()
        textView.textSize = 14f
        textView.gravity = Gravity.CENTER
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // Centre gravity with a wrap-content height puts the text block in the vertical middle,
        // unlike the top-margin placement used by the message-list empty view.
        params.gravity = Gravity.CENTER
        textView.layoutParams = params
        addView(textView)
    }

    override fun bindHost(host: EmptyLayout) {
    }

    override fun getView(): View = this
}
