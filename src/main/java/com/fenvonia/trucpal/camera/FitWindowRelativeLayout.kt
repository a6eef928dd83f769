/*
 * A RelativeLayout that reserves space for the bottom and side insets but sets the top inset to
 * zero, so content extends under the status bar.
 */
package com.fenvonia.trucpal.camera

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.RelativeLayout

class FitWindowRelativeLayout : RelativeLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun fitSystemWindows(insets: Rect?): Boolean {
        // 顶部不预留状态栏的空间
        insets?.top = 0
        return super.fitSystemWindows(insets)
    }

}
