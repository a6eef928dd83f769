/*
 * Draws a chevron, two round-capped strokes meeting at a middle point, centered in the view and
 * pointing down or up, and animates the flip between the two with up() and down(). Three PointF
 * values define the path that setPath rebuilds. onMeasure places them from the measured size and
 * pointToDown, and the animator listeners move them each frame and then invalidate.
 * indicatorLength, the length of one arm, sets the minimum width and the sideways spread during a
 * flip. Each of up() and down() returns early if the chevron already points that way, and it flips
 * pointToDown before the animation starts.
 */
package com.fenvonia.trucpal.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

import com.fenvonia.trucpal.R

import kotlin.math.sqrt

import me.jessyan.autosize.utils.AutoSizeUtils

class SmartIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var hasMeasure = false
    private val paint = Paint()
    private val path = Path()
    /**
     * These defaults are replaced in init by the styled attributes or their dp defaults.
     */
    private var indicatorHeight = 10F
    private var indicatorWidth = 14F
    private var strokeWidth = 4F

    private var indicatorColor = Color.BLACK
    private var pointToDown = true

    private var pointLeft: PointF = PointF()
    private var pointRight: PointF = PointF()
    private var pointMiddle: PointF = PointF()
    private var indicatorLength = 0F//指示器长度


    init {
        val ta = context.theme
                .obtainStyledAttributes(attrs, R.styleable.SmartIndicatorView, 0, 0)
        //原始为10f
        indicatorHeight = ta.getDimensionPixelSize(
                R.styleable.SmartIndicatorView_indicatorHeight,
                AutoSizeUtils.dp2px(
                    context, 8F
                )
        ).toFloat()
        //原始为14f
        indicatorWidth =
            ta.getDimensionPixelSize(
                R.styleable.SmartIndicatorView_indicatorWidth, AutoSizeUtils
                        .dp2px(
                            context,
                            14F
                        )
            )
                    .toFloat()

        indicatorColor = ta.getColor(R.styleable.SmartIndicatorView_indicatorColor, Color.BLACK)

        strokeWidth =
            ta.getDimensionPixelSize(
                R.styleable.SmartIndicatorView_indicatorStrokeWidth, AutoSizeUtils
                        .dp2px(
                            context,
                            1f
                        )
            )
                    .toFloat()

        pointToDown = ta.getBoolean(R.styleable.SmartIndicatorView_indicatorToDown, true)

        ta.recycle()

        // One arm is the hypotenuse of half the width and the full height. Example: width 14 and
        // height 8 give sqrt(49 + 64), about 10.63.
        indicatorLength =
                sqrt(
                    indicatorHeight * indicatorHeight + indicatorWidth / 2f
                            * (indicatorWidth / 2f)
                )

        paint.let {
            it.color = indicatorColor
            it.strokeWidth = strokeWidth
            it.isDither = true
            it.isAntiAlias = true
            it.style = Paint.Style.STROKE
            it.strokeCap = Paint.Cap.ROUND
            it.strokeJoin = Paint.Join.ROUND
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!hasMeasure) {
            hasMeasure = false
            val startX = measuredWidth / 2f - indicatorWidth / 2
            val endX = startX + indicatorWidth
            val middleX = measuredWidth / 2f
            val middleY = measuredHeight / 2f
            // Example with pointToDown, a view height of 20 and an indicator height of 8: middleY
            // is 10, the arm ends are at y 6 and the tip is at y 14, so the chevron points down.
            val startY = middleY + if (pointToDown) -indicatorHeight / 2f else indicatorHeight / 2f  //将y轴换为坐标轴，向下为负值（android反之）
            val endY = middleY + if (pointToDown) indicatorHeight / 2f else -indicatorHeight / 2f

            pointLeft.set(startX, startY)
            pointMiddle.set(middleX, endY)
            pointRight.set(endX, startY)
            setPath()
        }
    }

    private fun setPath() {
        path.reset()
        path.moveTo(pointLeft.x, pointLeft.y)
        path.lineTo(pointMiddle.x, pointMiddle.y)
        path.lineTo(pointRight.x, pointRight.y)
    }

    /**
     * The arm length is truncated before doubling. Example: 10.63 becomes 10, so the minimum width
     * is 20 plus padding.
     */
    override fun getSuggestedMinimumWidth(): Int =
        paddingLeft + paddingRight + indicatorLength.toInt() * 2

    override fun getSuggestedMinimumHeight(): Int =
        paddingTop + paddingBottom + indicatorHeight.toInt()

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }


    //x,y轴计算公式化简
    fun up() {
        if (!pointToDown) return
        pointToDown = false

        val startX = width / 2 - indicatorWidth / 2
        val endX = startX + indicatorWidth

        // This is the lower level: the arm ends move down to it while the tip moves up from it to
        // the arms' old y, so the two swap places.
        val startY = height / 2 + indicatorHeight / 2

        val leftRightY = pointLeft.y

        // How much the arm is longer than half the width. Example: 10.63 - 7 = 3.63.
        val expandX = indicatorLength - indicatorWidth / 2f

        val animator =
            ValueAnimator.ofInt(0, 800)
        animator.addUpdateListener {

            val current = it.animatedValue as Int
            // The fraction comes from the animated value, so the interpolator set below shapes it,
            // with steps of 1/800.
            val fraction = current / 800f

            val leftY = leftRightY + (startY - leftRightY) * fraction
            val middleY = startY + (leftRightY - startY) * fraction

            pointLeft.y = leftY
            pointRight.y = leftY
            pointMiddle.y = middleY

            // The spread rises to its peak at the halfway point and falls back to zero, so the
            // ends swing outward while the chevron passes through flat. Example: with expandX
            // 3.63, each end is 3.63 px further out at fraction 0.5.
            val expandRightLeft = if (fraction <= 0.5f) expandX * fraction else expandX * (1 - fraction)

            pointLeft.x = startX - 2 * expandRightLeft
            pointRight.x = endX + 2 * expandRightLeft

            setPath()
            invalidate()
        }

        animator.duration = 800L
        animator.interpolator = (SpringInterpolator())
        animator.start()
    }

    fun down() {
        if (pointToDown) return
        pointToDown = true

        val startX = width / 2 - indicatorWidth / 2
        val endX = startX + indicatorWidth

        // startY is the upper level the arm ends move to, and endY is the lower level the tip
        // moves to.
        val startY = height / 2 - indicatorHeight / 2
        val endY = height / 2 + indicatorHeight / 2

        // The animation starts from the current points, so it begins from wherever the chevron is
        // drawn.
        val leftRightY = pointLeft.y
        val middlePointY = pointMiddle.y
        val expandX = indicatorLength - indicatorWidth / 2f

        val animator =
            ValueAnimator.ofInt(0, 800)
        animator.addUpdateListener {

            val current = it.animatedValue as Int
            val fraction = current / 800f

            val leftY = leftRightY + (startY - leftRightY) * fraction
            val middleY = middlePointY + (endY - middlePointY) * fraction

            pointLeft.y = leftY
            pointRight.y = leftY
            pointMiddle.y = middleY

            val expandRightLeft =
                if (fraction <= 0.5f) expandX * fraction else expandX * (1 - fraction)

            pointLeft.x = startX - 2 * expandRightLeft
            pointRight.x = endX + 2 * expandRightLeft

            setPath()
            invalidate()
        }

        // The duration matches the 0 to 800 value range, so the value runs at about one step per
        // millisecond before interpolation.
        animator.duration = 800L
        animator.interpolator = (SpringInterpolator())
        animator.start()
    }

}
