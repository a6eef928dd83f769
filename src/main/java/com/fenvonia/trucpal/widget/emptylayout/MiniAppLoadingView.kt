/*
 * Loading screen for a mini app: its icon, its name and a progress view are stacked in a
 * FrameLayout. Each is centred horizontally and placed by a top margin that is a fraction of
 * screen height. A fallback name is used when the info or its name is null. A default icon
 * resource is used when the info is null or its icon is null or empty. The progress view's
 * doAnimation runs when EmptyLayout binds this view.
 */
package com.fenvonia.trucpal.widget.emptylayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.MiniAppInfo
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.screenHeight
import com.fenvonia.trucpal.widget.MiniProgressView

@SuppressLint("ViewConstructor")
class MiniAppLoadingView(context: Context, private val miniAppInfo: MiniAppInfo?) : FrameLayout(context), IEmptyView {

    private val progressView = MiniProgressView(context)
    private val miniNameTextView = TextView(context)
    private val miniIconImageView = ImageView(context)

    init {
        val progressParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        progressParams.gravity = Gravity.CENTER_HORIZONTAL
        // The margins are 0.247 of screen height for the icon, 0.36 for the name and 0.438 for the
        // progress view; on a 2000 px screen that gives 494, 720 and 876 px.
        progressParams.topMargin = (screenHeight * 0.438f).toInt()
        progressView.layoutParams = progressParams

        miniNameTextView.setTextColor(Color.parseColor("#212121"))
        miniNameTextView.textSize = 16f
        miniNameTextView.text = miniAppInfo?.name ?: "小应用"
        miniNameTextView.paint.isFakeBoldText = true
        val nameParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        nameParams.gravity = Gravity.CENTER_HORIZONTAL
        nameParams.topMargin = (screenHeight * 0.36f).toInt()
        miniNameTextView.layoutParams = nameParams

        val iconUrl = miniAppInfo?.icon
        if (iconUrl.isNullOrEmpty()) {
            miniIconImageView.setImageResource(R.mipmap.ic_mini_app_default)
        } else {
            // Glide shows the default icon while it loads the URL into the 68-by-68 ImageView.
            Glide
                .with(context)
                .load(iconUrl)
                .placeholder(R.mipmap.ic_mini_app_default)
                .into(miniIconImageView)
        }
        miniIconImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val iconParams = LayoutParams(68.getDp().toInt(), 68.getDp().toInt())
        iconParams.gravity = Gravity.CENTER_HORIZONTAL
        iconParams.topMargin = (screenHeight * 0.247f).toInt()
        miniIconImageView.layoutParams = iconParams

        addView(miniIconImageView)
        addView(miniNameTextView)
        // Added last, the progress view is drawn above the icon and the name.
        addView(progressView)
    }

    override fun bindHost(host: EmptyLayout) {
        progressView.doAnimation()
    }

    override fun getView(): View = this
}
