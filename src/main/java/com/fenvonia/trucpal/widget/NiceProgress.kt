package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Eight-spoke spinner that steps 45° every 66 ms, about one turn per 528 ms.
 */
class NiceProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    private var lineWidth = 0f
    private var padding = 0f
    private var rotateDegrees = 0
    private var anim = false

    init {
        paint.isDither = true
        paint.isAntiAlias = true
        paint.strokeWidth = AutoSizeUtils.dp2px(context, 3f).toFloat()
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = Color.WHITE
        lineWidth = AutoSizeUtils.dp2px(context, 9f).toFloat()
        padding = AutoSizeUtils.dp2px(context, 2f).toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always 44 dp square; the parent's measure specs are ignored.
        val size = AutoSizeUtils.dp2px(context, 44f)
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        for (index in 0..7) {
            canvas.save()
            // Spokes sit 45° apart, trailing the lead spoke. save/restore undoes each spoke's
            // rotation.
            canvas.rotate(-45f * index + rotateDegrees, width / 2f, height / 2f)
            // Alpha falls from 255 for spoke 0 to 31 for spoke 7, giving a fading tail.
            paint.alpha = ((8 - index.toFloat()) / 8 * 255).toInt()
            canvas.drawLine(width / 2f, padding, width / 2f, padding + lineWidth, paint)
            canvas.restore()
        }
    }

    fun start() {
        anim = true
        postDelayed(object : Runnable {
            override fun run() {
                if (anim.not()) return
                rotateDegrees += 45
                // Wraps the angle so it stays within one turn.
                if (rotateDegrees > 360) rotateDegrees = 0
                invalidate()
                postDelayed(this, 66)
            }

        }, 66)
    }

    /**
     * Only clears the flag. The pending tick sees it and stops rescheduling, with no final redraw.
     */
    fun stop() {
        anim = false
    }
}
