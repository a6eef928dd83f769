/*
 * Draws a rounded indicator for a ViewPager backed by a LoopViewPagerAdapter: a light track across
 * the full width and a gradient thumb half the view's width that moves with the pager. setup
 * registers the view as a page change listener. onPageScrolled and onPageScrollStateChanged store
 * the position, offset and scroll state and request a redraw, and onDraw turns these values into
 * the thumb's left and right edges. When the pager is idle, the thumb snaps to a slot chosen from
 * the current item; while scrolling, it follows position plus offset. onMeasure must run before
 * onDraw because it sizes the track and creates the gradient.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.fenvonia.trucpal.module.tabhome.LoopViewPagerAdapter

class VPIndicatorView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {
    private val rectF = RectF()
    private val bgColor = Color.parseColor("#CDDBEE")
    private val startColor = Color.parseColor("#6F9EFF")
    private val endColor = Color.parseColor("#2065F3")
    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }
    private var corner = 0f
    private var viewPager: ViewPager? = null
    private var adapter: LoopViewPagerAdapter<*>? = null
    // Gradient from 0 to half the width in local coordinates, the same width as the thumb; it is
    // created on the first measure only.
    private lateinit var halfIndicatorShader: LinearGradient
    private var state: Int = 0
    private var position: Int = 0
    private var positionOffset: Float = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rectF.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        // A radius of half the height gives fully rounded ends.
        corner = rectF.height() / 2

        if (!::halfIndicatorShader.isInitialized) {
            halfIndicatorShader = LinearGradient(
                0f, 0f, rectF.width() / 2, 0f, startColor, endColor, Shader.TileMode.CLAMP
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn, not even the track, until setup has run and the adapter reports more
        // than one page; a null adapter counts as 0 pages.
        if (viewPager == null ||
            (adapter?.pagerCount ?: 0) <= 1
        ) return

        paint.color = bgColor
        canvas.drawRoundRect(rectF, corner, corner, paint)

        val count = adapter!!.pagerCount
        val positionWhenBinding = viewPager!!.currentItem
        // The thumb is always half the view's width.
        val pageWidth = width / 2f
        // Idle case, with width 200 and pageWidth 100: for two pages, item 1 gives 0..100 and item
        // 2 gives 100..200. With more pages, item 1 gives 0..100, item 2 gives 50..150 and any
        // other item gives 100..200.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            val (left, right) =
                if (count == 2) {
                    Pair(positionWhenBinding * pageWidth - pageWidth, positionWhenBinding * pageWidth)
                } else {
                    when (positionWhenBinding) {
                        1 -> {
                            Pair(pageWidth - pageWidth, pageWidth)
                        }
                        2 -> {
                            Pair(pageWidth - pageWidth / 2, pageWidth - pageWidth / 2 + pageWidth)
                        }
                        else -> {
                            Pair(pageWidth, pageWidth + pageWidth)
                        }
                    }
                }

            // Translating the gradient by left lines its start color up with the thumb's left
            // edge. The shader is cleared afterwards so the next track draw uses the plain color.
            paint.shader =
                shader.apply {
                    val matrix = Matrix()
                    this.getLocalMatrix(matrix)
                    matrix.setTranslate(left, 0f)
                    this.setLocalMatrix(matrix)
                }
            canvas.drawRoundRect(left, 0f, right, height.toFloat(), corner, corner, paint)

            paint.shader = null

            return
        }

        // Scrolling case, width 200: with two pages, position 1 and offset 0.5 give a right edge
        // of min(100+1+50, 200) = 151 and a left edge of 51. Otherwise leftFull = 2*50 + 0.5*50 =
        // 125, so the thumb spans 25..125. The right edge is clamped to the width, and the left
        // edge is right minus pageWidth.
        val (left, right) =
            if (count == 2) {
                Pair(
                    (position * pageWidth + 1 +
                            positionOffset * pageWidth)
                        .coerceAtMost(width.toFloat()) - pageWidth,
                    (position * pageWidth + 1 +
                            positionOffset * pageWidth)
                        .coerceAtMost(width.toFloat())
                )
            } else {
                val leftFull = ((position + 1) * (pageWidth / 2) +
                        positionOffset * (pageWidth / 2))
                Pair(
                    leftFull.coerceAtMost(width.toFloat()) - pageWidth,
                    leftFull.coerceAtMost(width.toFloat())
                )
            }

        paint.shader =
            shader.apply {
                val matrix = Matrix()
                this.getLocalMatrix(matrix)
                matrix.setTranslate(left, 0f)
                this.setLocalMatrix(matrix)
            }
        canvas.drawRoundRect(left, 0f, right, height.toFloat(), corner, corner, paint)

        paint.shader = null
    }

    private val shader: Shader
        get() = halfIndicatorShader

    // Stores the pager and adapter that onDraw reads, and registers this view for scroll
    // callbacks.
    fun setup(vp: ViewPager, adapter: LoopViewPagerAdapter<*>?) {
        viewPager = vp
        this.adapter = adapter
        vp.addOnPageChangeListener(this)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        this.position = position
        this.positionOffset = positionOffset
        // postInvalidate can request the redraw from any thread; the drawing itself happens in
        // onDraw.
        postInvalidate()
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {
        // Returning to SCROLL_STATE_IDLE makes onDraw snap the thumb to the slot for the current
        // item.
        this.state = state
        postInvalidate()
    }
}
