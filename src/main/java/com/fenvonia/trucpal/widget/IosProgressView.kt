/*
 * Draws a spinner: a fixed 120dp rounded dark square with a rotating ring inside. onMeasure fixes
 * the size and builds the ring and gradient once. onDraw rotates the canvas by degrees before
 * painting them. doAnimation keeps advancing degrees and redrawing until the view is detached.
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
import me.jessyan.autosize.utils.AutoSizeUtils

class IosProgressView : View {
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : super(context,
        attributeSet,
        defStyleAttr) {
        paint.isDither = true
        paint.isAntiAlias = true
        size = AutoSizeUtils.dp2px(context, 120f)
        radius = AutoSizeUtils.dp2px(context, 9f)
        corners = AutoSizeUtils.dp2px(context, 36f)
        bigCorners = AutoSizeUtils.dp2px(context, 15f).toFloat()
    }

    private val paint = Paint()
    private val path = Path()
    private val path2 = Path()
    private var shader: SweepGradient? = null

    private val size: Int
    private var degrees = 90f
    private val radius: Int
    private val corners: Int
    private val bigCorners: Float

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's measure specs.
        setMeasuredDimension(size, size)
        if (shader == null) {
            shader = SweepGradient(size / 2f, size / 2f, intArrayOf(Color.parseColor("#00ffffff"), Color.WHITE),
                floatArrayOf(0f, 0.85f))
            path.reset()
            path.addCircle(size / 2f, size / 2f, corners.toFloat(), Path.Direction.CCW)
            path2.reset()
            path2.addCircle(size / 2f, size / 2f, corners.toFloat() - radius, Path.Direction.CCW)
            // Subtracting the inner circle leaves a ring 9dp thick with a 36dp outer radius.
            path.op(path2, Path.Op.DIFFERENCE)
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = Color.parseColor("#BB000000")
        canvas.drawRoundRect(0f, 0f, size.toFloat(), size.toFloat(), bigCorners, bigCorners, paint)
        // The scrim color carried partial alpha. Restoring 255 keeps the ring fully opaque,
        // because the shader is drawn with the paint's alpha.
        paint.alpha = 255
        canvas.save()
        canvas.rotate(degrees, size / 2f, size / 2f)
        paint.shader = shader
        canvas.drawPath(path, paint)
        paint.shader = null
        paint.color = Color.WHITE

        // The dot sits midway across the ring's thickness at angle zero, where the gradient's
        // white end meets its transparent start, which gives the bright tail a round head.
        canvas.drawCircle(size / 2 + corners - radius / 2f, size / 2f, radius / 2f, paint)
        canvas.restore()
    }

    fun doAnimation() {
        post(object : Runnable {
            override fun run() {
                if (!isAttachedToWindow) return
                // One full turn takes 80 steps of 4.5 degrees, and past 360 the angle restarts at
                // 0.
                degrees += 4.5f
                if (degrees > 360) {
                    degrees = 0f
                }
                invalidate()
                postDelayed(this, 0)
            }
        })
    }

}
