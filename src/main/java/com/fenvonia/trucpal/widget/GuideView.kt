/*
 * Dims the whole view with a translucent scrim and cuts a transparent hole in it. The hole follows
 * targetPath, or, when that is null, a circle or rounded rectangle built from rect. onDraw
 * rebuilds the hole from the current public fields on every draw, so changing them and
 * invalidating updates the cut-out. When targetPath is set, onTouchEvent records the press and
 * checks movement against the touch slop. On release it calls the onPathRegionClick callback only
 * for a still tap that began inside the path. setFloating(true) turns off both drawing and touch
 * handling.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.min
import kotlin.math.sqrt

class GuideView(
    context: Context,
    var targetPath: Path? = null,//目标区域的路径
    var rect: RectF,//目标View区域
    var corner: Float,//目标Vie圆角矩形区域的圆角大小
    var isCircle: Boolean,//是否是圆形
    var radiusOffset: Int//半径偏移量，目前用于增大圆的半径
) : FrameLayout(context) {

    private val paint = Paint()
    private val path = Path()

    private val dstOut = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    private var downX: Float = 0f
    private var downY: Float = 0f

    /**
     * Starts true so that a release with no earlier press in this view never counts as a tap.
     */
    private var hasMove: Boolean = true
    private val touchSlop: Int
    private var isPathRegionClick = false

    private var floating = false

    private var onPathRegionClick: (() -> Unit)? = null

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Without this, FrameLayout would skip onDraw and no scrim would appear.
        setWillNotDraw(false)
        paint.isAntiAlias = true
        paint.isDither = true
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        hasMove = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (floating) return
        path.reset()
        if (targetPath != null) {
            path.set(targetPath!!)
        } else {
            if (isCircle) {
                // The radius is half the shorter side plus radiusOffset: a 100×60 rect with offset
                // 10 gives a circle of radius 40 at the rect's center.
                path.addCircle(rect.centerX(),
                    rect.centerY(),
                    (min(rect.width(), rect.height()) / 2 + radiusOffset), Path.Direction.CCW)
            } else {
                path.addRoundRect(rect, corner, corner, Path.Direction.CCW)
            }
        }
        path.close()
        canvas.save()
        // Drawing into an off-screen layer lets DST_OUT erase only the scrim painted here, so the
        // content behind this view is untouched when the layer is composited.
        val layerId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        } else {
            canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        }
        canvas.drawColor(Color.parseColor("#99000000"))
        paint.xfermode = dstOut
        canvas.drawPath(path, paint)
        canvas.restoreToCount(layerId)
        canvas.restore()
    }

    fun setOnPathRegionClick(onPathRegionClick: (() -> Unit)?) {
        this.onPathRegionClick = onPathRegionClick
    }

    fun setFloating(b: Boolean) {
        floating = b
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (floating) return false
        if (targetPath != null) {
            val x = event.rawX
            val y = event.rawY
            when (event.action) {
                // Returning true on the press keeps the MOVE and UP events of this gesture coming
                // to this view.
                MotionEvent.ACTION_DOWN -> {
                    downX = x
                    downY = y
                    hasMove = false
                    isPathRegionClick = isContains(x.toInt(), y.toInt())
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaX = downX - x
                    val deltaY = downY - y
                    // Uses the straight-line distance from the press. Once it passes the slop, the
                    // gesture stays a drag until the next press.
                    if (sqrt(deltaX * deltaX + deltaY * deltaY) > touchSlop) {
                        hasMove = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (!hasMove && isPathRegionClick) {
                        onPathRegionClick?.invoke()
                        return true
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun isContains(x: Int, y: Int): Boolean {
        val rectF = RectF()
        targetPath?.computeBounds(rectF, true)
        val region = Region()
        // Region.setPath needs a clip region, and the path's own bounds keep the whole shape
        // inside it.
        region.setPath(targetPath!!,
            Region(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt()))
        return region.contains(x, y)
    }
}
