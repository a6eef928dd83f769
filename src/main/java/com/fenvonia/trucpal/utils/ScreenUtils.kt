/*
 * Reads the width of the display, in pixels, from the context's display metrics.
 */
package com.fenvonia.trucpal.utils

import android.content.Context

object ScreenUtils {

    /** 应用可用宽度（像素） */
    @JvmStatic
    fun getAppScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels
}
