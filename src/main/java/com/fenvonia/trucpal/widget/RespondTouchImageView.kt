/*
 * When respondMode is on, this image view plays a growing translucent circle from the touch point,
 * clipped to a rounded band at the top of a given rect. A touch released without moving past touch
 * slop counts as a click and calls clickFun. setCornerAndClipArea must be called before any touch
 * in respond mode, because rect is lateinit and read on ACTION_DOWN and in onDrawForeground. The
 * ripple grows by having onDrawForeground post another invalidate each frame until the radius
 * reaches the rect width. With respondMode off, all touch handling goes to the superclass.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.sqrt

/**
 * des:可以自定义click事件，自定义圆角矩形区域
 */
class RespondTouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    //是否选中响应水波纹模式，可设置为非选中，让其完全响应本身事件(比如listView)
    var respondMode = false
    /**
     * Distance in pixels a finger may move before the gesture stops counting as a click.
     */
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var hasMove = false
    var isTouching = false
    var downX = 0f
    var downY = 0f
    lateinit var rect: RectF
    var radius = 0f
    val paint = Paint()
    var corner = 0f
    val path = Path()
    lateinit var clipArea: RectF
    var clickFun: (() -> Unit)? = null

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = Color.parseColor("#55FBF8B1")
    }

    fun setCornerAndClipArea(rect: RectF, corner: Float) {
        this.rect = rect
        this.corner = corner
        //只裁剪头部圆角
        clipArea = RectF(rect.left, rect.top, rect.right, rect.top + corner * 2)
        // The clip covers only a band of height 2 * corner at the rect top. The path is reset
        // first, so each call replaces the previous area.
        path.reset()
        path.addRoundRect(clipArea, corner, corner, Path.Direction.CCW)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        if (isTouching) {
            canvas.save()
            canvas.clipPath(path)
            canvas.drawOval(
                downX - radius, downY - radius, downX + radius, downY + radius, paint
            )
            canvas.restore()

            // The radius grows 36 px per frame. Example: for a rect 300 wide, growth stops after
            // nine steps at 324.
            if (radius < rect.width()) {
                radius += 36F
                postInvalidate()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!respondMode) return super.onTouchEvent(event)
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                hasMove = false
                radius = 0F
                downX = x
                downY = y
                // A down outside rect returns false, so the view gets no further events for that
                // gesture and no ripple is drawn.
                isTouching = rect.contains(x, y)
                invalidate()
                return isTouching
            }
            MotionEvent.ACTION_MOVE -> {
                // Euclidean distance from the down point; once it passes touchSlop, hasMove stays
                // true for the rest of the gesture.
                val sqrt = sqrt((downX - x) * (downX - x) + (downY - y) * (downY - y))
                if (sqrt > touchSlop) {
                    hasMove = true
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                isTouching = false
                invalidate()
                // A gesture that moved falls through to the superclass instead of firing clickFun.
                if (!hasMove) {
                    clickFun?.invoke()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
