/*
 * Keeps the first child of the activity's content view as tall as the visible window area, so the
 * content shrinks when the soft keyboard opens. The constructor registers a global-layout listener
 * on that child. Each layout pass compares the visible frame's bottom with the height applied last
 * time and resizes only when the two differ. stopAssistActivity removes the listener and restores
 * the height captured at construction.
 */
package com.fenvonia.trucpal.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * 全屏 / 沉浸式下软键盘弹出时 adjustResize 不生效（Android issue 5497）：按可见区域调整内容高度
 */
class AndroidBug5497Workaround private constructor(activity: Activity) {

    companion object {
        @JvmStatic
        fun assistActivity(activity: Activity) = AndroidBug5497Workaround(activity)
    }

    private val child: View = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
    /**
     * This is captured before any resize, for example MATCH_PARENT (-1), so that
     * stopAssistActivity can put it back.
     */
    private val originHeight = child.layoutParams.height
    private var usableHeightPrevious = 0
    private val listener = ViewTreeObserver.OnGlobalLayoutListener { possiblyResizeChildOfContent() }

    init {
        child.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun possiblyResizeChildOfContent() {
        val r = Rect()
        child.getWindowVisibleDisplayFrame(r)
        // This uses the bottom rather than the height, so the area above the frame's top stays
        // inside the child. On a 2000 px screen with an 800 px keyboard, the bottom is 1200 and
        // the child becomes 1200 px tall.
        val usableHeightNow = r.bottom
        if (usableHeightNow != usableHeightPrevious) {
            child.layoutParams.height = usableHeightNow
            child.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    fun stopAssistActivity(activity: Activity) {
        child.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        child.layoutParams.height = originHeight
        child.requestLayout()
    }
}
