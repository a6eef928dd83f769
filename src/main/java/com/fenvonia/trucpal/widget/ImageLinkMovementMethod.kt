/*
 * Extends TextView link handling so that ImageClickableSpan, which is not a ClickableSpan, also
 * reacts to taps. On press and release it maps the touch to a character offset and looks for
 * either span there. A press selects the span's text, and a release calls its onClick. A regular
 * ClickableSpan wins when both cover the offset. When neither does, the selection is cleared and
 * the default handling runs.
 */
package com.fenvonia.trucpal.widget

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class ImageLinkMovementMethod:LinkMovementMethod() {

    companion object{
        /**
         * Creates one shared instance on first use and returns it on every later call.
         */
        fun getInstance(): MovementMethod{
            if (sInstance == null)
                sInstance = ImageLinkMovementMethod()

            return sInstance!!
        }

        private var sInstance:ImageLinkMovementMethod ?= null
    }


    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {

        val action: Int = event.action

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Converts view coordinates to layout coordinates: padding is removed and scrolling
            // added before the line and offset lookups.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout: Layout = widget.layout
            val line: Int = layout.getLineForVertical(y)
            val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())

            val link = buffer.getSpans(off,off, ClickableSpan::class.java)
            val imageLink = buffer.getSpans(off,off, ImageClickableSpan::class.java)

            // Only the first span found at the offset is used, and the event is reported as
            // handled.
            return if (link.isNotEmpty())
            {
                val clickableSpan = link[0]
                when(action){
                    MotionEvent.ACTION_UP -> clickableSpan.onClick(widget)
                    MotionEvent.ACTION_DOWN ->{
                        Selection.setSelection(buffer,
                            buffer.getSpanStart(clickableSpan),
                            buffer.getSpanEnd(clickableSpan))
                    }
                }
                true
            }else if (imageLink.isNotEmpty())
            {
                val imageClickableSpan = imageLink[0]
                when(action){
                    MotionEvent.ACTION_UP -> imageClickableSpan.onClick(widget)
                    MotionEvent.ACTION_DOWN ->{
                        Selection.setSelection(buffer,
                            buffer.getSpanStart(imageClickableSpan),
                            buffer.getSpanEnd(imageClickableSpan))
                    }
                }
                true
            }
            else {
                Selection.removeSelection(buffer)
                super.onTouchEvent(widget, buffer, event)
            }
        }
        // Moves and cancels go straight to the default handling.
        return super.onTouchEvent(widget, buffer, event)
    }
}
