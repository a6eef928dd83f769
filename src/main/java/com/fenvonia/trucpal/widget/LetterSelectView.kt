/*
 * Vertical letter index bar that draws letters as 18dp rows centred in a 26dp-wide view and
 * highlights selectLetter with a filled rounded square. Touch events turn y into a letter through
 * y2Letter, which repeats the row layout arithmetic of drawLetters. Each touch event passes the
 * result to the listener when it is not empty. While the bar is pressed, a translucent shadow
 * fills it. setLetterList replaces the letters and selects the first one, and setSelectLetter
 * changes the highlight without calling the listener.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import me.jessyan.autosize.utils.AutoSizeUtils

class LetterSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * Loaded into letters in init; setLetterList replaces them.
     */
    val defaultLetters = arrayOf(
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    )

    /**
     * Read by both drawing and hit-testing, so a change here moves rows and hit areas together.
     */
    val letters = ArrayList<String>()

    private var onLetterSelectListener: ((String) -> Unit)? = null

    private val paint = Paint()

    /**
     * The empty string means nothing is selected; the listener is not called for it.
     */
    private var selectLetter = ""

    private val normalColor = Color.parseColor("#212121")
    private val selectColor = Color.parseColor("#ffffff")
    private val selectBgColor = Color.parseColor("#0054F9")
    private val shadowColor = Color.parseColor("#33000000")

    /**
     * Each letter gets one row of this height, so the column is letters.size * itemHeight tall.
     */
    private val itemHeight = AutoSizeUtils.dp2px(context, 18f).toFloat() //字母之间的间距

    private val cr = AutoSizeUtils.dp2px(context, 4f).toFloat()

    /**
     * Set on DOWN and MOVE, cleared on UP and CANCEL; it only controls the shadow.
     */
    private var inPressed = false; //在里面

    init {
        paint.isDither = true
        paint.isAntiAlias = true
        paint.textSize = AutoSizeUtils.sp2px(context, 10f).toFloat()
        letters.addAll(defaultLetters)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is always 26dp. Height is the spec size, or 0 when the spec is UNSPECIFIED.
        setMeasuredDimension(AutoSizeUtils.dp2px(context, 26f), getDefaultSize(0, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (inPressed) {
            canvas.drawColor(shadowColor)
        }
        drawLetters(canvas)
    }

    private fun drawLetters(canvas: Canvas) {
        val letterWantHeight = letters.size * itemHeight
        // Here startX holds the top offset, half of the spare height, and startY holds the view
        // width. Example: with height 500px, 26 letters and itemHeight 18px, the spare height is
        // 32, so row 0 starts at y=16.
        val freeHeight = height - letterWantHeight
        val startX = freeHeight / 2
        val startY = width
        if (letters.size > 0) {
            letters.forEachIndexed { index, s ->
                canvas.save()
                canvas.translate(.0f, startX + index * itemHeight)
                val x = (startY - paint.measureText(s)) / 2
                // Centres the glyph vertically in the row; ascent is negative, so this adds half
                // the text height to the row middle.
                val y = itemHeight / 2 - (paint.descent() + paint.ascent()) / 2
                val underLine = s == selectLetter
                if (underLine) {
                    paint.color = selectBgColor//选中字母背景色
                    // A square of side itemHeight, centred horizontally in the row.
                    canvas.drawRoundRect(
                        (startY - itemHeight) / 2,
                        0f,
                        (startY - itemHeight) / 2 + itemHeight,
                        itemHeight,
                        cr,
                        cr,
                        paint
                    )
                }
                paint.color = if (underLine) {
                    selectColor//选中字母色
                } else {
                    normalColor//未选中字母色
                }
                canvas.drawText(s, x, y, paint)
                canvas.restore()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                inPressed = true
                selectLetter = y2Letter(event.y)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                inPressed = true
                selectLetter = y2Letter(event.y)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                inPressed = false
                // UP recomputes the selection, so lifting the finger outside the column clears it.
                selectLetter = y2Letter(event.y)
                invalidate()
            }
            MotionEvent.ACTION_CANCEL -> {
                inPressed = false
                selectLetter = y2Letter(event.y)
                invalidate()
            }
        }
        // This fires on every event, including each MOVE, so the same letter can be reported many
        // times.
        if (selectLetter != "") {
            onLetterSelectListener?.invoke(selectLetter)
        }
        return true
    }

    private fun y2Letter(downY: Float): String {
        val letterWantHeight = letters.size * itemHeight
        val free = height - letterWantHeight
        val startY = free / 2
        if (downY > startY + letterWantHeight || downY < startY) return ""
        for (i in 0 until letters.size) {
            val s = letters[i]
            // The comparisons are strict, so a y exactly on a row edge matches no row. Example:
            // with startY 16 and itemHeight 18, y=20 gives "A", but y=34 gives "".
            if (downY > startY + i * itemHeight && downY < startY + (i + 1) * itemHeight) {
                return s
            }
        }
        return ""
    }

    fun setLetterList(collection: Collection<String>) {
        this.letters.clear()
        if (collection.isNotEmpty()) {
            this.letters.addAll(collection)
        }
        // An empty collection leaves no selection; the listener is not called here.
        selectLetter = letters.firstOrNull() ?: ""
        invalidate()
    }

    fun setOnLetterSelectListener(l: ((String) -> Unit)?) {
        this.onLetterSelectListener = l
    }

    fun setSelectLetter(l: String) {
        this.selectLetter = l
        // Uses postInvalidate, so this may be called from a non-UI thread.
        postInvalidate()
    }
}
