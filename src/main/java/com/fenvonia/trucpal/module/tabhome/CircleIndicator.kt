/*
 * Builds one square, semi-transparent ImageView per indicator dot. Each dot gets a left margin and
 * shows either the given drawable or the default selector, where drawableRes 0 means the default.
 */
package com.fenvonia.trucpal.module.tabhome

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.fenvonia.trucpal.R

class CircleIndicator @JvmOverloads constructor(private var drawableRes: Int = 0) : IndicatorShape {
    override fun buildIndicator(context: Context?): View {
        // A null context throws here.
        val resources = context!!.resources
        val indicatorSize = resources.getDimensionPixelOffset(R.dimen.indicator_size)
        val indicatorMargin = resources.getDimensionPixelOffset(R.dimen.indicator_margin)

        val shape = ImageView(context)
        shape.setAlpha(180)
        val lp = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
        // Only the left side gets a margin, so this sets the gap between neighbouring dots.
        lp.setMargins(indicatorMargin, 0, 0, 0)
        lp.gravity = Gravity.CENTER
        shape.layoutParams = lp
        val drawable = if (drawableRes == 0) {
            resources.getDrawable(R.drawable.selector_indicator)
        } else {
            resources.getDrawable(drawableRes)
        }
        shape.setImageDrawable(drawable)
        return shape
    }
}
