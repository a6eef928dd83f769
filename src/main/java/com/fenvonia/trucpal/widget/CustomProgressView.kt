/*
 * Draws a spinning loading ring: a sweep gradient that fades from transparent to the start colour,
 * with a round dot at the opaque end. Sizes come from styled attributes, and the ring and shader
 * are built once in onMeasure. doAnimation rotates the drawing until the view is detached.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.fenvonia.trucpal.R
import me.jessyan.autosize.utils.AutoSizeUtils

class CustomProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()

    private var shader: SweepGradient? = null
    private val path = Path()
    private val path2 = Path()
    private var size = AutoSizeUtils.dp2px(context, 14f)
    private var radius = AutoSizeUtils.dp2px(context, 1.5f)
    private var corners = AutoSizeUtils.dp2px(context, 7f)
    private var degrees = 90f
    private var startColor = Color.parseColor("#0054F9")

    init {
        paint.apply {
            isDither = true
            isAntiAlias = true
        }

        val attributes =
            context.theme?.obtainStyledAttributes(
                attrs,
                R.styleable.CustomProgressView,
                0, 0
            )

        // Styleable indices: 3 is the view size, 2 the ring thickness, 0 the outer radius and 1
        // the colour; each defaults to the value above.
        size = attributes!!.getDimensionPixelSize(3, size)
        radius = attributes.getDimensionPixelSize(2, radius)
        corners = attributes.getDimensionPixelSize(0, corners)
        startColor = attributes.getColor(1, startColor)

        attributes.recycle()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always size × size, regardless of the parent's constraints.
        setMeasuredDimension(size, size)

        // Built only once, so later changes to size or corners are not picked up.
        if (shader == null) {
            shader = SweepGradient(
                size / 2f,
                size / 2f,
                intArrayOf(Color.parseColor("#00ffffff"), startColor),
                floatArrayOf(0f, 0.85f)
            )

            path.reset()
            path.addCircle(size / 2f, size / 2f, corners.toFloat(), Path.Direction.CCW)

            path2.reset()
            path2.addCircle(size / 2f, size / 2f, (corners.toFloat() - radius), Path.Direction.CCW)
            // Removing the inner circle leaves a ring radius thick; with the dp defaults it spans
            // 5.5 to 7 dp from the centre.
            path.op(path2, Path.Op.DIFFERENCE)
        }

    }

    override fun onDraw(canvas: Canvas) {
        // The previous frame's dot colour also set the paint alpha, so the alpha is reset before
        // the gradient draw.
        paint.alpha = 255
        canvas.save()
        canvas.rotate(degrees, size / 2f, size / 2f)
        paint.shader = shader
        canvas.drawPath(path, paint)
        paint.shader = null
        paint.color = startColor
        // The dot sits mid-thickness at angle 0, where the gradient wraps back from opaque to
        // transparent.
        canvas.drawCircle(((size / 2 + corners).toFloat() - radius / 2f), size / 2f, radius / 2f, paint)
        canvas.restore()

    }

    fun doAnimation() {
        post(object : Runnable {
            override fun run() {
                if (!isAttachedToWindow) {
                    return
                }
                // At 4.5° per run it takes 80 runs per turn; after 360 the next step, 364.5, wraps
                // to 0.
                degrees += 4.5f
                if (degrees > 360f)
                    degrees = 0f
                invalidate()
                postDelayed(this, 0)
            }

        })

    }
}
