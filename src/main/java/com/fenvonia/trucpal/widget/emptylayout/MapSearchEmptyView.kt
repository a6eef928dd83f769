/*
 * Empty view for the destination search page: a grey TextView with an image above it, centred in
 * the frame. setMessage can replace its text after creation. It takes nothing from EmptyLayout, so
 * bindHost is empty.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ext.getDp

// 目的地搜索页面空布局页面
@SuppressLint("ViewConstructor")
class MapSearchEmptyView(context: Context) : FrameLayout(context), IEmptyView {

    private val textView = TextView(context)

    init {
        textView.setText("暂无历史记录地址")
        textView.setTextColor(Color.parseColor("#9c9c9c"))
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.pic_no_map_result, 0, 0)
        textView.compoundDrawablePadding = 32.getDp().toInt()
        // The 90 top padding sits inside the TextView, so it pushes both the image and the text
        // down from the centred position.
        textView.setPadding(0, 90.getDp().toInt(), 0, 0)
        textView.textSize = 14f
        textView.gravity = Gravity.CENTER
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        textView.layoutParams = params
        addView(textView)
    }

    fun setMessage(text: String) {
        textView.text = text
    }

    override fun bindHost(host: EmptyLayout) {
    }

    override fun getView(): View = this
}
