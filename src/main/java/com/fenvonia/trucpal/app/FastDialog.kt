/*
 * A plain Dialog that sizes its window to 80% of the screen width when it is created; the other
 * properties and customView only store values for callers.
 */
package com.fenvonia.trucpal.app

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes

class FastDialog(context: Context) : Dialog(context) {
    var customViewId: Int = 0
    var customViewInit: ((View) -> Unit)? = null
    var closeBtnVisible: Boolean = true

    var leftBtnText: CharSequence = "取消"
    var leftBtnTextCode: Int = Color.parseColor("#212121")
    var rightBtnText: CharSequence = "确定"
    var rightBtnTextColor: Int = Color.parseColor("#212121")

    fun customView(@LayoutRes layoutId: Int, block: ((View) -> Unit)? = null) {
        this.customViewId = layoutId
        this.customViewInit = block
    }

    companion object {
        fun confirmDialog() {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window: Window? = window
        if (window != null) {
            val params: WindowManager.LayoutParams? = window.attributes
            if (params != null) {
                params.alpha = 1.0f
                // Width comes from the current screen, e.g. 1080px gives (1080 * 0.8).toInt() =
                // 864px; alpha 1.0 keeps the window opaque, and attributes must be assigned back
                // for the change to apply.
                params.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
                window.attributes = params
            }
        }
    }
}
