/*
 * Draws a six-cell password box: one rounded rectangle split by five vertical lines, a dot in each
 * of the first pwdLen cells, and a blinking bar in the next empty cell while status is INPUT. The
 * view's size depends only on inputCellSize and strokeWidth. onMeasure sets that size and fills
 * rectF, which every draw step uses for positions. Callers drive the view through setStatus and
 * setPwdLen, and each of them schedules a redraw. The blink keeps itself going: drawSelection
 * posts a Runnable that invalidates, and the next onDraw calls drawSelection again. A single Paint
 * is shared, so each draw step sets the style and color it needs before drawing.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.fenvonia.trucpal.R

import me.jessyan.autosize.utils.AutoSizeUtils

class PwdInputStyleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr
) {
    //圆角矩形上下文边框宽
    private var strokeWidth = 1f

    //格子大小
    private var inputCellSize: Int

    //边框错误颜色
    private var errorStrokeColor: Int

    //边框正常颜色
    private var strokeColor = Color.parseColor("#ebebeb")

    //圆角半径
    private var cornerRadius: Float

    //选中边框颜色
    private var selectionColor = Color.parseColor("#2345ff")

    //选中边框宽
    private var selectionWidth: Int

    //选中边框高（未设置为inputCellSize一半）
    private var selectionHeight = -1

    //密码字符颜色
    private var txtColor = Color.parseColor("#666666")

    //密码字符
    private val pwdChar = "●"

    //密码输入框状态
    private var status = 1
    /**
     * Count of characters entered: cells with an index below it get a dot, and at 6 the cursor bar
     * is no longer drawn.
     */
    private var pwdLen = 0

    /**
     *Des:输入框三种状态：正常 NORMAL、密码错误 ERROR、密码正在输入 INPUT*/
    companion object {
        /**
         * Any status other than NORMAL or INPUT, not only ERROR, takes the else branch in
         * drawRoundRect and is outlined in errorStrokeColor.
         */
        const val NORMAL = 1
        const val INPUT = 2
        const val ERROR = 3
    }

    private val paint = Paint()
    private val rectF = RectF()

    /**
     * Alternates between 255 and 0 to make the cursor bar blink.
     */
    private var selectionAlpha = 255
    /**
     * True while a blink Runnable is pending, so repeated onDraw calls do not post extra
     * callbacks.
     */
    private var inLooper = false
    private val run = Runnable {
        inLooper = false
        invalidate()
    }

    init {

        val ta = context.theme
            .obtainStyledAttributes(attrs, R.styleable.PwdInputStyleView, 0, 0)
        status = ta.getInt(R.styleable.PwdInputStyleView_status, NORMAL)

        //输入框大小（正方形）
        inputCellSize = ta.getDimensionPixelSize(
            R.styleable.PwdInputStyleView_inputCellSize, AutoSizeUtils.dp2px(
                context,
                44F
            )
        )

        strokeWidth = ta.getDimensionPixelSize(
            R.styleable.PwdInputStyleView_strokeWidth, AutoSizeUtils.dp2px(
                context,
                1f
            )
        ).toFloat()

        cornerRadius = ta.getDimensionPixelSize(
            R.styleable.PwdInputStyleView_cornerRadius, AutoSizeUtils.dp2px(
                context,
                4f
            )
        ).toFloat()

        //默认选中边框大小
        selectionWidth = ta.getDimensionPixelSize(
            R.styleable.PwdInputStyleView_selectionWidth,
            AutoSizeUtils.dp2px(context, 2F)
        )
        // -1 is a marker meaning "use half of inputCellSize", checked in drawSelection.
        selectionHeight =
            ta.getDimensionPixelSize(R.styleable.PwdInputStyleView_selectionHeight, -1)

        strokeColor = ta.getColor(
            R.styleable.PwdInputStyleView_strokeColor,
            Color.parseColor("#ebebeb")
        )

        selectionColor = ta.getColor(
            R.styleable.PwdInputStyleView_selectionColor,
            Color.parseColor("#2345ff")
        )

        txtColor =
            ta.getColor(R.styleable.PwdInputStyleView_txtColor, Color.parseColor("#666666"))

        errorStrokeColor =
            ta.getColor(R.styleable.PwdInputStyleView_errorStrokeColor, Color.parseColor("#ff0000"))

        //关闭资源引用
        ta.recycle()

        paint.let {
            it.isAntiAlias = true
            it.isDither = true
            it.color = Color.parseColor("#9e9e9e")
            // This text size sets how large pwdChar is drawn in drawPwd.
            it.textSize = AutoSizeUtils.sp2px(context, 12f).toFloat()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //一半strokeWidth为圆角矩形实际左边界相对view的左，上，右，下边界
        val half = strokeWidth / 2

        // The measure specs are ignored, so the parent cannot shrink or stretch the view. Example:
        // inputCellSize 44 and strokeWidth 1 give 265 x 45 px.
        val measureWidth = 6 * inputCellSize + strokeWidth.toInt() //6个输入框大小
        val measureHeight = inputCellSize + strokeWidth.toInt()// 1个输入框大小
        setMeasuredDimension(measureWidth, measureHeight)
        //strokeWidth 边框大小,half边框浮于圆角矩形边界线上，所以计算出圆角矩形实际边界
        rectF.set(half, half, measuredWidth - half, measuredHeight - half)
    }

    override fun onDraw(canvas: Canvas) {
        drawRoundRect(canvas)
        // drawLine sets no paint state of its own, so it must run right after drawRoundRect and
        // reuse its stroke style, width and status color.
        drawLine(canvas)
        drawPwd(canvas, 0)
        drawPwd(canvas, 1)
        drawPwd(canvas, 2)
        drawPwd(canvas, 3)
        drawPwd(canvas, 4)
        drawPwd(canvas, 5)
        drawSelection(canvas)
    }

    private fun drawRoundRect(canvas: Canvas) {
        with(paint) {
            // INPUT uses the normal border color, so only the cursor bar marks the input state.
            color = when (status) {
                NORMAL -> strokeColor
                INPUT -> strokeColor
                else -> errorStrokeColor
            }
            strokeWidth = this@PwdInputStyleView.strokeWidth
            style = Paint.Style.STROKE
        }
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
    }

    private fun drawLine(canvas: Canvas) {
        // The dividers sit at rectF.left + k * inputCellSize for k = 1..5 and run the full height
        // of the rect.
        canvas.drawLine(
            rectF.left + inputCellSize, rectF.top, rectF.left + inputCellSize, rectF.bottom, paint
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
            rectF.left + inputCellSize * 4, rectF.top,
            rectF.left + inputCellSize * 4, rectF.bottom, paint
        )
        canvas.drawLine(
            rectF.left + inputCellSize * 5,
            rectF.top,
            rectF.left + inputCellSize * 5,
            rectF.bottom,
            paint
        )
    }

    private fun drawPwd(canvas: Canvas, i: Int) {
        // In ERROR status no dots are drawn, whatever pwdLen is.
        if (pwdLen > i && status != ERROR) {
            paint.style = Paint.Style.FILL
            paint.color = txtColor
            //微调函数，便于中心
            val adjustX = (inputCellSize - paint.measureText(pwdChar)) / 2
            //微调函数，便于中心
            val adjustY = (inputCellSize - paint.descent() - paint.ascent()) / 2
            canvas.drawText(
                pwdChar,
                rectF.left + inputCellSize * i + adjustX,
                rectF.top + adjustY,
                paint
            )
        }
    }

    private fun drawSelection(canvas: Canvas) {
        if (status == INPUT) {
            // With all six cells filled no bar is drawn, but the blink timer below keeps running
            // while status is INPUT.
            if (pwdLen != 6) {
                paint.style = Paint.Style.FILL
                paint.color = selectionColor
                paint.alpha = selectionAlpha
                // This is the horizontal center of the cell at index pwdLen. Example: pwdLen 2 and
                // cell 44 give rectF.left + 110, and a selectionWidth of 2 spans 109 to 111.
                val selectionLeft = rectF.left + pwdLen * inputCellSize + inputCellSize / 2

                val leftStart = selectionLeft - selectionWidth / 2
                val leftEnd = leftStart + selectionWidth
                // The bar is centered vertically; the default height uses integer division.
                // Example: cell 44 gives top 11 and bottom 33.
                val leftTop =
                    (inputCellSize - if (selectionHeight == -1) inputCellSize / 2 else selectionHeight) / 2
                val leftBottom =
                    leftTop + if (selectionHeight == -1) inputCellSize / 2 else selectionHeight

                canvas.drawRect(
                    leftStart, leftTop.toFloat(), leftEnd, leftBottom.toFloat(), paint
                )
                // Restores full opacity so later uses of the shared paint are not faded.
                paint.alpha = 255
            }

            if (!inLooper) {
                // The bar stays visible for 360 ms, because alpha is set to 0 after the visible
                // frame is drawn, and hidden for 560 ms. Once status leaves INPUT, any pending
                // Runnable fires once more, but nothing new is posted.
                if (selectionAlpha == 255) {
                    selectionAlpha = 0
                    postDelayed(run, 360)
                    inLooper = true
                } else {
                    selectionAlpha = 255
                    postDelayed(run, 560)
                    inLooper = true
                }
            }
        }
    }

    fun setStatus(status: Int) {
        this.status = status
        // Resetting alpha makes the cursor show at once when status changes; postInvalidate may be
        // called from any thread.
        selectionAlpha = 255
        postInvalidate()
    }

    fun setPwdLen(pwdLen: Int) {
        // No range is enforced here; drawPwd and drawSelection read the value as it is stored.
        this.pwdLen = pwdLen
        postInvalidate()
    }
}
