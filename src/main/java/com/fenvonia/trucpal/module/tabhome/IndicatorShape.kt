package com.fenvonia.trucpal.module.tabhome

import android.content.Context
import android.view.View

/**
 * Builds the view of one page indicator dot.
 */
interface IndicatorShape {
    fun buildIndicator(context: Context?): View
}
