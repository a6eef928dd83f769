package com.fenvonia.trucpal

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/**
 * A finger's tap at the centre of the view as it shows on the screen, once its scrolling parents have
 * brought it into view: the events go to the root of its window, which hands them to whichever view is
 * at that point, as the screen does.
 */
fun touch(v: View, millis: Long = 1500) {
    v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
    settle(100)
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    val x = at[0] + v.width / 2f
    val y = at[1] + v.height / 2f
    val down = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
        v.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    settle(millis)
}
