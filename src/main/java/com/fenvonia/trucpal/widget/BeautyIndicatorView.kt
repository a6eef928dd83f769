/*
 * Draws a text label followed by a small rounded triangle that points down or up, and animates
 * between the two directions using SpringInterpolator. The constructor reads sizes, colours, text
 * and the starting direction from XML attributes. The first onMeasure computes two fixed sets of
 * outline points, one per direction, and copies one set into the current points; it also builds
 * the two gradient shaders and the path. onDraw paints the text and then the path through those
 * shaders. up() and down() animate the current points' y values, the corner control points and a
 * vertical shader offset from wherever they are toward the other direction, rebuilding the path
 * each frame; called before the first measure they only record the target state, which onMeasure
 * then applies directly.
 */
package com.fenvonia.trucpal.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.fenvonia.trucpal.R
import me.jessyan.autosize.utils.AutoSizeUtils
import kotlin.math.sqrt

class BeautyIndicatorView : View {
    // 画笔
    private val paint = Paint()
    /**
     * Outline of the triangle; setPath rebuilds it from the current points and onDraw only reads
     * it.
     */
    private val path = Path()

    /**
     * 三角形三个锚点
     * 左起始点
     * 右起始点
     * 中间点
     */
    private val anchorLeftTop = PointF()
    /**
     * Corners and edge midpoints of the indicatorWidth × indicatorHeight box, set once on the
     * first measure and never animated. The mid points serve as the rounded apex in one direction
     * and as a control point lying on the flat edge in the other.
     */
    private val anchorLeftBottom = PointF()
    private val anchorRightTop = PointF()
    private val anchorRightBottom = PointF()
    private val anchorMidTop = PointF()
    private val anchorMidBottom = PointF()

    /**
     * Current control points for the two corners at the ends of the flat edge: the top corners
     * when pointing down, the bottom corners when pointing up. Only their y is animated.
     */
    private val anchorRight = PointF()
    private val anchorLeft = PointF()

    /**
     * 三角形贝塞尔曲线锚点
     * Down 为指向下方时的位置，Up 为指向上方时的位置，无后缀的为当前位置
     */
    private val ltFirstDown = PointF()
    /**
     * Targets for pointing down. Each lt/rt point and its lb/rb partner share an x; for this
     * direction the lt/rt point lies on the top edge and the lb/rb point on a slanted edge.
     */
    private val lbFirstDown = PointF()
    private val ltSecondDown = PointF()
    private val lbSecondDown = PointF()
    private val ltThirdDown = PointF()
    private val lbThirdDown = PointF()
    private val ltForthDown = PointF()
    private val lbForthDown = PointF()
    private val rtFirstDown = PointF()
    private val rbFirstDown = PointF()
    private val rtSecondDown = PointF()
    private val rbSecondDown = PointF()
    private val rtThirdDown = PointF()
    private val rbThirdDown = PointF()
    private val rtForthDown = PointF()
    private val rbForthDown = PointF()

    /**
     * Targets for pointing up, the vertical mirror of the Down set: the same x values with the y
     * values reflected.
     */
    private val ltFirstUp = PointF()
    private val lbFirstUp = PointF()
    private val ltSecondUp = PointF()
    private val lbSecondUp = PointF()
    private val ltThirdUp = PointF()
    private val lbThirdUp = PointF()
    private val ltForthUp = PointF()
    private val lbForthUp = PointF()
    private val rtFirstUp = PointF()
    private val rbFirstUp = PointF()
    private val rtSecondUp = PointF()
    private val rbSecondUp = PointF()
    private val rtThirdUp = PointF()
    private val rbThirdUp = PointF()
    private val rtForthUp = PointF()
    private val rbForthUp = PointF()

    /**
     * Points the path is drawn from. They are copied from one target set on the first measure and
     * then moved in y only by the animators.
     */
    private val ltFirst = PointF()
    private val lbFirst = PointF()
    private val ltSecond = PointF()
    private val lbSecond = PointF()
    private val ltThird = PointF()
    private val lbThird = PointF()
    private val ltForth = PointF()
    private val lbForth = PointF()
    private val rtFirst = PointF()
    private val rbFirst = PointF()
    private val rtSecond = PointF()
    private val rbSecond = PointF()
    private val rtThird = PointF()
    private val rbThird = PointF()
    private val rtForth = PointF()
    private val rbForth = PointF()

