/*
 * Shows a plain loading spinner: a FrameLayout holding one centered 80dp by 60dp ProgressBar,
 * returned as itself by getView.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.fenvonia.trucpal.ext.dp

class WebLoadingView(context: Context) : FrameLayout(context), IEmptyView {

    private val progressView: ProgressBar by lazy {
        ProgressBar(context).apply {
            layoutParams = LayoutParams(80.dp.toInt(), 60.dp.toInt())
                    .apply {
                        gravity = Gravity.CENTER
                    }
        }
    }

    init {
        addView(progressView)
    }

    override fun getView(): View
        = this

    /**
     * Needs nothing from the host; the spinner sets no listeners.
     */
    override fun bindHost(host: EmptyLayout) {

    }
}
