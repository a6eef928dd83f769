/*
 * Default loading placeholder that wraps a ProgressBar inflated from a layout resource and centred
 * in the frame; bindHost does nothing.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.fenvonia.trucpal.core.R

// 默认加载页面
@SuppressLint("ViewConstructor")
class DefaultLoadingView(context: Context) : FrameLayout(context), IEmptyView {

    /**
     * Inflating with a null root drops the layout params from the XML root, so they are set in
     * init. The cast throws if the root element is not a ProgressBar.
     */
    private val progressBar: ProgressBar = LayoutInflater.from(context).inflate(R.layout.view_progress, null, false) as ProgressBar

    init {
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        progressBar.layoutParams = params
        addView(progressBar)
    }

    override fun bindHost(host: EmptyLayout) {
    }

    override fun getView(): View = this
}