    /**
     * 文字内容
     */
    private var text: String = ""

    /**
     * 三角形高度
     */
    private var indicatorHeight: Float

    /**
     * 三角形宽度
     */
    private var indicatorWidth: Float

    /**
     * 三角形圆角
     */
    private var cornerSize: Float

    /**
     * 三角形默认颜色
     */
    private var normalTriangleColor: Int

    /**
     * 文字默认颜色
     */
    private var normalTextColor: Int

    /**
     * 三角形激活颜色
     */
    private var indicatorTriangleColor: Int

    /**
     * 文字激活颜色
     */
    private var indicatorTextColor: Int

    /**
     * 文字大小
     */
    private var textSize: Float

    /**
     * 文字和三角形之间间距
     */
    private var drawPadding: Float

    /**
     * 三角形和文字当前颜色
     */
    private var triangleColor: Int
    /**
     * Neither colour is drawn directly, since onDraw paints through the shaders. They hold the
     * colour reached so far, which is the start of the next transition, and before the first
     * measure they tell onMeasure whether the indicator state is already wanted.
     */
    private var textColor: Int

    /**
     * 测量之后文字宽度
     */
    private var textWidth: Float

    /**
     * 是否已经测量
     */
    private var hasMeasure = false
    /**
     * Both stay null until the first measure.
     */
    private var textShader: LinearGradient? = null
    private var triangleShader: LinearGradient? = null

    /**
     * 是否是点向下
     */
    private var pointToDown = true

    /**
     * 当前动画及渐变当前偏移
     */
    private var animator: ValueAnimator? = null
    /**
     * Vertical shift applied to both shaders: 0 shows the normal colours and 2 × height shows the
     * indicator colours.
     */
    private var shaderTransY = 0f

    /**
     * DURATION is both the animation length in milliseconds and the upper end of the animator's
     * Int range, so changing it changes both.
     */
    companion object {
        /**
         * 弹跳时间
         */
        private const val DURATION: Long = 800
    }

