/*
 * A small loading indicator of three dark dots, a larger one between two smaller ones, with one
 * dot at a time drawn darker. Sizes are fixed in dp at construction, and onMeasure ignores the
 * parent's specs. doAnimation starts a loop on the view's message queue that moves the darker dot
 * every 180 ms and ends once the view is detached.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import me.jessyan.autosize.utils.AutoSizeUtils

class MiniProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()

    private var deepIndex = 1
    private var fadeAlpha = (255 * .4f).toInt()
    /**
     * 255 * .4 gives 102 and 255 * .5 gives 127 after truncation, so the darker dot is only
     * slightly darker.
     */
    private var deepAlpha = (255 * .5f).toInt()

    /**
     * onDraw draws at half these values, so they act as diameters.
     */
    private var bigPointRadius = 0
    private var smallPointRadius = 0
    private var anchorPointAx = 0f
    private var requireWidth = 0
    private var anchorPointy = 0f
    private var anchorPointBx = 0f
    private var anchorPointCx = 0f

    init {
        paint.color = Color.parseColor("#212121")
        paint.isDither = true
        paint.isAntiAlias = true

        bigPointRadius = AutoSizeUtils.dp2px(context, 9f)
        smallPointRadius = AutoSizeUtils.dp2px(context, 7f)

        anchorPointAx = AutoSizeUtils.dp2px(context, 3.5f) + 3f
        requireWidth = AutoSizeUtils.dp2px(context, 29f)

        anchorPointy = bigPointRadius / 2f + 3f
        anchorPointBx = requireWidth / 2f + 3f
        // The 3 px offsets leave a border on every side. Cx equals requireWidth + 6 - Ax, so the
        // outer dots mirror each other around the middle dot at requireWidth / 2 + 3.
        anchorPointCx = requireWidth - anchorPointAx + 6
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(requireWidth + 6, bigPointRadius + 6)
    }

    override fun onDraw(canvas: Canvas) {
        paint.alpha = if (deepIndex==0) deepAlpha else fadeAlpha
        canvas.drawCircle(anchorPointAx, anchorPointy, smallPointRadius / 2f, paint)
        paint.alpha = if (deepIndex==1) deepAlpha else fadeAlpha
        canvas.drawCircle(anchorPointBx, anchorPointy, bigPointRadius / 2f, paint)
        paint.alpha = if (deepIndex==2) deepAlpha else fadeAlpha
        canvas.drawCircle(anchorPointCx, anchorPointy, smallPointRadius / 2f, paint)
    }

    fun doAnimation() {
        post(object : Runnable {
            override fun run() {
                if (!isAttachedToWindow) return
                // Cycles deepIndex 0, 1, 2, 0 so the darker dot walks left to right and wraps.
                deepIndex++
                if (deepIndex > 2) deepIndex = 0
                invalidate()
                postDelayed(this, 180)
            }
        })
    }


}
