/*
 * An image span that leaves an 8dp gap before the image and centers it vertically on the text. Its
 * onClick is called by ImageLinkMovementMethod when a touch is released over it.
 */
package com.fenvonia.trucpal.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.widget.TextView
import com.fenvonia.trucpal.ext.getDp

abstract class ImageClickableSpan(var d:Drawable): ImageSpan(d){

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val bounds = d.bounds
        // The width is the drawable's right bound plus the 8dp gap drawn before it. Font metrics
        // are left unchanged.
        return bounds.right + getDp(8).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.save()
        // Centers the drawable on the text height: with top 0, a 40px text height and a 24px
        // drawable, transY is 20 - 12 = 8.
        var transY =
            top + (paint.descent() - paint.ascent()) / 2 - d.bounds.height() / 2
        canvas.translate(x + getDp(8), transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }

    abstract fun onClick(widget: TextView)
}
