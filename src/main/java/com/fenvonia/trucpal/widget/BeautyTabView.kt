/*
 * Draws a row of equal-width text tabs with a rounded pill indicator that slides between them as a
 * ViewPager2 scrolls, and reports taps on a tab. The height is fixed to the text size plus
 * vertical padding, and onMeasure derives the gap between tabs from the measured width.
 * onSizeChanged then renders two cached bitmaps: the plain labels, and a copy filled with the
 * indicator color and carrying bold labels. onDraw shows the plain layer and reveals the
 * highlighted layer only inside the pill at the current offset, so layout must run before the
 * first draw.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.viewpager2.widget.ViewPager2
import com.fenvonia.trucpal.core.R
import com.fenvonia.trucpal.ext.info
import me.jessyan.autosize.utils.AutoSizeUtils
import kotlin.math.roundToInt
import kotlin.math.sqrt

class BeautyTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    var tabs = arrayListOf<String>()
    var normalTextColor = Color.GRAY
    var selectTextColor = Color.WHITE
    var indicatorColor = Color.BLUE
    val paint = Paint()
    /**
     * Horizontal shift of the pill from the left padding, in pixels, set by the page-change
     * callback.
     */
    var offset = 0f
    var path = Path()
    var maxTabWidth = 0f
    var textSize = 0f
    var indicatorPaddingWidth = 0
    var indicatorPaddingHeight = 0
    /**
     * Shared width of every tab slot and of the pill: the widest label plus indicatorPaddingWidth
     * on each side.
     */
    var indicatorWidth = 0f
    /**
     * Gap between adjacent tab slots, computed in onMeasure.
     */
    var eachMargin = 0f
    val touchSlop = ViewConfiguration.get(
        context
    ).scaledTouchSlop
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var hasMove = false
    private var downTabIndex = 0

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.BeautyTabView, 0, 0).apply {
            textSize = getDimensionPixelSize(
                R.styleable.BeautyTabView_tabTextSize,
                AutoSizeUtils.sp2px(context, 14f)
            ).toFloat()
            normalTextColor = getColor(
                R.styleable.BeautyTabView_normalTabTextColor,
                Color.parseColor("#9c9c9c")
            )
            selectTextColor = getColor(
                R.styleable.BeautyTabView_selectTabTextColor,
                Color.WHITE
            )
            indicatorColor = getColor(
                R.styleable.BeautyTabView_indicatorBgColor,
                Color.parseColor("#0054F9")
            )
            indicatorPaddingWidth = getDimensionPixelSize(
                R.styleable.BeautyTabView_indicatorPaddingWidth,
                AutoSizeUtils.dp2px(context, 14f)
            )
            indicatorPaddingHeight = getDimensionPixelSize(
                R.styleable.BeautyTabView_indicatorPaddingHeight,
                AutoSizeUtils.dp2px(context, 7f)
            )
            // Labels come from the tabs attribute; without it a built-in list of four labels is
            // used.
            getTextArray(R.styleable.BeautyTabView_tabs).run {
                tabs = if (this == null) {
                    arrayListOf("全部", "待处理", "已同意", "已拒绝")
                } else {
                    arrayListOf<String>().apply {
                        this@run.forEach {
                            this.add(it.toString())
                        }
                    }
                }
            }
            recycle()
        }
        paint.textSize = textSize
        paint.isAntiAlias = true
        paint.isDither = true
        // Runs after paint.textSize is set so that labels are measured at the configured size.
        measureMaxTabWidth()
        // No tab is pressed yet; -1 matches what pointToPosition returns for a miss.
        downTabIndex = -1
    }

    private fun measureMaxTabWidth() {
        maxTabWidth = 0f
        for (tab in tabs) {
            val width = paint.measureText(tab)
            if (width > maxTabWidth) {
                maxTabWidth = width
            }
        }
        indicatorWidth = maxTabWidth + indicatorPaddingWidth * 2
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is always replaced by getMinimumHeight, whatever the height spec asked for, while
        // width keeps the parent's result.
        setMeasuredDimension(measuredWidth, minimumHeight)
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val measuredWidth = measuredWidth
        val tabCount = tabs.size
        // The width left after all slots and horizontal padding is split across the gaps. The
        // divisor is at least 1, so a single tab does not divide by zero. Example: width 400, no
        // padding and 4 tabs of 80 give (400 - 320) / 3 ≈ 26.7.
        this.eachMargin =
            (measuredWidth - tabCount * indicatorWidth - paddingLeft - paddingRight) / (tabCount - 1).coerceAtLeast(1)
    }

    override fun getMinimumHeight(): Int {
        return (indicatorPaddingHeight * 2 + textSize).roundToInt()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bitmaps are rebuilt only when the size differs from the cached ones.
        if (origin != null && origin?.width == w && origin?.height == h) return
        val paddingLeft = paddingLeft
        val tabCount = tabs.size
        origin = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val originCanvas = Canvas(origin!!)
        paint.color = normalTextColor
        paint.isFakeBoldText = false
        // Centers the text vertically, and ascent is negative: with h 60, ascent -20 and descent
        // 5, the baseline is (60 + 15) / 2 = 37.5.
        var baseline = (h - (paint.ascent() + paint.descent())) / 2f
        for (i in 0 until tabCount) {
            val tab = tabs[i]
            // Slot i starts after i slots and i gaps, and the label is centered inside its slot.
            val startX = paddingLeft + i * indicatorWidth + i * eachMargin
            val textWidth = paint.measureText(tab)
            originCanvas.drawText(tab, startX + (indicatorWidth - textWidth) / 2f, baseline, paint)
        }
        indicator = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val indicatorCanvas = Canvas(indicator!!)
        indicatorCanvas.drawFilter =
            PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // The whole highlighted layer is filled with the indicator color and bold selected labels
        // are drawn on top, so clipping it to the pill yields a colored pill with contrasting
        // text.
        indicatorCanvas.drawColor(indicatorColor)
        paint.color = selectTextColor
        paint.isFakeBoldText = true
        baseline = (h - (paint.ascent() + paint.descent())) / 2f
        for (i in 0 until tabCount) {
            val tab = tabs[i]
            val startX = paddingLeft + i * indicatorWidth + i * eachMargin
            val textWidth = paint.measureText(tab)
            indicatorCanvas.drawText(
                tab,
                startX + (indicatorWidth - textWidth) / 2f,
                baseline,
                paint
            )
        }
    }

    var origin: Bitmap? = null
    var indicator: Bitmap? = null

    override fun onDraw(canvas: Canvas) {
        val start = paddingLeft
        val indicatorHeight = height
        // Plain labels are drawn across the whole view first, and the pill only overlays them.
        canvas.drawBitmap(origin!!, 0f, 0f, paint)
        canvas.save()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An offscreen layer makes the blend below use only the pill as its destination, not
            // the plain labels already on the canvas.
            canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        } else {
            canvas.saveLayer(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                null,
                Canvas.ALL_SAVE_FLAG
            )
        }
        path.reset()
        // The pill spans one slot width at the current offset and the full view height. Its radius
        // is half the height, so both ends are semicircles.
        path.addRoundRect(
            start + offset,
            0f,
            start + indicatorWidth + offset,
            indicatorHeight.toFloat(),
            indicatorHeight / 2f,
            indicatorHeight / 2f,
            Path.Direction.CW
        )
        // The pill drawn into the layer becomes the destination for the blend with the highlighted
        // bitmap.
        canvas.drawPath(path, paint)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // Up to API 27 MULTIPLY is used; later versions use SRC_IN, which keeps the
            // highlighted bitmap only where the pill was drawn.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        } else {
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
        canvas.drawBitmap(indicator!!, 0f, 0f, paint)
        canvas.restore()
        // Cleared because the same paint draws the plain bitmap at the start of the next frame.
        paint.xfermode = null
    }

    /**
     * 绑定 ViewPager2：滑动时指示器跟随移动，点击 Tab 时切换页面
     */
    fun bindViewPager2(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                info("position:$position positionOffset:$positionOffset positionOffsetPixels:$positionOffsetPixels", this)
                // Each page step moves the pill by one slot plus one gap. With slot 80 and gap
                // 26.7, position 1 at offset 0.5 gives 1.5 × 106.7 = 160.
                offset = (eachMargin + indicatorWidth) * (position + positionOffset)
                this@BeautyTabView.invalidate()
            }
        })
        // Tapping a tab selects the matching page, and this replaces any listener set earlier.
        setOnTabClickListener {
            viewPager.setCurrentItem(it)
        }
    }

    var onTabClick: ((index: Int) -> Unit)? = null
    /**
     * Recognizes a tap: a press inside a tab claims the gesture, movement beyond touch slop
     * cancels it, and a release without movement reports the pressed tab's index. Presses outside
     * every tab fall through to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val x = event?.x ?: 0f
        val y = event?.y ?: 0f
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                downTabIndex = pointToPosition()
                if (downTabIndex >= 0) {
                    hasMove = false
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = downX - x
                val deltaY = downY - y
                val distance = sqrt((deltaX * deltaX + deltaY * deltaY).toDouble())
                if (distance > touchSlop) {
                    hasMove = true
                }
            }
            MotionEvent.ACTION_UP -> if (!hasMove) {
                onTabClick?.invoke(downTabIndex)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    fun setOnTabClickListener(block: (index: Int) -> Unit) {
        onTabClick = block
    }

    /**
     * Only downX is checked, with strict bounds, so presses in the gaps or exactly on a slot edge
     * return -1.
     */
    private fun pointToPosition(): Int {
        val paddingLeft = paddingLeft
        val tabCount = tabs.size
        for (i in 0 until tabCount) {
            val startX = paddingLeft + i * indicatorWidth + i * eachMargin
            if (downX > startX && downX < startX + indicatorWidth) {
                return i
            }
        }
        return -1
    }
}
