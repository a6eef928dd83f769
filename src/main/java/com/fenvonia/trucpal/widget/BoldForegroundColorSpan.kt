/*
 * A foreground color span that can also thicken text by stroking the glyph outlines.
 */
package com.fenvonia.trucpal.widget

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import com.fenvonia.trucpal.ext.dp

class BoldForegroundColorSpan(color: Int, var bold: Boolean) : ForegroundColorSpan(color) {

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // Bold fills and strokes glyphs 0.4 dp wide; otherwise stroke width and style reset to
        // plain fill.
        if (bold) {
            textPaint.strokeWidth = 0.4f.dp
            textPaint.style = Paint.Style.FILL_AND_STROKE
        } else {
            textPaint.strokeWidth = 0f
            textPaint.style = Paint.Style.FILL
        }
    }
}