    /**
     * Generates the one-, two- and three-argument Java constructors, so the view can be built from
     * code or inflated from XML.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // The raw indices below are positions in the generated R.styleable.BeautyIndicatorView
        // array. Adding or reordering attributes there can shift them; the matching R.styleable
        // constants name the same positions.
        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.BeautyIndicatorView, 0, 0)
        // The defaults add 0.5 dp, giving a 6 dp height and, below, a 10 dp width;
        // getDimensionPixelSize rounds values to whole pixels.
        indicatorHeight = typedArray.getDimensionPixelSize(
            7,
            AutoSizeUtils.dp2px(context, 5.5.toFloat() + 0.5f)
        ).toFloat()
        indicatorWidth = typedArray.getDimensionPixelSize(
            10,
            AutoSizeUtils.dp2px(context, 9.5.toFloat() + 0.5f)
        ).toFloat()
        cornerSize = typedArray.getDimensionPixelSize(
            6,
            AutoSizeUtils.dp2px(context, 1f)
        ).toFloat()
        normalTriangleColor = typedArray.getColor(
            4,
            Color.parseColor("#666666")
        )
        normalTextColor = typedArray.getColor(
            3,
            Color.parseColor("#666666")
        )
        indicatorTriangleColor = typedArray.getColor(
            2,
            Color.parseColor("#007AFF")
        )
        indicatorTextColor = typedArray.getColor(
            1,
            Color.parseColor("#007AFF")
        )
        textSize = typedArray.getDimensionPixelSize(
            9,
            AutoSizeUtils.sp2px(context, 14f)
        ).toFloat()
        drawPadding = typedArray.getDimensionPixelSize(
            0,
            AutoSizeUtils.dp2px(context, 8f)
        ).toFloat()
        // A missing text attribute gives an empty label, which measures to zero width.
        text = typedArray.getString(8) ?: ""
        pointToDown = typedArray.getBoolean(5, true)
        typedArray.recycle()
        // Colours always start at normal, even when pointToDown was read as false, so onMeasure
        // applies no shader shift for a view inflated pointing up.
        textColor = normalTextColor
        triangleColor = normalTriangleColor
        paint.isDither = true
        paint.isAntiAlias = true
        paint.textSize = textSize
        paint.color = normalTextColor
        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL
        // Measured once here with the final text size; the text cannot change afterwards, so this
        // width fixes both the view width and the triangle's x position.
        textWidth = paint.measureText(text)
    }

    override fun getSuggestedMinimumHeight(): Int {
        // Compares the text size, not its full line height, with the triangle height, then adds
        // the vertical padding.
        return textSize.coerceAtLeast(indicatorHeight).toInt() + paddingTop + paddingBottom
    }

    override fun getSuggestedMinimumWidth(): Int {
        // Truncated to Int: text 56.4, drawPadding 8 and triangle 10 with no padding gives 74.
        return (textWidth + drawPadding + indicatorWidth + paddingLeft + paddingRight).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces the result of super. The width ignores widthMeasureSpec; getDefaultSize takes
        // the spec size under AT_MOST and EXACTLY and falls back to the minimum only when the spec
        // is UNSPECIFIED.
        setMeasuredDimension(
            getSuggestedMinimumWidth(),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
        /**
         * 首次测量完成后，根据测量高度初始化渐变和三角形各点
         */
        if (!hasMeasure) {
            // Left edge of the triangle box, after the text and the gap.
            val x0: Float = paddingLeft.toFloat() + textWidth + drawPadding
            // Setting the flag here makes the block run once, so the points and shaders keep the
            // height of the first measure even if later passes measure differently.
            hasMeasure = true
            val screenWidth = measuredWidth
            val screenHeight = measuredHeight
            // Both gradients run vertically from -2 × height to height, with the indicator colour
            // stopping at 0.33 and the normal colour at 0.66, clamped beyond. With height 30 the
            // span is 90 and the stops fall at -30.3 and -0.6, so the whole view (y 0..30) shows
            // the normal colour. Shifted down by 60, the stops fall at 29.7 and 59.4 and the view
            // shows the indicator colour. Sliding the shift between 0 and 2 × height therefore
            // sweeps the colour change through the view.
            textShader =
                LinearGradient(
                    0f,
                    -2f * screenHeight,
                    0f,
                    screenHeight.toFloat(),
                    intArrayOf(indicatorTextColor, normalTextColor),
                    floatArrayOf(0.33f, 0.66f),
                    Shader.TileMode.CLAMP
                )
            triangleShader = LinearGradient(
                0f,
                -2f * screenHeight,
                0f,
                screenHeight.toFloat(),
                intArrayOf(indicatorTriangleColor, normalTriangleColor),
                floatArrayOf(0.33f, 0.66f),
                Shader.TileMode.CLAMP
            )
            // up() was called before this first measure. The shaders are shifted straight to the
            // indicator position without animation.
            if (textColor != normalTextColor || triangleColor != normalTriangleColor) {
                shaderTransY = 2f * screenHeight
                val shiftMatrix = Matrix()
                shiftMatrix.setTranslate(0f, shaderTransY)
                textShader?.setLocalMatrix(shiftMatrix)
                triangleShader?.setLocalMatrix(shiftMatrix)
            }
            // Top of the box, centred vertically. The height is halved in integer arithmetic
            // first, so a height of 31 gives 15 before the half box height is subtracted.
            val y0: Float = screenHeight / 2 - indicatorHeight / 2
            /**
             * 初始化三角形相关
             */
            anchorLeftTop[x0] = y0
            // Indexed assignment p[a] = b compiles to PointF.set(a, b), so each of these lines
            // stores both coordinates.
            anchorLeftBottom[x0] = y0 + indicatorHeight
            anchorRightTop[x0 + indicatorWidth] = y0
            anchorRightBottom[x0 + indicatorWidth] = y0 + indicatorHeight
            anchorMidTop[x0 + indicatorWidth / 2] = y0
            anchorMidBottom[x0 + indicatorWidth / 2] = y0 + indicatorHeight
            // x is cornerSize as a fraction of half the width. The slant drops indicatorHeight
            // over half the width, so a point cornerSize across from a top corner sits
            // indicatorHeight × x down the slant. With width 10, height 6 and corner 1: x = 0.2,
            // which puts the point 1.2 px below the edge.
            val x = cornerSize / indicatorWidth * 2f
            // cornerSize over the slant length sqrt(h² + (w/2)²), which places the apex-side
            // points cornerSize along the slant from the apex. For 10 × 6 with corner 1, the slant
            // is about 7.81 and x1 ≈ 0.128, giving an offset of about 0.64 px across and 0.77 px
            // vertically.
            val x1 = cornerSize / sqrt(
                indicatorHeight * indicatorHeight.toDouble() + (indicatorWidth / 2.0) * (indicatorWidth / 2.0)
            ).toFloat()
            // On each slanted edge the y offset is 2 × height / width times the distance from the
            // nearer top corner, so the points at 1/6 and 1/3 of the width (5/6 and 2/3 on the
            // right) get h/3 and 2h/3. As cubic control points lying on the edge, they keep each
            // side straight.
            ltFirstDown[x0 + cornerSize] = y0
            lbFirstDown[x0 + cornerSize] = y0 + indicatorHeight * x
            ltSecondDown[x0 + indicatorWidth / 6] = y0
            lbSecondDown[x0 + indicatorWidth / 6] = y0 + indicatorHeight / 3
            ltThirdDown[x0 + indicatorWidth / 3] = y0
            lbThirdDown[x0 + indicatorWidth / 3] = y0 + indicatorHeight * 2 / 3
            ltForthDown[x0 + indicatorWidth * (0.5f - x1 / 2f)] = y0
            lbForthDown[x0 + indicatorWidth * (0.5f - x1 / 2f)] = y0 + indicatorHeight * (1f - x1)
            rtFirstDown[x0 + indicatorWidth * (0.5f + x1 / 2f)] = y0
            rbFirstDown[x0 + indicatorWidth * (0.5f + x1 / 2f)] = y0 + indicatorHeight * (1f - x1)
            rtSecondDown[x0 + indicatorWidth * 2 / 3] = y0
            rbSecondDown[x0 + indicatorWidth * 2 / 3] = y0 + indicatorHeight * 2 / 3
            rtThirdDown[x0 + indicatorWidth * 5 / 6] = y0
            rbThirdDown[x0 + indicatorWidth * 5 / 6] = y0 + indicatorHeight / 3
            rtForthDown[x0 + indicatorWidth - cornerSize] = y0
            rbForthDown[x0 + indicatorWidth - cornerSize] = y0 + indicatorHeight * x
            // Only y differs from the Down set, which is why up() and down() animate y alone.
            // lb/rb points now lie on the bottom edge and lt/rt points on the slants that rise to
            // the top-middle apex.
            ltFirstUp[x0 + cornerSize] = y0 + indicatorHeight * (1f - x)
            lbFirstUp[x0 + cornerSize] = y0 + indicatorHeight
            ltSecondUp[x0 + indicatorWidth / 6] = y0 + indicatorHeight * 2 / 3
            lbSecondUp[x0 + indicatorWidth / 6] = y0 + indicatorHeight
            ltThirdUp[x0 + indicatorWidth / 3] = y0 + indicatorHeight / 3
            lbThirdUp[x0 + indicatorWidth / 3] = y0 + indicatorHeight
            ltForthUp[x0 + indicatorWidth * (0.5f - x1 / 2f)] = y0 + indicatorHeight * x1
            lbForthUp[x0 + indicatorWidth * (0.5f - x1 / 2f)] = y0 + indicatorHeight
            rtFirstUp[x0 + indicatorWidth * (0.5f + x1 / 2f)] = y0 + indicatorHeight * x1
            rbFirstUp[x0 + indicatorWidth * (0.5f + x1 / 2f)] = y0 + indicatorHeight
            rtSecondUp[x0 + indicatorWidth * 2 / 3] = y0 + indicatorHeight / 3
            rbSecondUp[x0 + indicatorWidth * 2 / 3] = y0 + indicatorHeight
            rtThirdUp[x0 + indicatorWidth * 5 / 6] = y0 + indicatorHeight * 2 / 3
            rbThirdUp[x0 + indicatorWidth * 5 / 6] = y0 + indicatorHeight
            rtForthUp[x0 + indicatorWidth - cornerSize] = y0 + indicatorHeight * (1 - x)
            rbForthUp[x0 + indicatorWidth - cornerSize] = y0 + indicatorHeight
            // PointF.set(PointF) copies values, so the current points can move without touching
            // the target sets.
            if (pointToDown) {
                ltFirst.set(ltFirstDown)
                lbFirst.set(lbFirstDown)
                ltSecond.set(ltSecondDown)
                lbSecond.set(lbSecondDown)
                ltThird.set(ltThirdDown)
                lbThird.set(lbThirdDown)
                ltForth.set(ltForthDown)
                lbForth.set(lbForthDown)
                rtFirst.set(rtFirstDown)
                rbFirst.set(rbFirstDown)
                rtSecond.set(rtSecondDown)
                rbSecond.set(rbSecondDown)
                rtThird.set(rtThirdDown)
                rbThird.set(rbThirdDown)
                rtForth.set(rtForthDown)
                rbForth.set(rbForthDown)
                anchorLeft.set(anchorLeftTop)
                anchorRight.set(anchorRightTop)
            } else {
                ltFirst.set(ltFirstUp)
                lbFirst.set(lbFirstUp)
                ltSecond.set(ltSecondUp)
                lbSecond.set(lbSecondUp)
                ltThird.set(ltThirdUp)
                lbThird.set(lbThirdUp)
                ltForth.set(ltForthUp)
                lbForth.set(lbForthUp)
                rtFirst.set(rtFirstUp)
                rbFirst.set(rbFirstUp)
                rtSecond.set(rtSecondUp)
                rbSecond.set(rbSecondUp)
                rtThird.set(rtThirdUp)
                rbThird.set(rbThirdUp)
                rtForth.set(rtForthUp)
                rbForth.set(rbForthUp)
                anchorLeft.set(anchorLeftBottom)
                anchorRight.set(anchorRightBottom)
            }
            // Built here so the path is ready before the first onDraw.
            setPath()
        }
    }

    /**
     * Traces one closed outline: four cubic sides joined by four quadratic turns. The sides'
     * control points stay collinear in both directions and at every interpolated step, so the
     * sides remain straight. Any change to the current points needs this call again before
     * drawing.
     */
    private fun setPath() {
        path.reset()
        path.moveTo(lbFirst.x, lbFirst.y)
        path.cubicTo(lbSecond.x, lbSecond.y, lbThird.x, lbThird.y, lbForth.x, lbForth.y)
        // Pointing down, anchorMidBottom is the apex and this turn rounds the tip. Pointing up it
        // lies on the flat base between lbForth and rbFirst, so the turn is flat.
        path.quadTo(anchorMidBottom.x, anchorMidBottom.y, rbFirst.x, rbFirst.y)
        path.cubicTo(rbSecond.x, rbSecond.y, rbThird.x, rbThird.y, rbForth.x, rbForth.y)
        // anchorRight is the rounded top-right corner when pointing down and the bottom-right
        // corner when pointing up.
        path.quadTo(anchorRight.x, anchorRight.y, rtForth.x, rtForth.y)
        path.cubicTo(rtThird.x, rtThird.y, rtSecond.x, rtSecond.y, rtFirst.x, rtFirst.y)
        path.quadTo(anchorMidTop.x, anchorMidTop.y, ltForth.x, ltForth.y)
        path.cubicTo(ltThird.x, ltThird.y, ltSecond.x, ltSecond.y, ltFirst.x, ltFirst.y)
        path.quadTo(anchorLeft.x, anchorLeft.y, lbFirst.x, lbFirst.y)
    }

    /**
     * Text and triangle share one Paint and differ only in the shader swapped in before each draw.
     */
    override fun onDraw(canvas: Canvas) {
        paint.shader = textShader
        // Centres the text vertically; ascent is negative. With height 40, ascent -26 and descent
        // 7, the baseline is (40 + 26 - 7) / 2 = 29.5.
        val toY: Float = (height - paint.ascent() - paint.descent()) / 2
        canvas.drawText(text, paddingLeft.toFloat(), toY, paint)
        paint.shader = triangleShader
        canvas.drawPath(path, paint)
    }

    /**
     * Animates to pointing up and to the indicator colours, returning at once if the view already
     * points up.
     */
    fun up() {
        if (!pointToDown) {
            return
        }
        pointToDown = false
        // Before the first measure there are no points or shaders yet, so only the target colours
        // are stored. onMeasure then sees they differ from normal and pre-shifts the shaders, and
        // it picks the Up points because pointToDown is now false.
        if (!hasMeasure) {
            textColor = indicatorTextColor
            triangleColor = indicatorTriangleColor
            return
        }
        // Start values come from the current points rather than the Down set, so a call that
        // interrupts down() continues from the shape already reached.
        val ltlFrom = anchorLeft.y
        val ltlTo = anchorLeftBottom.y
        val rtlFrom = anchorRight.y
        val rtlTo = anchorRightBottom.y
        val ltf1From = ltFirst.y
        val ltf1To = ltFirstUp.y
        val lbf1From = lbFirst.y
        val lbf1To = lbFirstUp.y
        val ltf2From = ltSecond.y
        val ltf2To = ltSecondUp.y
        val lbf2From = lbSecond.y
        val lbf2To = lbSecondUp.y
        val ltf3From = ltThird.y
        val ltf3To = ltThirdUp.y
        val lbf3From = lbThird.y
        val lbf3To = lbThirdUp.y
        val ltf4From = ltForth.y
        val ltf4To = ltForthUp.y
        val lbf4From = lbForth.y
        val lbf4To = lbForthUp.y
        val rtf1From = rtFirst.y
        val rtf1To = rtFirstUp.y
        val rbf1From = rbFirst.y
        val rbf1To = rbFirstUp.y
        val rtf2From = rtSecond.y
        val rtf2To = rtSecondUp.y
        val rbf2From = rbSecond.y
        val rbf2To = rbSecondUp.y
        val rtf3From = rtThird.y
        val rtf3To = rtThirdUp.y
        val rbf3From = rbThird.y
        val rbf3To = rbThirdUp.y
        val rtf4From = rtForth.y
        val rtf4To = rtForthUp.y
        val rbf4From = rbForth.y
        val rbf4To = rbForthUp.y
        // Colours are interpolated channel by channel from the current colour; alpha is not read,
        // and every frame writes 255.
        val colorFromRed = Color.red(textColor)
        val colorFromGreen = Color.green(textColor)
        val colorFromBlue = Color.blue(textColor)
        val colorToRed = Color.red(indicatorTextColor)
        val colorToGreen = Color.green(indicatorTextColor)
        val colorToBlue = Color.blue(indicatorTextColor)
        val triangleFromRed = Color.red(triangleColor)
        val triangleFromGreen = Color.green(triangleColor)
        val triangleFromBlue = Color.blue(triangleColor)
        val triangleToRed = Color.red(indicatorTriangleColor)
        val triangleToGreen = Color.green(indicatorTriangleColor)
        val triangleToBlue = Color.blue(indicatorTriangleColor)
        // The offset runs from its current value to 2 × height, where the whole view shows the
        // indicator colour.
        val shaderYFrom = shaderTransY
        val shaderYTo = 2f * height
        // ValueAnimator.cancel stops the running transition where it stands without jumping to its
        // end, so the start values captured above match what is on screen.
        animator?.cancel()
        // The animator counts 0..DURATION as an Int, and the listener divides by DURATION to get
        // the fraction, so values advance in steps of 1/800 of their span.
        val shaderAnimator1 = ValueAnimator.ofInt(0, DURATION.toInt())
        animator = shaderAnimator1
        shaderAnimator1.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Int
            val fraction: Float = value / DURATION.toFloat()
            ltFirst.y = ltf1From + (ltf1To - ltf1From) * fraction
            lbFirst.y = lbf1From + (lbf1To - lbf1From) * fraction
            ltSecond.y = ltf2From + (ltf2To - ltf2From) * fraction
            lbSecond.y = lbf2From + (lbf2To - lbf2From) * fraction
            ltThird.y = ltf3From + (ltf3To - ltf3From) * fraction
            lbThird.y = lbf3From + (lbf3To - lbf3From) * fraction
            ltForth.y = ltf4From + (ltf4To - ltf4From) * fraction
            lbForth.y = lbf4From + (lbf4To - lbf4From) * fraction
            rtFirst.y = rtf1From + (rtf1To - rtf1From) * fraction
            rbFirst.y = rbf1From + (rbf1To - rbf1From) * fraction
            rtSecond.y = rtf2From + (rtf2To - rtf2From) * fraction
            rbSecond.y = rbf2From + (rbf2To - rbf2From) * fraction
            rtThird.y = rtf3From + (rtf3To - rtf3From) * fraction
            rbThird.y = rbf3From + (rbf3To - rbf3From) * fraction
            rtForth.y = rtf4From + (rtf4To - rtf4From) * fraction
            rbForth.y = rbf4From + (rbf4To - rbf4From) * fraction
            anchorLeft.y = ltlFrom + (ltlTo - ltlFrom) * fraction
            anchorRight.y = rtlFrom + (rtlTo - rtlFrom) * fraction
            textColor = Color.argb(
                255, (colorFromRed + (colorToRed - colorFromRed) * fraction).toInt(),
                (colorFromGreen + (colorToGreen - colorFromGreen) * fraction).toInt(),
                (colorFromBlue + (colorToBlue - colorFromBlue) * fraction).toInt()
            )
            triangleColor = Color.argb(
                255,
                (triangleFromRed + (triangleToRed - triangleFromRed) * fraction).toInt(),
                (triangleFromGreen + (triangleToGreen - triangleFromGreen) * fraction).toInt(),
                (triangleFromBlue + (triangleToBlue - triangleFromBlue) * fraction).toInt()
            )
            val transY = shaderYFrom + (shaderYTo - shaderYFrom) * fraction
            shaderTransY = transY
            if (triangleShader != null) {
                // setTranslate replaces the whole matrix, discarding what getLocalMatrix copied
                // in, so each shader's local matrix is a pure vertical shift by transY.
                val triangleMatrix = Matrix()
                triangleShader?.getLocalMatrix(triangleMatrix)
                triangleMatrix.setTranslate(0f, transY)
                triangleShader?.setLocalMatrix(triangleMatrix)
            }
            if (textShader != null) {
                val textMatrix = Matrix()
                textShader?.getLocalMatrix(textMatrix)
                textMatrix.setTranslate(0f, transY)
                textShader?.setLocalMatrix(textMatrix)
            }
            // Rebuilds the outline from the moved points; invalidate schedules onDraw to show this
            // frame.
            setPath()
            invalidate()
        }
        // SpringInterpolator shapes how the Int value advances over DURATION milliseconds.
        val shapeValueInterpolator = SpringInterpolator()
        shaderAnimator1.interpolator = shapeValueInterpolator
        shaderAnimator1.duration = DURATION
        shaderAnimator1.start()
    }

    /**
     * Mirrors up(): does nothing if already pointing down, and sweeps the gradient offset from its
     * current value back to 0.
     */
    fun down() {
        if (pointToDown) {
            return
        }
        pointToDown = true
        // As in up(), only colours are stored before the first measure. With them back at normal,
        // onMeasure applies no shader shift and pointToDown selects the Down points.
        if (!hasMeasure) {
            textColor = normalTextColor
            triangleColor = normalTriangleColor
            return
        }
        // Targets are the Down set, with anchorLeft and anchorRight returning to the top corners.
        val ltlFrom = anchorLeft.y
        val ltlTo = anchorLeftTop.y
        val rtlFrom = anchorRight.y
        val rtlTo = anchorRightTop.y
        val ltf1From = ltFirst.y
        val ltf1To = ltFirstDown.y
        val lbf1From = lbFirst.y
        val lbf1To = lbFirstDown.y
        val ltf2From = ltSecond.y
        val ltf2To = ltSecondDown.y
        val lbf2From = lbSecond.y
        val lbf2To = lbSecondDown.y
        val ltf3From = ltThird.y
        val ltf3To = ltThirdDown.y
        val lbf3From = lbThird.y
        val lbf3To = lbThirdDown.y
        val ltf4From = ltForth.y
        val ltf4To = ltForthDown.y
        val lbf4From = lbForth.y
        val lbf4To = lbForthDown.y
        val rtf1From = rtFirst.y
        val rtf1To = rtFirstDown.y
        val rbf1From = rbFirst.y
        val rbf1To = rbFirstDown.y
        val rtf2From = rtSecond.y
        val rtf2To = rtSecondDown.y
        val rbf2From = rbSecond.y
        val rbf2To = rbSecondDown.y
        val rtf3From = rtThird.y
        val rtf3To = rtThirdDown.y
        val rbf3From = rbThird.y
        val rbf3To = rbThirdDown.y
        val rtf4From = rtForth.y
        val rtf4To = rtForthDown.y
        val rbf4From = rbForth.y
        val rbf4To = rbForthDown.y
        val colorFromRed = Color.red(textColor)
        val colorFromGreen = Color.green(textColor)
        val colorFromBlue = Color.blue(textColor)
        val colorToRed = Color.red(normalTextColor)
        val colorToGreen = Color.green(normalTextColor)
        val colorToBlue = Color.blue(normalTextColor)
        val triangleFromRed = Color.red(triangleColor)
        val triangleFromGreen = Color.green(triangleColor)
        val triangleFromBlue = Color.blue(triangleColor)
        val triangleToRed = Color.red(normalTriangleColor)
        val triangleToGreen = Color.green(normalTriangleColor)
        val triangleToBlue = Color.blue(normalTriangleColor)
        val shaderYFrom = shaderTransY
        // At offset 0 the gradient's colour change lies above the view, so only the normal colour
        // shows.
        val shaderYTo = 0f
        // Cancelling first keeps an interrupted up() from writing further frames over this
        // transition.
        animator?.cancel()
        val shaderAnimator1 = ValueAnimator.ofInt(0, DURATION.toInt())
        animator = shaderAnimator1
        shaderAnimator1.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Int
            val fraction: Float = value / DURATION.toFloat()
            ltFirst.y = ltf1From + (ltf1To - ltf1From) * fraction
            lbFirst.y = lbf1From + (lbf1To - lbf1From) * fraction
            ltSecond.y = ltf2From + (ltf2To - ltf2From) * fraction
            lbSecond.y = lbf2From + (lbf2To - lbf2From) * fraction
            ltThird.y = ltf3From + (ltf3To - ltf3From) * fraction
            lbThird.y = lbf3From + (lbf3To - lbf3From) * fraction
            ltForth.y = ltf4From + (ltf4To - ltf4From) * fraction
            lbForth.y = lbf4From + (lbf4To - lbf4From) * fraction
            rtFirst.y = rtf1From + (rtf1To - rtf1From) * fraction
            rbFirst.y = rbf1From + (rbf1To - rbf1From) * fraction
            rtSecond.y = rtf2From + (rtf2To - rtf2From) * fraction
            rbSecond.y = rbf2From + (rbf2To - rbf2From) * fraction
            rtThird.y = rtf3From + (rtf3To - rtf3From) * fraction
            rbThird.y = rbf3From + (rbf3To - rbf3From) * fraction
            rtForth.y = rtf4From + (rtf4To - rtf4From) * fraction
            rbForth.y = rbf4From + (rbf4To - rbf4From) * fraction
            anchorLeft.y = ltlFrom + (ltlTo - ltlFrom) * fraction
            anchorRight.y = rtlFrom + (rtlTo - rtlFrom) * fraction
            textColor = Color.argb(
                255, (colorFromRed + (colorToRed - colorFromRed) * fraction).toInt(),
                (colorFromGreen + (colorToGreen - colorFromGreen) * fraction).toInt(),
                (colorFromBlue + (colorToBlue - colorFromBlue) * fraction).toInt()
            )
            triangleColor = Color.argb(
                255,
                (triangleFromRed + (triangleToRed - triangleFromRed) * fraction).toInt(),
                (triangleFromGreen + (triangleToGreen - triangleFromGreen) * fraction).toInt(),
                (triangleFromBlue + (triangleToBlue - triangleFromBlue) * fraction).toInt()
            )
            val transY = shaderYFrom + (shaderYTo - shaderYFrom) * fraction
            shaderTransY = transY
            if (triangleShader != null) {
                val triangleMatrix = Matrix()
                triangleShader?.getLocalMatrix(triangleMatrix)
                triangleMatrix.setTranslate(0f, transY)
                triangleShader?.setLocalMatrix(triangleMatrix)
            }
            if (textShader != null) {
                val textMatrix = Matrix()
                textShader?.getLocalMatrix(textMatrix)
                textMatrix.setTranslate(0f, transY)
                textShader?.setLocalMatrix(textMatrix)
            }
            setPath()
            invalidate()
        }
        // Same timing as up(): DURATION and SpringInterpolator are set before start.
        shaderAnimator1.duration = DURATION
        val shapeValueInterpolator = SpringInterpolator()
        shaderAnimator1.interpolator = shapeValueInterpolator
        shaderAnimator1.start()
    }
}
