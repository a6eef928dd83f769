/*
 * Draws text one character at a time, centred in the view and stretched to the width that
 * maxLongText would take. The leftover width is split evenly between the gaps. setTextSize,
 * setTextColor and setMaxLongText do not invalidate, and only setText does, so the others should
 * be called before setText.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 将文本按 maxLongText 的宽度均匀分布绘制
 */
class EvenlySplitTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val paint = Paint().apply {
        isAntiAlias = true
        isAntiAlias = true
    }

    private var maxLongText = ""

    private var text = ""

    fun setTextSize(ts: Float) {
        paint.textSize = ts
    }

    fun setTextColor(tc: Int) {
        paint.color = tc
    }

    fun setMaxLongText(s: String) {
        maxLongText = s
    }

    fun setText(s: String) {
        text = s
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val drawY = height / 2 - (paint.descent() + paint.ascent()) / 2
        //可以存放 maxText 文本宽度，并向有居中
        val maxLongTextWidth = paint.measureText(maxLongText)
        //实际文本宽度
        val textWidth = paint.measureText(text)
        // Left edge of the maxLongText-wide area, centred in the view.
        var startX = (width - maxLongTextWidth) / 2f
        // Example: maxLongText 100px wide and text 70px wide with 4 characters give dx = 10. Each
        // of the three gaps grows by 10px, so the last character ends at 100. With one character
        // dx is not finite, but it is added only after that character is drawn.
        val dx = (maxLongTextWidth - textWidth) / (text.length - 1)
        for (ch in text) {
            val s = ch.toString()
            val sw = paint.measureText(s)
            canvas.drawText(s, startX, drawY, paint)
            startX += (sw + dx)
        }
    }
}
