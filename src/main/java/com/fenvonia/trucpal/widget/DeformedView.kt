/*
 * Draws a blue rounded pill that holds a line of white text and a fixed arrow bitmap, and whose
 * width follows the text. setText shortens the string with "..." when it is too wide, then
 * animates contentWidth from its current value to the new text width over 250 ms. Each animation
 * frame stores contentWidth and textAlpha and invalidates. onDraw derives the pill bounds, the
 * text clip and the arrow position from contentWidth. The measured height is fixed at 40dp.
 */
package com.fenvonia.trucpal.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.fenvonia.trucpal.R
import me.jessyan.autosize.utils.AutoSizeUtils

class DeformedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var text = ""

    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = Color.WHITE
        textSize = AutoSizeUtils.sp2px(context, 14f).toFloat()
    }

    private var animator: ValueAnimator? = null
    private val arrow = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_map_arrow)
    /**
     * Animated width of the text area. It trails the real text width while an animation runs and
     * only matches it when the animation ends.
     */
    private var contentWidth = 0f
    private val bgColor = Color.parseColor("#0054F9")
    private val corner = AutoSizeUtils.dp2px(context, 20f).toFloat()
    private val lp = AutoSizeUtils.dp2px(context, 24f).toFloat()
    private val dp = AutoSizeUtils.dp2px(context, 10f).toFloat()
    private val bitmapSize = AutoSizeUtils.dp2px(context, 16f).toFloat()
    private val drawY = AutoSizeUtils.dp2px(context, 12f).toFloat()
    /**
     * Fixed part of the pill width beyond the text, so the pill is min + contentWidth wide and
     * empty text still gives a 68dp pill.
     */
    private var min = AutoSizeUtils.dp2px(context, 68f).toFloat()
    /**
     * Rises from 0 toward 1 during each setText animation. onDraw clamps it to 255 when it
     * converts it to a paint alpha.
     */
    private var textAlpha = 1f
    val dest = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // AT_MOST and EXACTLY both take the parent's size, so the pill is centred in the full
        // available width. UNSPECIFIED falls back to min.
        val realWidth = when (widthMode) {
            MeasureSpec.AT_MOST -> width
            MeasureSpec.EXACTLY -> width
            else -> min.toInt()
        }
        setMeasuredDimension(if (widthMode == MeasureSpec.UNSPECIFIED) realWidth else realWidth.coerceAtMost(width), AutoSizeUtils.dp2px(context, 40f))
    }

    override fun onDraw(canvas: Canvas) {
        val textWidth = paint.measureText(text)
        val extra = min + contentWidth
        // Centres the pill, e.g. width 300 and extra 100 give startX 100. The clamp to 0 makes a
        // pill wider than the view start at the left edge.
        val startX = (width.toFloat() / 2 - extra / 2).coerceAtLeast(0f)
        paint.color = bgColor
        canvas.drawRoundRect(startX, 0f, (startX + extra).coerceAtMost(width.toFloat()), height.toFloat(), corner, corner, paint)
        // While the pill is shrinking from longer text, contentWidth exceeds textWidth and the
        // text is centred in it. Otherwise the text starts at lp and the clip below hides whatever
        // extends past contentWidth, which reveals the text as the pill widens.
        val drawTextX = if (contentWidth > textWidth) startX + lp + (contentWidth - textWidth) / 2 else startX + lp
        // Ascent is negative, so this baseline puts the middle of the glyph box at the vertical
        // centre.
        val drawTextY = height.toFloat() / 2 - (paint.descent() + paint.ascent()) / 2
        canvas.save()
        canvas.clipRect(startX + lp, 0f, startX + lp + contentWidth, height.toFloat())
        paint.color = Color.WHITE
        paint.alpha = (textAlpha * 255).toInt().coerceAtMost(255)
        //缓慢出现
        canvas.drawText(text, drawTextX, drawTextY, paint)
        // The arrow is drawn with the same paint, so the alpha is reset to keep the bitmap opaque.
        paint.alpha = 255
        canvas.restore()
        // The arrow sits dp past the end of the text area, at drawY from the top, in a bitmapSize
        // square.
        val drawBitmapX = startX + contentWidth + lp + dp
        dest.set(drawBitmapX, drawY, drawBitmapX + bitmapSize, drawY + bitmapSize)
        canvas.drawBitmap(arrow, null, dest, paint)
    }

    /**
     * Shortening happens only once the view has a width. Each pass drops one more trailing
     * character and re-measures with "..." appended until the result fits in width - min. When
     * every character is gone the loop stops at "..." alone. Example: a 10-character string first
     * tries 9 characters + "...".
     */
    fun setText(t: String) {
        val targetWidth = paint.measureText(t)
        var textWidth = targetWidth
        if (width > 0 && t.isNotEmpty() && targetWidth > width - min) {
            var capacity = 1
            var s = t.substring(0, t.length - capacity) + "..."
            while (capacity < t.length && paint.measureText(s) > width - min) {
                capacity++
                s = t.substring(0, t.length - capacity) + "..."
            }
            text = s
            textWidth = paint.measureText(s)
        } else {
            text = t
        }
        // Cancelling the old animator stops two animators from writing contentWidth. The new one
        // starts from the current, possibly partial, contentWidth, so the width changes without a
        // jump.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(contentWidth, textWidth).apply {
            addUpdateListener {
                contentWidth = it.animatedValue as Float
                // Maps the 0–250 ms of play time onto 0–1, so the text fades in over the same time
                // the width animates.
                textAlpha = it.currentPlayTime / 250f
                invalidate()
            }
            duration = 250
            start()
        }
    }
}
