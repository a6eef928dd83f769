/*
 * Filters touches. Any touch inside a child's bounds is dispatched normally and reported as
 * handled. When block is on, presses inside interceptRectF are refused, and presses outside every
 * child are swallowed.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptorTouchFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    FrameLayout(context, attributeSet) {

    var block = false
    var interceptRectF = RectF()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning false leaves the event unhandled, so views beneath this layout can receive it.
        if (block && interceptRectF.contains(ev.x, ev.y)) return false
        val childCount = getChildCount()
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childAt = getChildAt(i)
                // Compares against each child's layout bounds in this view's coordinates, with the
                // edges excluded.
                if (childAt.left < ev.x && childAt.right > ev.x && childAt.top < ev.y && childAt.bottom > ev.y) {
                    super.dispatchTouchEvent(ev)
                    return true
                }
            }
        }
        if (block) return true
        return super.dispatchTouchEvent(ev)
    }
}
