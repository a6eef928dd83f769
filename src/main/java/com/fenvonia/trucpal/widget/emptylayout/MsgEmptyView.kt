/*
 * Shows an empty-message panel: a FrameLayout holding one centered TextView with an icon drawn
 * above its text, handed out through IEmptyView with getView returning the panel itself.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ext.dp

class MsgEmptyView(context: Context) : FrameLayout(context), IEmptyView {

    /**
     * Declared lazy, but addView in init reads it during construction, so it is built then; the
     * icon sits above the text with a 10dp gap.
     */
    private val textView: TextView by lazy {
        TextView(context).apply {
            text = "您还没有消息哦～"
            setTextColor(ContextCompat.getColor(context, R.color.gray_8888))
            setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bg_empty_state, 0, 0)
            compoundDrawablePadding = 10.dp.toInt()
            textSize = 14f
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }
    }

    init {
        addView(textView)
    }

    override fun getView(): View
        = this

    /**
     * Keeps no reference to the host, so the panel works the same under any EmptyLayout.
     */
    override fun bindHost(host: EmptyLayout) {

    }
}
