/*
 * Draws one line of text followed by a fixed suffix label in the same gray paint, with a small gap
 * between them. onDraw shortens the main text with an ellipsis until text, gap, suffix and
 * horizontal padding fit the view width. setText swaps the text and schedules a redraw.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.fenvonia.trucpal.R

import me.jessyan.autosize.utils.AutoSizeUtils

class SpecTextView : View {
    private var text = "你好aadfasfda"
    private val spec = "授权"
    private val paint = Paint()
    private val textPadding = AutoSizeUtils.dp2px(context, 4f)
    private var fixWidth = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.SpecTextView, 0, 0)
        // A missing attribute leaves the text empty rather than keeping the field's initial
        // string.
        text = arr.getString(0) ?: ""
        arr.recycle()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = Color.parseColor("#9e9e9e")
        paint.textSize = AutoSizeUtils.sp2px(context, 12f).toFloat()
        // Measured once, after the text size is set, because the suffix width is fixed.
        fixWidth = paint.measureText(spec)

    }

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        val textWidth = paint.measureText(text)
        var validText = text
        // 截取字符串， 避免溢出
        val allWidth = textWidth + paddingLeft + paddingRight + textPadding + fixWidth
        if (allWidth > width) {
            val endIndex = text.length
            // The first attempt drops the last two characters and appends "..."; text of two or
            // fewer characters becomes just "...".
            validText = text.subSequence(0, (endIndex - 2).coerceAtLeast(0)).toString() + "..."
            var nextWidth = paint.measureText(validText)
            val padding = paddingLeft + paddingRight + textPadding
            var offset = 2
            while (true) {
                // 必须使用下一个validText对应的宽度
                if (nextWidth + padding + fixWidth <= width) break
                // Each pass drops one more character, stopping once it fits or one character would
                // remain, so a 10-character text is tried with 8, 7, …, 1 characters before the
                // ellipsis.
                offset++
                if (endIndex - offset < 1) break
                validText = text.subSequence(0, endIndex - offset).toString() + "..."
                nextWidth = paint.measureText(validText)
            }
        }
        val drawedWidth = paint.measureText(validText)
        val x = paddingLeft.toFloat()
        // ascent is negative, so this baseline centers the ascent-to-descent box vertically.
        val y = (height - paint.ascent() - paint.descent()) / 2
        canvas.drawText(validText, x, y, paint)
        // The suffix follows the text actually drawn, which may be truncated.
        val x1 = x + drawedWidth + textPadding
        canvas.drawText(spec, x1, y, paint)
    }

    fun setText(text: String) {
        this.text = text
        postInvalidate()
    }
}
