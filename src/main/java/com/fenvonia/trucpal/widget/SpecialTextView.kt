/*
 * Draws multi-line text one character at a time, breaking on newlines and at the right padding,
 * and paints chosen ranges in a highlight color with optional fake bold. measurePosition turns the
 * highlight string into index ranges, either one for the whole string or one per "###"-separated
 * piece, and must rerun whenever the text or highlight string changes. onMeasure keeps the
 * parent's width and takes its height from measureHeight, which replays the same wrapping to count
 * lines. onDraw walks the text again with one shared Paint.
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

/**
 * 里面有高亮颜色的地方
 * 文字可以换行
 */
class SpecialTextView : View {
    private var allText: String = ""
    private var highLightText: String = ""
    val spliterator = "###"
    val paint = Paint()
    private var textSize = 0f
    var letterSpace = 0f
        private set
    var lineSpace = 0f
        private set
    private var fontPadding = 0f

    var textColor = Color.parseColor("#6c6c6c")
    var highLightTextColor = Color.parseColor("#0054F9")
    var boldHighLight = true
    var highLightStart = -1
    var highLightEnd = -1
    var highLightStarts: IntArray? = null
    var highLightEnds: IntArray? = null


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.SpecialTextView, 0, 0)
        allText = arr.getString(0) ?: ""
        // Without the attribute, "; " is the highlight string.
        highLightText = arr.getString(3) ?: "; "
        letterSpace = arr.getDimensionPixelSize(
            2,
            AutoSizeUtils.dp2px(context, 0.6f)
        ).toFloat()
        textColor = arr.getColor(5, textColor)
        boldHighLight = arr.getBoolean(1, true)
        highLightTextColor = arr.getColor(4, highLightTextColor)
        textSize = arr.getDimensionPixelSize(6, AutoSizeUtils.sp2px(context, 16f)).toFloat()
        arr.recycle()
        // The line gap and start indent are fixed here, not read from attributes.
        lineSpace = AutoSizeUtils.dp2px(context, 9f).toFloat()
        fontPadding = AutoSizeUtils.dp2px(context, 0f).toFloat()
        paint.textSize = textSize
        paint.color = textColor
        paint.isAntiAlias = true
        paint.isDither = true
        measurePosition()

    }

    /**
     * Starts from one line's height (vertical padding, ascent less descent, two line gaps) and
     * adds textSize plus lineSpace for each newline or wrap.
     */
    private fun measureHeight(width: Int): Int {
        var x: Float
        var drwaedWidth = paddingLeft.toFloat()
        val endOffset = paddingRight
        // 完整高度
        var wholeHeight =
            paddingTop + paddingBottom - paint.ascent() - paint.descent() + 2 * lineSpace

        for (index in allText.indices) {
            val char = allText[index].toString()
            val charRealWidth = paint.measureText(char)
            if (char == "\n") {
                x = paddingLeft + fontPadding
                wholeHeight += textSize + lineSpace
                drwaedWidth = x
                continue
            }
            drwaedWidth += charRealWidth
            drwaedWidth += letterSpace
            // 边界自动换行的控制
            if (drwaedWidth > width - endOffset &&
                (drwaedWidth - letterSpace) <= width - endOffset
            ) {
                x = paddingLeft + fontPadding
                drwaedWidth = x
                wholeHeight += textSize + lineSpace
            } else if ((drwaedWidth - letterSpace) > width - endOffset) {
                // The character itself overflows, so it moves to the new line and the running
                // width restarts after it.
                x = paddingLeft + fontPadding
                x += charRealWidth
                wholeHeight += textSize + lineSpace
                drwaedWidth = x
            }
        }
        return wholeHeight.toInt()
    }

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        var x: Float
        // The baseline of the first line, with one lineSpace above it.
        var y = paddingTop - paint.ascent() - paint.descent() + lineSpace
        var drwaedWidth = paddingLeft + fontPadding
        val endOffset = paddingRight
        for (index in allText.indices) {
            val char = allText[index].toString()
            if (char == "\n") {
                y += textSize + lineSpace
                drwaedWidth = paddingLeft + fontPadding
                continue
            }
            val charRealWidth = paint.measureText(char)
            // Wrapping is tested without the trailing gap, so only the glyph must fit before the
            // right padding.
            drwaedWidth += charRealWidth
            drwaedWidth += letterSpace
            // 边界自动换行的控制
            if ((drwaedWidth - letterSpace) > width - endOffset) {
                x = paddingLeft + fontPadding
                // The wrapped character is drawn at the line start, and the width restarts just
                // past it.
                drwaedWidth = charRealWidth + (paddingLeft + fontPadding)
                y += textSize + lineSpace
            } else {
                // 当前字符的起始位置
                x = drwaedWidth - charRealWidth - letterSpace
            }
            // 是否需要高亮
            var needHighLight = false
            // The index must lie in [highLightStart, highLightEnd); a start of -1 never matches.
            if (highLightStart in 0..index && index < highLightEnd) {
                paint.isFakeBoldText = boldHighLight
                paint.color = highLightTextColor
                needHighLight = true
            }
            // Piece ranges are checked only when the whole-string range missed, and the first
            // matching piece wins.
            if (!needHighLight && highLightStarts != null) {
                for (subIndex in highLightStarts!!.indices) {
                    if (highLightStarts!![subIndex] in 0..index && index < highLightEnds!![subIndex]) {
                        paint.isFakeBoldText = boldHighLight
                        paint.color = highLightTextColor
                        needHighLight = true
                        break
                    }
                }
            }
            // The paint is shared by all characters, so it is reset here or a highlight would
            // spill onto later text.
            if (!needHighLight) {
                paint.isFakeBoldText = false
                paint.color = textColor
            }
            canvas.drawText(char, x, y, paint)

        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // The height spec is not used; the computed text height replaces it.
        val height = measureHeight(width)
        setMeasuredDimension(width, height)
    }

    private fun measurePosition() {
        // indexOf finds only the first occurrence. A missing string gives -1, and an empty one
        // gives the range 0 to 0, so nothing is highlighted.
        highLightStart = allText.indexOf(highLightText)
        highLightEnd = highLightStart + highLightText.length
        val highLightTexts = highLightText.split(spliterator).toTypedArray()
        highLightStarts = null
        highLightEnds = null
        // The arrays exist only when the separator appears. For example, "ab###cd" in "xxcdab"
        // gives starts [4, 2] and ends [6, 4].
        if (highLightTexts.size > 1) {
            highLightStarts = IntArray(highLightTexts.size)
            highLightEnds = IntArray(highLightTexts.size)
            for (index in highLightTexts.indices) {
                val len = allText.indexOf(highLightTexts[index])
                highLightStarts!![index] = len
                highLightEnds!![index] = len + highLightTexts[index].length
            }
        }
    }

    fun setAllText(txt: String) {
        allText = txt
        measurePosition()
        // Text length changes the line count, so layout is requested as well as a redraw.
        requestLayout()
        invalidate()
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
        paint.textSize = textSize
        // Size changes line height and wrapping, so a new layout is needed.
        requestLayout()
    }

    fun setHighLightText(txt: String) {
        highLightText = txt
        measurePosition()
        // measureHeight reads no highlight state, so only a redraw is requested.
        invalidate()
    }

}
