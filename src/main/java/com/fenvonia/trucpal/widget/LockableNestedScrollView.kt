/*
 * Nested scroll view whose scrolling can be switched off: while scrollEnable is false it neither
 * intercepts nor handles touches, leaving them to its children.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

class LockableNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,) : NestedScrollView(context, attrs) {

    var scrollEnable = true

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollEnable && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollEnable && super.onInterceptTouchEvent(ev)
    }
}
