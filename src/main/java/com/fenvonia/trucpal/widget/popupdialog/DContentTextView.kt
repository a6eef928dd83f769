/*
 * Shows popup body text parsed from HTML and caps its height at a share of the screen width,
 * fading its edges while it scrolls. setContent sets the text and, once laid out, compares the
 * height with maxRange. Taller content is clipped to maxRange, made scrollable and given overSize,
 * its largest scroll offset. onDrawForeground reads these fields on each draw to paint white fades
 * over the top and bottom edges.
 */
package com.fenvonia.trucpal.widget.popupdialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.utils.ScreenUtils
import com.fenvonia.trucpal.widget.html.MyHtml
import me.jessyan.autosize.utils.AutoSizeUtils

class DContentTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private val fadePaint by lazy {
        Paint().apply {
            this.isDither = true
            this.isAntiAlias = true
        }
    }
    private var isContentOverRange = false
    private var overSize = 0
    private val rectF = RectF()
    private lateinit var topShader: Shader
    private lateinit var shader: Shader
    private var maxRange = 0
    private val fadeSize: Float = AutoSizeUtils.dp2px(context, 20f).toFloat()

    init {
        textSize = 14f
        layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            this.topMargin = 14.dp.toInt()
            this.bottomMargin = 12.dp.toInt()
            this.leftMargin = 20.dp.toInt()
            this.rightMargin = 20.dp.toInt()
        }
        setTextColor(Color.parseColor("#6c6c6c"))
        // 200/375 of the screen width in integer math, e.g. 1080px wide gives 576px.
        maxRange = ScreenUtils.getAppScreenWidth(context) * 200 / 375
    }

    constructor(context: Context) : this(context, null) {

    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        if (isContentOverRange) {
            val scrollY = scrollY
            // The top fade shows only once scrolled; at scrollY 0 the first line is fully visible.
            if (scrollY > 0) {
                if (!::topShader.isInitialized) {
                    topShader = LinearGradient(
                            0f,
                            0f,
                            0f,
                            fadeSize,
                            Color.WHITE,
                            Color.parseColor("#00ffffff"),
                            Shader.TileMode.CLAMP
                    )
                }
                val matrix = Matrix()
                topShader.getLocalMatrix(matrix)
                // The canvas is in content coordinates, so the gradient is shifted by scrollY to
                // sit on the visible top edge.
                matrix.setTranslate(0f, scrollY.toFloat())
                topShader.setLocalMatrix(matrix)
                fadePaint.shader = topShader

                rectF.set(
                        0f,
                        scrollY.toFloat(),
                        width.toFloat(),
                        scrollY + fadeSize
                )
                canvas.drawRect(rectF, fadePaint)
            }
            // The bottom fade shows until the end is reached, where scrollY equals overSize.
            if (scrollY != overSize) {
                if (!::shader.isInitialized) {
                    // Built once from the maxRange set at construction, going from clear at
                    // maxRange minus fadeSize to white at maxRange.
                    shader = LinearGradient(
                            0f,
                            maxRange.toFloat() - fadeSize,
                            0f,
                            maxRange.toFloat(),
                            Color.parseColor("#00ffffff"),
                            Color.WHITE,
                            Shader.TileMode.CLAMP
                    )
                }
                val matrix = Matrix()
                shader.getLocalMatrix(matrix)
                matrix.setTranslate(0f, scrollY.toFloat())

                shader.setLocalMatrix(matrix)
                fadePaint.shader = shader

                // E.g. maxRange 576, fadeSize 60 and scrollY 100 paint the band from 616 to 676,
                // the last fadeSize pixels of the visible box.
                rectF.set(
                        0f,
                        maxRange - fadeSize + scrollY,
                        width.toFloat(),
                        maxRange + scrollY.toFloat()
                )
                canvas.drawRect(rectF, fadePaint)
            }
        }

    }

    fun setContent(s: String) {
        val spanned = MyHtml.fromHtml(s, Html.FROM_HTML_MODE_COMPACT)
        // Drops one trailing newline, only when the parse result is a SpannableStringBuilder, so
        // no blank line pads the bottom.
        if (spanned.endsWith("\n")) {
            if (spanned is SpannableStringBuilder) {
                spanned.delete(spanned.length - 1, spanned.length)
            }
        }
        text = spanned
        this.doAfterGlobalLayout {
            // Both branches overwrite the state left by an earlier setContent.
            if (height > maxRange) {
                isContentOverRange = true
                this.layoutParams.height = maxRange
                layoutParams = this.layoutParams
                movementMethod = ScrollingMovementMethod.getInstance()
                // overSize is the largest scrollY, e.g. a 900px scroll range in a 576px box gives
                // 324.
                overSize = computeVerticalScrollRange() - maxRange
            } else {
                isContentOverRange = false
                overSize = 0
            }

        }
    }

}
