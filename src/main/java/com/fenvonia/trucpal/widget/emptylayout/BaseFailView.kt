/*
 * Base for failure placeholders: a centred column holds a hint with its image drawn above it, plus
 * a reload button, and a hidden back icon sits in the top-left corner. Subclasses fix the hint,
 * the image, viewType and the button text. bindHost reads the host's atHome and atWeb flags. When
 * the view is off the home page and inside a web page, the button and the back icon both call
 * onGoBack. Otherwise the button calls reloadFunc with viewType.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvonia.trucpal.core.R
import com.fenvonia.trucpal.ext.getDp

@SuppressLint("ViewConstructor")
open class BaseFailView(
        context: Context,
        errorHint: Int,
        errorRes: Int,
        var viewType: Int,
        reloadText: String = "点击重试"
) : FrameLayout(context), IEmptyView {

    private val textView = TextView(context)
    /**
     * Protected so subclasses can replace its click listener, as the token-invalid view does.
     */
    protected val reloadBtn = TextView(context)
    private var backBtn: ImageView? = null

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        textView.setText(errorHint)
        textView.setTextColor(Color.parseColor("#888888"))
        textView.setCompoundDrawablesWithIntrinsicBounds(0, errorRes, 0, 0)
        textView.compoundDrawablePadding = 10.getDp().toInt()
        textView.textSize = 14f
        textView.gravity = Gravity.CENTER
        val params1 = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params1.gravity = Gravity.CENTER
        params1.bottomMargin = 10.getDp().toInt()
        textView.layoutParams = params1
        layout.addView(textView)

        reloadBtn.setTextColor(Color.WHITE)
        reloadBtn.text = reloadText
        reloadBtn.setBackgroundResource(R.drawable.shape_bg_enable)
        reloadBtn.gravity = Gravity.CENTER
        reloadBtn.setPadding(8.getDp().toInt(), 4.getDp().toInt(), 8.getDp().toInt(), 4.getDp().toInt())
        val params2 = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params2.gravity = Gravity.CENTER
        reloadBtn.layoutParams = params2
        layout.addView(reloadBtn)

        // The column fills the whole frame, so its centre gravity centres the hint and the button
        // on the entire view.
        addView(layout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        backBtn = ImageView(context)
        backBtn?.setBackgroundResource(R.drawable.selector_def_item)
        backBtn?.setImageResource(R.mipmap.icon_player_back)
        backBtn?.visibility = View.GONE
        backBtn?.setPadding(16.getDp().toInt(), 16.getDp().toInt(), 16.getDp().toInt(), 16.getDp().toInt())
        // Added after the column, so it is drawn on top of it; with no gravity set, it sits in the
        // top-left corner.
        addView(backBtn, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun getView(): View = this

    override fun bindHost(host: EmptyLayout) {
        // The label and the back icon are set once, at bind time. The listeners below read atHome
        // and atWeb again on every click.
        if (!host.atHome && host.atWeb) {
            backBtn?.visibility = View.VISIBLE
            reloadBtn.text = "点击返回"
        }
        reloadBtn.setOnClickListener {
            if (!host.atHome && host.atWeb) {
                host.onGoBack?.invoke()
            } else {
                // viewType tells the reload callback which failure is showing; DefaultFailView,
                // for example, passes 2.
                host.reloadFunc?.invoke(viewType)
            }
        }
        backBtn?.setOnClickListener {
            host.onGoBack?.invoke()
        }
    }
}
