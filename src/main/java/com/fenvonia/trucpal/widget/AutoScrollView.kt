/*
 * Shows one text label at a time and periodically animates a vertical scroll to the next label,
 * wrapping after the last. A self-reposting Runnable starts a 1250 ms ValueAnimator. The
 * animator's progress, held in scrollPercent, drives onDraw, which paints the current label
 * shifted upward with the following label just below it. setData may replace the labels while a
 * scroll is running, and the newDataSet flag makes the end of that animation restart at index 0.
 * Width-fitted labels are cached until the view size changes, and scrolling stops on detach or
 * when a LifecycleOwner context is destroyed.
 */
package com.fenvonia.trucpal.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fenvonia.trucpal.R

class AutoScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint()
    private val map: HashMap<String, CharSequence> = HashMap()
    private var animator: ValueAnimator? = null
    private var scrollPercent: Float = 0f
    private var drawIndex: Int = 0
    private var newDataSet: Boolean = false
    /**
     * Each run starts one scroll and reposts itself 5000 ms later, so a label rests for about 3750
     * ms between scrolls.
     */
    private val job = object: Runnable {
            override fun run() {
                animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 1250
                    addUpdateListener {
                        scrollPercent = it.animatedValue as Float
                        postInvalidate()
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        // Resetting scrollPercent before the redraw makes the new current label
                        // appear unshifted where the incoming label had just arrived.
                        override fun onAnimationEnd(animation: Animator) {
                            scrollPercent = 0f
                            // After setData the label count may differ, so the index restarts at
                            // the first label instead of advancing.
                            if (newDataSet) {
                                newDataSet = false
                                drawIndex = 0
                            } else {
                                drawIndex++
                            }
                            // Wraps the index, so with 3 labels it cycles 0, 1, 2, 0.
                            if (drawIndex == labels.size) {
                                drawIndex = 0
                            }
                            postInvalidate()
                        }
                    })
                    start()
                }
                postDelayed(this, 5000)
            }
    }

    private var labels: ArrayList<CharSequence> = arrayListOf()

    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Stops the pending run and the animator so no further redraws or reposts happen after
            // the owner is destroyed.
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeCallbacks(job)
                animator?.removeAllUpdateListeners()
                animator?.removeAllListeners()
                animator?.cancel()
                source.lifecycle.removeObserver(this)
            }
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoScrollView, defStyleAttr, 0)
        val lightFontSize = typedArray.getDimensionPixelSize(R.styleable.AutoScrollView_lightFontSize, 40)
        val lightFontColor = typedArray.getColor(R.styleable.AutoScrollView_lightFontColor, Color.BLACK)
        typedArray.recycle()
        // Sample labels give the layout editor preview something to draw.
        if (isInEditMode) {
            labels.add("某某花50万买彩票中超级大奖100000000000000千万亿兆津巴布韦")
            labels.add("广州中汇金融账单自动扣款2230.84元，546.99元未还")
            labels.add("新闻联播就是那么好看")
        }
        paint.color = lightFontColor
        paint.isDither = true
        paint.isAntiAlias = true
        paint.textSize = lightFontSize.toFloat()
        startScroll()
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(lifecycleObserver)
        }
    }

    private fun startScroll(delay: Long = 0) {
        // With no labels nothing is scheduled, and a later setData schedules scrolling again.
        if (labels.size == 0) {
            drawIndex = 0
            scrollPercent = 0f
            return
        }
        if (delay == 0L) {
            invalidate()
        }
        // setData passes the running animation's elapsed play time, which pushes the next scroll
        // back by that amount.
        postDelayed(job, 5000 + delay)
    }

    override fun onDraw(canvas: Canvas) {
        if (labels.size == 0) return
        val start = paddingLeft
        val height = height
        val label = labels[drawIndex]
        val newLabel = calculateText(label)
        // Centres the text vertically, since ascent is negative. For example, height 100, ascent
        // -30 and descent 8 give a baseline of (100 - 8 + 30) / 2 = 61, so the glyphs span 31 to
        // 69.
        var labelOffset = (height - paint.descent() - paint.ascent()) / 2
        // A single label never scrolls, so no translation is applied.
        if (labels.size != 1) {
            canvas.save()
            // At scrollPercent 0.5 with height 100, both labels are drawn 50 px higher.
            canvas.translate(0f, -scrollPercent * height)
        }
        canvas.drawText(newLabel, 0, newLabel.length, start.toFloat(), labelOffset, paint)

        if (labels.size == 1) {
            return
        }
        // The next label sits one full height lower, so it reaches the centred position as
        // scrollPercent reaches 1.
        labelOffset += height
        val newLabel2: CharSequence = if (drawIndex == labels.size - 1) {
            calculateText(labels[0])
        } else {
            calculateText(labels[drawIndex + 1])
        }
        canvas.drawText(newLabel2, 0, newLabel2.length, start.toFloat(), labelOffset, paint)
        canvas.restore()
    }

    // Shortens the label with "..." until it fits the available width; results are cached per label.
    private fun calculateText(label: CharSequence): CharSequence {
        val newLabel = map[label.toString()]
        if (newLabel != null) {
            return newLabel
        }
        // Only the width inside the horizontal padding is available for text.
        val totalTextSize = width - paddingLeft - paddingRight
        var textWidth = paint.measureText(label, 0, label.length)
        val textSize = totalTextSize.toFloat()
        if (textWidth < textSize) {
            return label
        }
        // Each pass drops one more trailing character before the ellipsis, for example "abcdef"
        // gives "abcde...", then "abcd...", until the text fits.
        var i = 2
        var tempLabel = label.subSequence(0, label.length - 1).toString() + "..."
        textWidth = paint.measureText(tempLabel, 0, tempLabel.length)
        while (textWidth > textSize && i <= label.length) {
            tempLabel = label.subSequence(0, label.length - (i++)).toString() + "..."
            textWidth = paint.measureText(tempLabel, 0, tempLabel.length)
        }
        // Entries are keyed by the label's string form, so equal texts share one result.
        map[label.toString()] = tempLabel
        return tempLabel
    }

    fun setData(data: ArrayList<CharSequence>) {
        // Cancels the pending run so that startScroll leaves only one scheduled.
        removeCallbacks(job)
        labels.clear()
        labels.addAll(data)
        // Keeps the index valid when the new list is shorter.
        if (drawIndex >= labels.size) {
            drawIndex = 0
        }
        if (animator?.isRunning == true) {
            newDataSet = true
        }
        startScroll(animator?.currentPlayTime ?: 0L)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Cached truncations depend on the width, so they are dropped whenever the size changes.
        map.clear()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? LifecycleOwner)?.lifecycle?.addObserver(lifecycleObserver)
        // Removing the run first prevents a second scroll cycle from being scheduled alongside an
        // existing one.
        removeCallbacks(job)
        startScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(job)
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator?.cancel()
        // With the animation cancelled, this makes the next draw show the current label unshifted.
        scrollPercent = 0f
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(lifecycleObserver)
    }
}
