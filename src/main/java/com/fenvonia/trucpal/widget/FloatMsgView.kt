/*
 * A floating message view that the user drags vertically to dismiss. onInterceptTouchEvent records
 * the start position on DOWN and takes over the gesture once the finger has moved past the touch
 * slop. onTouchEvent then moves the view and fades it. On release the view either springs back to
 * originY or slides a full height away and calls the dismiss lambda. originY and downRawY are set
 * only on DOWN in onInterceptTouchEvent and are read by updatePosition and autoMoveToEdge.
 */
package com.fenvonia.trucpal.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The dismiss lambda runs at the end of a swipe-out animation. The no-argument dismiss() method
 * below is a separate path that removes the view itself.
 */
class FloatMsgView(context: Context, var resId: Int, var dismiss: (View) -> Unit) : FrameLayout(context) {

    var originX = 0f
    var originY = 0f
    var downX = 0f
    var downY = 0f
    var animator: ValueAnimator? = null
    var touchSlop = 0
    var downRawX = 0f
    var downRawY = 0f

    init {
        inflate(context, resId, this)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Returning true keeps the rest of the gesture coming here even when no child consumed DOWN.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> updatePosition(ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> autoMoveToEdge()
        }
        return true
    }

    private fun autoMoveToEdge() {
        // A release with no vertical offset, such as a tap, starts no animation.
        if (y != originY) {
            // The threshold is half the height. Example: with height 100, a 60px drag down slides
            // the view to originY + 100 and then dismisses it, while a 30px drag springs back over
            // 250 ms.
            if (abs(y - originY) > height / 2) {
                if (y > originY) {
                    animator = ValueAnimator.ofFloat(y, originY + height).apply {
                        duration = 120
                        addUpdateListener {
                            setY(it.animatedValue as Float)
                            // Alpha falls linearly with the offset and reaches 0 at a full height
                            // away.
                            alpha = 1 - abs((y - originY) / height)
                        }
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                dismiss(this@FloatMsgView)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationStart(animation: Animator) {
                            }
                        })
                        start()
                    }
                } else {
                    animator = ValueAnimator.ofFloat(y, originY - height).apply {
                        duration = 120
                        addUpdateListener {
                            setY(it.animatedValue as Float)
                            alpha = 1 - abs((y - originY) / height)
                        }
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                dismiss(this@FloatMsgView)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationStart(animation: Animator) {
                            }
                        })
                        start()
                    }
                }
            } else {
                // The spring-back has no end listener, so the view stays and is not dismissed.
                animator = ValueAnimator.ofFloat(y, originY).apply {
                    duration = 250
                    addUpdateListener {
                        setY(it.animatedValue as Float)
                        alpha = 1 - abs((y - originY) / height)
                    }
                    start()
                }
            }
        }
    }

    fun dismiss() {
        // Slides up by its own height while fading, and after the same 400 ms removes itself from
        // its parent, if it has one.
        animate().translationY(-height.toFloat()).alpha(0f).setDuration(400).start()
        postDelayed({ (parent as ViewGroup?)?.removeView(this) }, 400)
    }

    private fun updatePosition(ev: MotionEvent) {
        // Raw screen coordinates are used because the view moves under the finger, so
        // view-relative coordinates would shift as it moves.
        var fy = originY + ev.rawY - downRawY
        // Dragging moves the view only when its layout height is WRAP_CONTENT. The offset is
        // clamped to one height either way.
        if (layoutParams.height == FrameLayout.LayoutParams.WRAP_CONTENT) {
            fy = fy.coerceAtLeast(originY - height)
            fy = fy.coerceAtMost(originY + height)
            y = fy
            alpha = 1 - abs((fy - originY) / height)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var intercept = false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // originY is the current y, which is a mid-animation position if an animator was
                // running. That animator is cancelled so the new drag starts from where the view
                // is now.
                originX = x
                originY = y
                downX = ev.x
                downY = ev.y
                downRawX = ev.rawX
                downRawY = ev.rawY
                animator?.cancel()
            }
            MotionEvent.ACTION_MOVE -> {
                // View-relative coordinates work here because the view has not moved yet before it
                // intercepts.
                val dx = downX.toDouble() - ev.x
                val dy = downY.toDouble() - ev.y
                val distance = sqrt(dx.pow(2.0) + dy.pow(2.0))
                if (distance > touchSlop) {
                    intercept = true
                }
            }
        }
        return intercept
    }
}
