/*
 * Fills a white cloud outline whose bumps flow outward from the centre in a loop. onMeasure builds
 * rest points from the measured size in setPath2, which copies them into the real* points and
 * builds the path. Each doAnimation frame moves the real* points between rest positions and
 * rebuilds the path, and onDraw only fills it. The rest points stay at zero until the first
 * measure.
 */
package com.fenvonia.trucpal.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class CloudView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    private val path = Path()

    /**
     * Size the rest points were built for; a change triggers a rebuild, and realSetPath uses it
     * for the bottom corners.
     */
    private var w = 0
    private var h = 0

    private val paint = Paint()

    // view's points

    private val lp1 = PointF()
    private val lp2 = PointF()
    private val lp3 = PointF()
    private val lp4 = PointF()
    private val pm = PointF()
    private val rp1 = PointF()
    private val rp2 = PointF()
    private val rp3 = PointF()
    private val rp4 = PointF()

    /**
     * Control points: lapN bends the curve ending at lpN+1 (lap4 bends the one ending at pm), and
     * rapN bends the curve ending at rpN.
     */
    private val lap1 = PointF()
    private val lap2 = PointF()
    private val lap3 = PointF()
    private val lap4 = PointF()
    private val rap1 = PointF()
    private val rap2 = PointF()
    private val rap3 = PointF()
    private val rap4 = PointF()

    // interpolated points actually drawn

    private val realLp1 = PointF()
    private val realLp2 = PointF()
    private val realLp3 = PointF()
    private val realLp4 = PointF()
    private val realRp1 = PointF()
    private val realRp2 = PointF()
    private val realRp3 = PointF()
    private val realRp4 = PointF()

    private val realLap1 = PointF()
    private val realLap2 = PointF()
    private val realLap3 = PointF()
    private val realLap4 = PointF()
    private val realRap1 = PointF()
    private val realRap2 = PointF()
    private val realRap3 = PointF()
    private val realRap4 = PointF()

    init {
        paint.apply {
            color = 0xffffffff.toInt()
            isDither = true
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    private var hasInit = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This runs after super.onMeasure so setPath2 sees the new size; hasInit also catches a
        // first 0 × 0 measure, which would match the initial w and h.
        if (!hasInit || measuredWidth != w || measuredHeight != h) {
            hasInit = true
            setPath2()
        }
    }

    /**
     * With w = 200 and h = 100, baseHeight is 60, giving lp1 = (-80, 100), lp2 = (0, 60), pm =
     * (100, 2.7) and rp4 = (280, 100); lap4 and rap1 get y = -2.58, above the view, to round the
     * peak.
     */
    private fun setPath2() {
        w = measuredWidth
        h = measuredHeight
        val baseHeight = h * 0.6f
        lp1.set(-w * 0.40f, h.toFloat())
        lp2.set(0f, baseHeight)
        lp3.set(w * 0.25f, baseHeight * 0.24f)
        lp4.set(w * 0.41f, baseHeight * 0.09f)
        pm.set(w * 0.5f, baseHeight * 0.045f)
        rp1.set(w * 0.59f, baseHeight * 0.09f)
        rp2.set(w * 0.75f, baseHeight * 0.24f)
        rp3.set(w.toFloat(), baseHeight)
        rp4.set(w * 1.4f, h.toFloat())

        lap1.set(-w * 0.3f, h * 0.8f)
        lap2.set(-w * 0.01f, baseHeight * 0.31f)
        lap3.set(w * 0.325f, baseHeight * 0.049f)
        lap4.set(w * 0.443f, -baseHeight * 0.043f)
        rap1.set(w * 0.557f, -baseHeight * 0.043f)
        rap2.set(w * 0.675f, baseHeight * 0.049f)
        rap3.set(w * 1.01f, baseHeight * 0.31f)
        rap4.set(w * 1.3f, h * 0.8f)


        realLp1.set(lp1)
        realLp2.set(lp2)
        realLp3.set(lp3)
        realLp4.set(lp4)
        realRp1.set(rp1)
        realRp2.set(rp2)
        realRp3.set(rp3)
        realRp4.set(rp4)

        realLap1.set(lap1)
        realLap2.set(lap2)
        realLap3.set(lap3)
        realLap4.set(lap4)
        realRap1.set(rap1)
        realRap2.set(rap2)
        realRap3.set(rap3)
        realRap4.set(rap4)


        realSetPath()
    }

    /**
     * Quadratic curves run left to right through the end points, then lines return along the
     * bottom; the fill closes the shape, so the area under the curve is painted.
     */
    private fun realSetPath() {
        path.reset()

        path.moveTo(realLp1.x, realLp1.y)
        path.quadTo(realLap1.x, realLap1.y, realLp2.x, realLp2.y)
        path.quadTo(realLap2.x, realLap2.y, realLp3.x, realLp3.y)
        path.quadTo(realLap3.x, realLap3.y, realLp4.x, realLp4.y)
        path.quadTo(realLap4.x, realLap4.y, pm.x, pm.y)

        path.quadTo(realRap1.x, realRap1.y, realRp1.x, realRp1.y)
        path.quadTo(realRap2.x, realRap2.y, realRp2.x, realRp2.y)
        path.quadTo(realRap3.x, realRap3.y, realRp3.x, realRp3.y)
        path.quadTo(realRap4.x, realRap4.y, realRp4.x, realRp4.y)

        // realRp4 can lie past the right edge, so these lines pull the outline to the view's
        // bottom corners.
        path.lineTo(w.toFloat(), h.toFloat())
        path.lineTo(0f, h.toFloat())
        path.lineTo(realLp1.x, realLp1.y)


    }


    var animator: ValueAnimator? = null

    /**
     * Listeners are removed first so no update callback rebuilds the path once cancelled.
     */
    fun cancelAnimation() {
        animator?.removeAllUpdateListeners()
        animator?.cancel()
    }

    fun doAnimation() {
        val animator = ValueAnimator.ofInt(3000).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 3000
        }
        this.animator = animator

        animator.addUpdateListener {
            val value = it.animatedValue as Int

            // p runs toward 1 over each 3000 ms cycle. Every real point moves from its inner
            // neighbour, the next point toward pm, out to its own rest spot. On RESTART each point
            // jumps back one place, so the bumps appear to flow outward.
            val p = value / 3000f
            realLp1.set(lp2.x + (lp1.x - lp2.x) * p, lp2.y + (lp1.y - lp2.y) * p)
            // With w = 200, h = 100 and p = 0.5, realLp2 sits midway between lp3 (50, 14.4) and
            // lp2 (0, 60), at (25, 37.2).
            realLp2.set(lp3.x + (lp2.x - lp3.x) * p, lp3.y + (lp2.y - lp3.y) * p)
            realLp3.set(lp4.x + (lp3.x - lp4.x) * p, lp4.y + (lp3.y - lp4.y) * p)
            realLp4.set(pm.x + (lp4.x - pm.x) * p, pm.y + (lp4.y - pm.y) * p)

            // The right side mirrors this, moving from pm or the rp to its left out rightward.
            realRp1.set(pm.x + (rp1.x - pm.x) * p, pm.y + (rp1.y - pm.y) * p)
            realRp2.set(rp1.x + (rp2.x - rp1.x) * p, rp1.y + (rp2.y - rp1.y) * p)
            realRp3.set(rp2.x + (rp3.x - rp2.x) * p, rp2.y + (rp3.y - rp2.y) * p)
            realRp4.set(rp3.x + (rp4.x - rp3.x) * p, rp3.y + (rp4.y - rp3.y) * p)

            // Control points follow the same rule, in step with the end points they bend.
            realLap1.set(lap2.x + (lap1.x - lap2.x) * p, lap2.y + (lap1.y - lap2.y) * p)
            realLap2.set(lap3.x + (lap2.x - lap3.x) * p, lap3.y + (lap2.y - lap3.y) * p)
            realLap3.set(lap4.x + (lap3.x - lap4.x) * p, lap4.y + (lap3.y - lap4.y) * p)
            realLap4.set(pm.x + (lap4.x - pm.x) * p, pm.y + (lap4.y - pm.y) * p)

            realRap1.set(pm.x + (rap1.x - pm.x) * p, pm.y + (rap1.y - pm.y) * p)
            realRap2.set(rap1.x + (rap2.x - rap1.x) * p, rap1.y + (rap2.y - rap1.y) * p)
            realRap3.set(rap2.x + (rap3.x - rap2.x) * p, rap2.y + (rap3.y - rap2.y) * p)
            realRap4.set(rap3.x + (rap4.x - rap3.x) * p, rap3.y + (rap4.y - rap3.y) * p)

            realSetPath()
            invalidate()


        }
        // Linear keeps the flow at constant speed; the default easing would slow it at each end of
        // the cycle.
        animator.interpolator = LinearInterpolator()
        animator.start()

    }


    private fun setPath() {
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        val p1 = width * 0.25f
        val p2 = width * 0.41f
        val p3 = width * 0.50f
        val p4 = width * 0.59f
        val p5 = width * 0.75f
        val p6 = width * 1.00f

        val q1 = height * 0.6f * 0.24f
        val q2 = height * 0.6f * 0.09f
        val q3 = height * 0.6f * 0.31f
        val q4 = height * 0.6f * 0.049f
        val q5 = height * 0.6f * -0.043f

        path.reset()
        path.moveTo(0f, height * 0.6f)
        path.quadTo(width * -0.01f, q3, p1, q1)
        path.quadTo(width * 0.325f, q4, p2, q2)


        path.quadTo(width * 0.443f, q5, p3, height * 0.6f * 0.045f)
        path.quadTo(width * 0.557f, q5, p4, q2)


        path.quadTo(width * 0.675f, q4, p5, q1)
        path.quadTo(width * 1.01f, q3, p6, height * 0.6f)
        path.lineTo(width, height)
        path.lineTo(0f, height)
        path.lineTo(0f, height * 0.6f)

    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }
}
