/*
 * Watches global layouts of an activity's decor view to report the soft keyboard showing and
 * hiding through OnKeyboardVisibleCallback. ob measures the gap between the root view's height and
 * the bottom of the visible window frame, and counts a gap above the threshold as a shown
 * keyboard. It reports only when that gap changes. The layout listener and the lifecycle observer
 * are both removed when the given lifecycle owner is destroyed.
 */
package com.fenvonia.trucpal.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fenvonia.trucpal.ext.dp

/**
 * 键盘监听工具类
 */
object KeyboardUtil {

    fun ob(
        host: Activity,
        lifecycleOwner: LifecycleOwner,
        callback: OnKeyboardVisibleCallback
    ) {
        // 这个变量用来接收当前可见的窗口区域
        val rect = Rect()

        val keyboardThreshold = 150.dp

        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // -1 means no layout has been measured yet. Gaps of 0, 0, 820, 0 give one show and one
            // hide; a change from 0 to 40 also reports hide.
            var lastDiff = -1
            override fun onGlobalLayout() {
                host.window.decorView.getWindowVisibleDisplayFrame(rect)
                val diff = host.window.decorView.rootView.height - rect.bottom
                // 首次布局只记录高度差，之后高度差变化时才回调
                if (lastDiff != -1 && lastDiff != diff) {
                    if (diff > keyboardThreshold) {
                        callback.onKeyboardShow()
                    } else {
                        callback.onKeyboardHide()
                    }
                }
                lastDiff = diff
            }
        }
        host.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        lifecycleOwner.lifecycle.removeObserver(this)
                        host.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    }
                    else -> {}
                }
            }
        })
    }


    interface OnKeyboardVisibleCallback {
        fun onKeyboardShow()
        fun onKeyboardHide()
    }
}
