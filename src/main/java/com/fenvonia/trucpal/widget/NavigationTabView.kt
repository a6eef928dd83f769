package com.fenvonia.trucpal.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.fenvonia.trucpal.R
import me.jessyan.autosize.utils.AutoSizeUtils
import kotlin.math.sqrt

/**
 * Four-tab bottom bar drawn entirely on the canvas. Sizes scale from a 375-wide design. A touch
 * highlights a tab on press and commits it on release if the finger has not moved.
 */
class NavigationTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private var vShadowSize = 0f
    private var mainSelectSize = 0f
    private var textSize = 0f
    private var dp5 = 0
    private var dp15 = 0
    private var dp25 = 0
    private var dp35 = 0
    private var dp11 = 0


    private val tabBgColor = Color.WHITE
    private val paint = Paint()
    private val bitmapRect = Rect()
    private val drawRect = Rect()
    private val firstDrawRect = RectF()
    private val selectColor = Color.parseColor("#0054F9")
    private val normalColor = Color.parseColor("#4E5969")
    private val msgBgColor = Color.parseColor("#F2464A")
    private val grayColor = Color.parseColor("#9C9C9C")
    private var selectIndex = 0
    private var hasMove = false
    private var msgCount = 0
    private lateinit var linearGradient: LinearGradient

    private val colorMode = SparseArray<PorterDuffColorFilter>()
    private var nowFilter: PorterDuffColorFilter? = null
    private var iconAlpha = 255
    private var iconAlpha2 = 255
    private var isAnim = false
    private var isNormalAnim = false

    private var fx = 0f
    private var fy = 0f
    private var fr = 0f
    private var transY = 0f
    private var sp10 = AutoSizeUtils.sp2px(context, 10f)
    private var dp3 = AutoSizeUtils.dp2px(context, 3f)

    private val tabMainN: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.tab_main_n)
    private val tabMainS: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.tab_main_s)
    private val tabFindN: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.tab_find_n)
    private val tabFindS: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.tab_find_s)
    private val tabMsgN: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.tab_msg_n)
    private val tabMsgS: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.tab_msg_s)
    private val tabMeN: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.tab_me_n)
    private val tabMeS: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.tab_me_s)

    var onTabClick: ((Int) -> Unit)? = null
    private val touchSlop: Int =
        ViewConfiguration.get(context).scaledTouchSlop

    private var downTabIndex = -1

    init {
        paint.isAntiAlias = true
        paint.isDither = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height follows width at 55/375 of it, so 1080 px wide gives 158 px high. The parent's
        // height spec is overridden.
        val myBarHeight = 55f * measuredWidth / 375
        mainSelectSize = 24f * measuredWidth / 375
        vShadowSize = 6f * measuredWidth / 375
        dp5 = (5f * measuredWidth / 375).toInt()
        dp15 = (15f * measuredWidth / 375).toInt()
        textSize = 10f * measuredWidth / 375
        dp25 = (24f * measuredWidth / 375).toInt()
        dp11 = (10f * measuredWidth / 375).toInt()
        dp35 = (24f * measuredWidth / 375).toInt()
        // Built only on the first measure, so it keeps that pass's vShadowSize. It fades from a
        // tint at y = vShadowSize to transparent at the top edge.
        if (!::linearGradient.isInitialized)
            linearGradient = LinearGradient(
                0f, vShadowSize, 0f, 0f,
                Color.parseColor("#40DCE8FB"), Color.TRANSPARENT, Shader.TileMode.CLAMP
            )
        setMeasuredDimension(measuredWidth, myBarHeight.toInt())
    }

    /**
     * Order matters: background and shadow go first, and the badge goes last so it overlaps the
     * message icon.
     */
    override fun onDraw(canvas: Canvas) {
        drawShadow(canvas)
        drawNormalTab(canvas)
        drawText(canvas)
        if (msgCount > 0) {
            drawMsgCount(canvas, msgCount)
        } else if (isInEditMode) {
            drawMsgCount(canvas, 100)
        }

    }

    /**
     * A selected or pressed tab passes its selected bitmap as drawBitmap's first image, which is
     * the one drawn when no animation flag is set.
     */
    private fun drawNormalTab(canvas: Canvas) {
        drawBitmap(
            canvas,
            if (isSelectIndex(0)) tabMainS else tabMainN,
            if (isSelectIndex(0)) tabMainN else tabMainS,
            percent(35),
            dp11,
            dp25,
            0
        )
        drawBitmap(
            canvas,
            if (isSelectIndex(1)) tabFindS else tabFindN,
            if (isSelectIndex(1)) tabFindN else tabFindS,
            percent(129),
            dp11,
            dp25,
            1
        )
        drawBitmap(
            canvas,
            if (isSelectIndex(2)) tabMsgS else tabMsgN,
            if (isSelectIndex(2)) tabMsgN else tabMsgS,
            percent(225),
            dp11,
            dp25,
            2
        )
        drawBitmap(
            canvas,
            if (isSelectIndex(3)) tabMeS else tabMeN,
            if (isSelectIndex(3)) tabMeN else tabMeS,
            percent(316),
            dp11,
            dp25,
            3
        )
    }

    private fun drawText(canvas: Canvas) {
        paint.textSize = textSize
        val text = "工作台"
        // Only the first label is centred on its column; the others start at fixed left offsets.
        val x = 47.5f * width / 375 - paint.measureText(text) / 2
        // Subtracting half of descent + ascent centres the glyphs on the 44/375 line instead of
        // resting the baseline on it.
        val y =
            44f * width / 375 - (paint.descent() + paint.ascent()) / 2
        drawText(canvas, text, x, y, 0)
        drawText(canvas, "发现", percent(131).toFloat(), y, 1)
        drawText(canvas, "消息", percent(225).toFloat(), y, 2)
        drawText(canvas, "财富", percent(318).toFloat(), y, 3)
    }


    /**
     * The white fill is clipped to below vShadowSize, so the top strip carries only the gradient.
     */
    private fun drawShadow(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(0f, vShadowSize, width.toFloat(), height.toFloat())
        canvas.drawColor(tabBgColor)
        canvas.restore()
        paint.color = Color.WHITE
        paint.shader = linearGradient
        canvas.drawRect(
            0f, 0f, width.toFloat(), vShadowSize, paint
        )
        // The paint is shared by every draw step, so the shader must be cleared here.
        paint.shader = null
    }

    private fun drawMsgCount(canvas: Canvas, msgCount: Int) {
        paint.color = msgBgColor
        paint.textSize = sp10.toFloat()
        val msg = if (msgCount > 99) "99+" else msgCount.toString()
        val msgWidth = paint.measureText(msg)
        val msgHeight = dp3 * 2 + sp10
        // The pill is never narrower than it is tall, so one digit gives a circle. With sp10 = 30
        // and dp3 = 9 the height is 48, and a 17 px digit only widens to 35, so 48 is used.
        val msgWidth2 = (msgWidth + dp3 * 2).coerceAtLeast(msgHeight.toFloat())

        val radius = msgHeight / 2f
        val msgX = percent(243).toFloat()
        paint.color = Color.WHITE
        // A white pill 2 px larger on each side is painted first, leaving a white ring around the
        // red one.
        canvas.drawRoundRect(
            msgX - 2,
            vShadowSize - 2,
            msgX + msgWidth2 + 2,
            vShadowSize + msgHeight + 2,
            radius + 1,
            radius + 1,
            paint
        )
        paint.color = msgBgColor
        canvas.drawRoundRect(
            msgX,
            vShadowSize,
            msgX + msgWidth2,
            vShadowSize + msgHeight,
            radius,
            radius,
            paint
        )
        paint.color = Color.WHITE
        paint.isFakeBoldText = true
        val msgY = vShadowSize - paint.ascent() + paint.descent()
        canvas.drawText(msg, msgX + (msgWidth2 - msgWidth) / 2, msgY, paint)
        paint.isFakeBoldText = false
    }

    fun setMsgCount(count: Int) {
        msgCount = count
        invalidate()
    }

    private fun getMainN(): Bitmap {
        return tabMainN
    }

    private fun getMainS(): Bitmap {
        return tabMainS
    }

    private fun isSelectIndex(i: Int): Boolean {
        // A tab under a pending press also counts as selected, so its icon switches on touch down
        // before release.
        return selectIndex == i || downTabIndex == i
    }

    // Scales a position from the 375-wide design to the current view width.
    private fun percent(i: Int): Int {
        return (i * width / 375f).toInt()
    }

    private fun drawBitmap(
        canvas: Canvas,
        n: Bitmap,
        s: Bitmap,
        x: Int,
        y: Int,
        size: Int,
        i: Int
    ) {
        // n's size is the source rect for both bitmaps, so each normal/selected pair must share
        // dimensions.
        bitmapRect.set(0, 0, n.width, n.height)
        drawRect.set(x, y, x + size, y + size)
        // While an animation flag is set, the selected tab crossfades n out and s in by
        // iconAlpha2. The pressed tab does the same under isAnim and the reverse otherwise. Alpha
        // goes back to 255 because the paint is shared.
        if ((isAnim || isNormalAnim) && selectIndex == i) {
            paint.alpha = 255 - iconAlpha2
            canvas.drawBitmap(n, bitmapRect, drawRect, paint)

            paint.alpha = iconAlpha2
            canvas.drawBitmap(s, bitmapRect, drawRect, paint)
            paint.alpha = 255
        } else if ((isAnim || isNormalAnim) && downTabIndex == i) {
            if (isAnim) {
                paint.alpha = 255 - iconAlpha2
                canvas.drawBitmap(n, bitmapRect, drawRect, paint)

                paint.alpha = iconAlpha2
                canvas.drawBitmap(s, bitmapRect, drawRect, paint)
                paint.alpha = 255
            } else {
                paint.alpha = iconAlpha2
                canvas.drawBitmap(n, bitmapRect, drawRect, paint)

                paint.alpha = 255 - iconAlpha2
                canvas.drawBitmap(s, bitmapRect, drawRect, paint)
                paint.alpha = 255
            }
        } else {
            canvas.drawBitmap(n, bitmapRect, drawRect, paint)
        }
    }

    private fun drawText(canvas: Canvas, text: String, x: Float, y: Float, i: Int) {
        paint.isFakeBoldText = true
        // Label colour follows only the committed selection, not a pending press.
        val select = i == selectIndex
        paint.color = if (select) selectColor else normalColor
        canvas.drawText(text, x, y, paint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val newX = event?.x ?: 0f
        val newY = event?.y ?: 0f
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // downX must be stored before pointToPosition runs, because it hit-tests on downX,
                // not on its own argument.
                downX = newX
                downY = newY
                downTabIndex = pointToPosition(event.y)
                // Only a touch on a tab claims the gesture; anywhere else the event goes to View's
                // default handling.
                if (downTabIndex >= 0) {
                    hasMove = false
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = downX - newX
                val dy = downY - newY
                val move = sqrt((dx * dx + dy * dy).toDouble())
                // Dragging past the system touch slop cancels the press. The highlight is dropped
                // and ACTION_UP will not fire a click.
                if (move > touchSlop) {
                    hasMove = true
                    downTabIndex = -1
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP -> {
                if (!hasMove) {
                    if (downTabIndex != selectIndex) {
                        // The new selection is committed before onTabClick runs, so the listener
                        // already sees it through isIndexSelected.
                        selectAtOnce()
                    }
                    // Fires on release even when the tab was already selected.
                    onTabClick?.invoke(downTabIndex)
                    return true
                } else {
                    invalidate()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                downTabIndex = -1
                invalidate()
            }
        }
        return super.onTouchEvent(event)
    }

    private fun selectAtOnce() {
        iconAlpha = 0
        iconAlpha2 = 255
        // Switches the selection at once, without an animator.
        selectIndex = downTabIndex
        isNormalAnim = false
        invalidate()
    }

    private fun doSelectAnim3() {
        isAnim = true
        val toMain = selectIndex == 0
        val dp = dp35 - dp25
        val startColor = if (toMain) Color.WHITE else grayColor
        val endColor = if (toMain) grayColor else Color.WHITE
        val cx = 47.5f * width / 375
        val y = 50f * width / 375
        val valueAnimator = ValueAnimator.ofArgb(startColor, endColor)
        valueAnimator.addUpdateListener {
            val color = it.animatedValue as Int
            nowFilter = colorMode.get(color)
            if (nowFilter == null) {
                nowFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                colorMode.put(color, nowFilter)
            }
            var scale = it.currentPlayTime / it.duration.toFloat()
            fx = cx
            fr = (dp25 + dp * (if (toMain.not()) scale else 1 - scale)) / 2
            fy = y - fr
            var scale3 = scale
            scale = if (toMain.not()) scale else 1 - scale
            val x3 = cx - dp25 / 2
            val y3 = y - dp5 * scale
            firstDrawRect.set(x3, y3 - dp25, (x3 + dp25).toFloat(), y3)
            iconAlpha = (255 * if (toMain) scale3 else 1 - scale3).toInt()
            iconAlpha2 = 255 - iconAlpha
            transY = if (toMain) scale3 * vShadowSize else vShadowSize - scale3 * vShadowSize
            invalidate()
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                selectIndex = downTabIndex
                isAnim = false
                invalidate()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        valueAnimator.duration = 200
        valueAnimator.start()
    }


    fun setOnTabClickListener(block: (Int) -> Unit) {
        onTabClick = block
    }

    /**
     * Setting downTabIndex as well stops a stale press from highlighting another tab. This also
     * fires onTabClick, so calling it from that listener would recurse.
     */
    fun setSelectIndex(index: Int) {
        selectIndex = index
        downTabIndex = index
        onTabClick?.invoke(index)
        invalidate()
    }

    /**
     * Unlike isSelectIndex, a pending press does not count here.
     */
    fun isIndexSelected(i: Int): Boolean {
        return selectIndex == i
    }

    /**
     * Four equal columns of width / 4 (integer division), each shrunk on both sides by 16/375 of
     * the width. At 1080 px, tab 1 covers x between 316.08 and 493.92. Tab 0 also accepts touches
     * in the shadow strip above vShadowSize; the others do not.
     */
    private fun pointToPosition(y: Float): Int {
        val itemW = width / 4
        val paddingW = 16f * width / 375
        for (index in 0..3) {
            val start = itemW * index
            val end = itemW * (index + 1)
            if (index == 0) {
                if (downX > start + paddingW && downX < end - paddingW) {
                    return index
                }
            } else {
                if (downX > start + paddingW && downX < end - paddingW && y >= vShadowSize) {
                    return index
                }
            }
        }
        return -1
    }

    private var downX = 0f
    private var downY = 0f
}
