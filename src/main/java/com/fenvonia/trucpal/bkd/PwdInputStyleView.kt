/*
 * Draws a six-cell password box: a rounded outline split by five vertical lines, one character per
 * entered digit, and a blinking cursor bar in the next empty cell. Owners drive it through
 * setPwdLen and setStatus, which store the value and schedule a redraw. Status picks the outline
 * color, hides the characters in ERROR and shows the cursor only in INPUT. Blinking works by
 * onDraw posting a delayed runnable that triggers the next draw, and inLooper keeps at most one
 * such post pending from drawSelection.
 */
package com.fenvonia.trucpal.bkd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * <pre>
 *     @desc : 自定义密码输入框
 * </pre>
 */
class PwdInputStyleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * 当前密码长度
     */
    private var pwdLen = 0

    /**
     * 当前状态
     */
    private var status = NORMAL


    /**
     * 密码内容对应字符
     */
    private val pwdChar = "\u25CF"

    /**
     * 输入框边框线条的宽度
     */
    private var strokeWidth = 1f

    /**
     * 输入框边线的颜色
     */
    private var strokeColor = Color.parseColor("#ebebeb")

    /**
     * 选择光标的颜色
     */
    private var selectionColor = Color.parseColor("#2345ff")

    /**
     * 密码字符颜色
     */
    private var txtColor = Color.parseColor("#666666")

    /**
     * 错误状态边框颜色
     */
    private var errorStrokeColor = Color.parseColor("#ff0000")


    /**
     * 画笔
     */
    private val paint = Paint()

    /**
     * 绘制范围
     */
    private val rectF = RectF()

    /**
     * 光标的高度
     */
    private var selectionHeight = -1

    /**
     * 光标透明度 0 和 0xff 两个值来回切换
     */
    private var selectionAlpha = 0xff

    /**
     * 每个输入框的高宽值, 每个输入框都是一个正方形
     */
    private var inputCellSize = 0

    /**
     * 圆角半径
     */
    private var cornerRadius = 0f

    /**
     * 光标的宽度
     */
    private var selectionWidth = 0


    /**
     * 光标的闪烁
     */
    private var inLooper = false

    /**
     * Clears inLooper before redrawing so the next onDraw can schedule the following blink phase.
     */
    private val run = Runnable {
        inLooper = false
        invalidate()
    }


    init {
        // Each attribute falls back to the same default as its field initializer, so a view with
        // no XML attributes looks the same.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.PwdInputStyleView, 0, 0)

        status = ta.getInt(R.styleable.PwdInputStyleView_status, NORMAL)
        inputCellSize = ta.getDimensionPixelSize(
            R.styleable.PwdInputStyleView_inputCellSize,
            AutoSizeUtils.dp2px(context, 44f)
        )
        strokeWidth = ta.getDimensionPixelSize(
            R.styleable.PwdInputStyleView_pisStrokeWidth,
            AutoSizeUtils.dp2px(context, 1f)
        ).toFloat()
        cornerRadius = ta.getDimensionPixelSize(
            R.styleable.PwdInputStyleView_pisCornerRadius,
            AutoSizeUtils.dp2px(context, 4f)
        ).toFloat()
        selectionWidth = ta.getDimensionPixelSize(
            R.styleable.PwdInputStyleView_selectionWidth,
            AutoSizeUtils.dp2px(context, 2f)
        )
        // -1 marks the height as unset, and drawSelection then uses half the cell size.
        selectionHeight = ta.getDimensionPixelSize(
            R.styleable.PwdInputStyleView_selectionHeight,
            -1
        )
        strokeColor =
            ta.getColor(R.styleable.PwdInputStyleView_pisStrokeColor, Color.parseColor("#ebebeb"))
        selectionColor =
            ta.getColor(R.styleable.PwdInputStyleView_selectionColor, Color.parseColor("#2345ff"))
        txtColor =
            ta.getColor(R.styleable.PwdInputStyleView_pisTextColor, Color.parseColor("#666666"))
        errorStrokeColor = ta.getColor(R.styleable.PwdInputStyleView_errorStrokeColor, Color.parseColor("#ff0000"))
        ta.recycle()

        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = Color.parseColor("#9e9e9e")
        paint.textSize = AutoSizeUtils.sp2px(context, 12f).toFloat()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Size depends only on inputCellSize and stroke width, and the parent's measure specs are
        // ignored. For example, a 44 px cell with a 1 px stroke gives 265 x 45.
        val width = inputCellSize * 6 + strokeWidth.toInt()

        val halfWidth = strokeWidth / 2

        setMeasuredDimension(width, inputCellSize + strokeWidth.toInt())

        // A stroke is centered on its path, so insetting by half the stroke keeps the whole
        // outline inside the view.
        rectF.set(halfWidth, halfWidth, measuredWidth - halfWidth, measuredHeight - halfWidth)
    }


    override fun onDraw(canvas: Canvas) {

        drawRoundRect(canvas)

        // Reuses the color, stroke width and STROKE style that drawRoundRect just set on the
        // shared paint, so it must run right after it.
        drawLine(canvas)

        drawPwd(canvas, 0)
        drawPwd(canvas, 1)
        drawPwd(canvas, 2)
        drawPwd(canvas, 3)
        drawPwd(canvas, 4)
        drawPwd(canvas, 5)

        drawSelection(canvas)
    }

    /**
     * 绘制圆角矩形
     */
    private fun drawRoundRect(canvas: Canvas) {
        // NORMAL and INPUT share the stroke color. ERROR and any other value use the error color.
        paint.color = when(status) {
            NORMAL -> strokeColor
            INPUT -> strokeColor
            else -> errorStrokeColor
        }

        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE

        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
    }


    /**
     * 绘制竖线
     */
    private fun drawLine(canvas: Canvas) {
        canvas.drawLine(
            rectF.left + inputCellSize,
            rectF.top,
            rectF.left + inputCellSize,
            rectF.bottom,
            paint
        )
        canvas.drawLine(
            rectF.left + inputCellSize * 2,
            rectF.top,
            rectF.left + inputCellSize * 2,
            rectF.bottom,
            paint
        )
        canvas.drawLine(
            rectF.left + inputCellSize * 3,
            rectF.top,
            rectF.left + inputCellSize * 3,
            rectF.bottom,
            paint
        )
        canvas.drawLine(
            rectF.left + inputCellSize * 4,
            rectF.top,
            rectF.left + inputCellSize * 4,
            rectF.bottom,
            paint
        )
        canvas.drawLine(
            rectF.left + inputCellSize * 5,
            rectF.top,
            rectF.left + inputCellSize * 5,
            rectF.bottom,
            paint
        )
    }


    /**
     * 绘制密码 index >= 0, index < 6
     */
    private fun drawPwd(canvas: Canvas, index: Int) {
        // A cell shows a character only when more than index characters are entered. For example,
        // pwdLen 2 fills cells 0 and 1.
        if (pwdLen <= index || status == ERROR) {
            return
        }

        paint.style = Paint.Style.FILL
        paint.color = txtColor
        val textWidth = paint.measureText(pwdChar)
        // Centers the glyph horizontally by adding half the cell's leftover width to the cell's
        // left edge.
        val startX = rectF.left + inputCellSize * index + (inputCellSize - textWidth) / 2

        // ascent is negative, so this baseline places the glyph's vertical middle at the cell's
        // center.
        val baseY = rectF.top + (inputCellSize - paint.ascent() - paint.descent()) / 2

        canvas.drawText(pwdChar, startX, baseY, paint)
    }


    /**
     * 绘制光标
     */
    private fun drawSelection(canvas: Canvas) {
        if (status != INPUT) {
            return
        }
        // With all six cells filled no bar is drawn, but the blink timer below keeps running.
        if (pwdLen != 6) {
            paint.style = Paint.Style.FILL
            paint.color = selectionColor
            paint.alpha = selectionAlpha

            // Places the bar in the cell after the last character. For example, pwdLen 2 with 44
            // px cells puts its center 110 px right of rectF.left.
            val centerX = rectF.left + pwdLen * inputCellSize + inputCellSize / 2
            val left = centerX - selectionWidth / 2
            val right = left + selectionWidth

            var height = if (selectionHeight == -1) {
                inputCellSize / 2
            } else {
                selectionHeight
            }

            // Centers the bar within one cell height. For example, a 44 px cell with the default
            // 22 px bar gives top 11 and bottom 33.
            val top = (inputCellSize - height) / 2
            val bottom = top + height

            canvas.drawRect(left, top.toFloat(), right, bottom.toFloat(), paint)

            paint.alpha = 0xff
        }
        //以两种频率闪烁
        if (!inLooper) {
            // The alpha changed here only takes effect on the next frame. A bar drawn at full
            // alpha therefore stays visible for 360 ms, and the transparent frame that follows
            // lasts 560 ms.
            if (selectionAlpha == 0xff) {
                selectionAlpha = 0x00
                inLooper = true
                postDelayed(run, 360)
            } else {
                selectionAlpha = 0xff
                inLooper = true
                postDelayed(run, 560)
            }
        }
    }

    /**
     * 设置状态
     * @param s Int
     */
    public fun setStatus(s: Int) {
        status = s
        // The next frame draws the cursor fully opaque, so a status change starts with the bar
        // visible.
        selectionAlpha = 0xff
        postInvalidate()
    }

    /**
     * 设置密码长度
     * @param len Int
     */
    fun setPwdLen(len: Int) {
        // pwdLen decides how many cells show a character and which cell holds the cursor.
        pwdLen = len

        postInvalidate()
    }

    /**
     * These values go into status and are also read from the status XML attribute.
     */
    companion object {
        /**
         * 正常状态
         */
        const val NORMAL = 1

        /**
         * 输入状态
         */
        const val INPUT = 2

        /**
         * 错误状态
         */
        const val ERROR = 3

    }
}
