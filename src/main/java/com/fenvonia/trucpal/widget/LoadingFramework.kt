/*
 * Draws a placeholder skeleton over a sibling layout. On the first layout it takes the parent's
 * first child and records each leaf view's on-screen bounds as a rounded rectangle. Every frame it
 * fills those rectangles in a base colour, then draws a tilted gradient band over them that shifts
 * a fixed step per frame. Id names from attributes pick views to skip or to fuse into one bounding
 * rectangle. getViewIds must run before findRect, and findRect before mergerRect, because each
 * reads the lists the previous one fills; onDraw reposts itself until hide() is called.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.fenvonia.trucpal.R

import me.jessyan.autosize.utils.AutoSizeUtils

class LoadingFramework : View {

    /**
     * Placeholder shapes in the target's coordinate space; findRect appends one per kept leaf
     * view, and mergerRect may replace a subset with their union.
     */
    private val rects = ArrayList<RectF>()
    private val shaders = ArrayList<LinearGradient>()
    private val paint = Paint()

    private var startColor = Color.parseColor("#F7F8FC")
    private var endColor = Color.parseColor("#FBFCFF")

    private val path = Path()

    /**
     * Horizontal offset of the sweeping gradient in pixels. It starts at -240, the gradient's own
     * length, so the band begins fully left of the origin; onDraw adds 64 per frame.
     */
    private var trans: Float = -240f

    /**
     * Corner radius for every rectangle: 2dp converted to pixels in the constructor.
     */
    private var dp2: Float

    // 显示隐藏
    private var show = true

    /**
     * Layout that the skeleton mirrors. While null, onLayout looks it up and scans it, so the scan
     * runs once per instance; assigning it before the first layout skips the scan.
     */
    var targetView: ViewGroup? = null
    private val viewIdMap = HashMap<String, Int>()

    // 忽略的id
    private val ignoreIdList = ArrayList<Int>()

    // 合并的id
    private val mergerIdList = ArrayList<Int>()

    // 忽略的id名称
    private val ignoreIdNameList = ArrayList<String>()

    // 合并的id名称
    private val mergerIdNameList = ArrayList<String>()
    // 待合并矩形索引
    private val mergerIndex = ArrayList<Int>()

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    /**
     * Styleable index 0 holds comma-separated id names to ignore and index 3 names to merge;
     * indices 1 and 2 override the end and start colours.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        dp2 = AutoSizeUtils.dp2px(context, 2f).toFloat()

        context.theme.obtainStyledAttributes(
            attrs, R.styleable.LoadingFramework, 0, 0
        ).apply {

            endColor = getColor(1, endColor)
            startColor = getColor(2, startColor)
            getString(0)?.apply {
                // Names are compared later against resource names, so surrounding spaces are
                // trimmed here.
                val split = this.split(",")
                if (split.isNotEmpty()) {
                    split.forEach {
                        ignoreIdNameList.add(it.trim())
                    }
                }
            }

            paint.style = Paint.Style.FILL
            paint.color = startColor

            getString(3)?.apply {
                val split = this.split(",")
                if (split.isNotEmpty()) {
                    split.forEach {
                        mergerIdNameList.add(it.trim())
                    }
                }
            }

        }.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The scan runs only while no target is set; later layouts reuse the collected rectangles.
        if (targetView == null) {
            parent.run {
                if (this is ViewGroup) {
                    if (this.childCount > 0) {
                        this.getChildAt(0).run {

                            // The parent's first child must be a ViewGroup, otherwise this cast
                            // throws.
                            targetView = this as ViewGroup
                            // 测量view
                            targetView?.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)

                            rects.clear()
                            // Ids must be resolved before findRect consults ignoreIdList and
                            // mergerIdList, and findRect must fill mergerIndex before mergerRect
                            // reads it.
                            getViewIds(targetView!!)
                            findRect(targetView!!, 0, 0)
                            mergerRect()
                            path.reset()
                            rects.forEach { rectF ->
                                path.addRoundRect(rectF, dp2, dp2, Path.Direction.CW)
                            }
                        }
                    }
                }
            }
        }
        // Created once: 240px along x, fully transparent (#00ffffff) up to 48px (0.2), solid end
        // colour between about 115 and 122px (0.48–0.51), then back to transparent at 240px. CLAMP
        // keeps it transparent beyond both ends.
        if (shader == null) {
            endColor.apply {
                shader = LinearGradient(
                    0f,
                    0f,
                    240f,
                    0f,
                    intArrayOf(
                        Color.parseColor("#00ffffff"),
                        this,
                        this,
                        Color.parseColor("#00ffffff")
                    ),
                    floatArrayOf(0.2f, 0.48f, 0.51f, 1f),
                    Shader.TileMode.CLAMP
                )
            }
        }
    }

    /**
     * 合并矩形
     */
    private fun mergerRect() {
        // Nothing to merge when no leaf view matched a merge name.
        if (mergerIndex.isEmpty()) return
        val tempList = ArrayList<RectF>()
        rects.forEachIndexed { index, rectF ->
            if (mergerIndex.contains(index)) {
                tempList.add(rectF)
            }
        }
        val mergerRectF = RectF()
        // Union bounds use the smallest left and top and the largest right and bottom. For
        // example, (10,10,50,30) and (60,12,100,40) merge into (10,10,100,40).
        mergerRectF.left = tempList.map { it.left }.sorted()[0]
        mergerRectF.top = tempList.map { it.top }.sorted()[0]
        mergerRectF.right = tempList.map { it.right }.sorted().reversed()[0]
        mergerRectF.bottom = tempList.map { it.bottom }.sorted().reversed()[0]

        // Rebuilds rects without the merged members, keeps the others in order and appends the
        // union last.
        tempList.clear()
        tempList.addAll(rects)
        rects.clear()

        tempList.forEachIndexed { index, rectF ->
            if (!mergerIndex.contains(index)) {
                rects.add(rectF)
            }
        }
        rects.add(mergerRectF)
    }

    /**
     * Walks the whole subtree and records which ids appear in the ignore and merge name lists.
     * Group ids use getResourceName, which includes the package and type prefix, while leaf ids
     * use getResourceEntryName. A bare name in the attribute therefore matches leaf views, and a
     * group needs the full name.
     */
    private fun getViewIds(it: ViewGroup) {
        val childCount = it.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                it.getChildAt(i).run {
                    if (this is ViewGroup) {
                        id.takeIf { it != View.NO_ID }?.run {
                            val resourceName = this@LoadingFramework.resources.getResourceName(this)
                            if (ignoreIdNameList.contains(resourceName)) {
                                ignoreIdList.add(this)
                            }
                            if (mergerIdNameList.contains(resourceName)) {
                                mergerIdList.add(this)
                            }
                            viewIdMap[resourceName] = this
                        }
                        getViewIds(this)
                    } else {
                        id.takeIf { it != View.NO_ID }?.run {
                            val resourceName = this@LoadingFramework.resources.getResourceEntryName(this)
                            if (ignoreIdNameList.contains(resourceName)) {
                                ignoreIdList.add(this)
                            }
                            if (mergerIdNameList.contains(resourceName)) {
                                mergerIdList.add(this)
                            }
                            viewIdMap[resourceName] = this
                        }
                    }
                }
            }
        }
    }

    /**
     * Recursively converts each leaf view's bounds into the target's coordinates by adding the
     * accumulated left and top of its ancestor groups; groups get no rectangle. For example, a
     * leaf at (8,4) inside a group at (20,100) yields left 28, top 104.
     */
    private fun findRect(viewGroup: ViewGroup, parentLeft: Int, parentTop: Int) {
        val childCount = viewGroup.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = viewGroup.getChildAt(i)
                if (child is ViewGroup) {
                    findRect(child, parentLeft + child.left, parentTop + child.top)
                } else {
                    val left = child.left + parentLeft
                    val top = child.top + parentTop
                    val right = child.width + left
                    val bottom = child.height + top

                    // Only leaf ids are checked here, so an ignored group id does not hide its
                    // children.
                    if (!ignoreIdList.contains(child.id)) {
                        if (mergerIdList.contains(child.id)) {
                            // Records the index this rectangle is about to take, for mergerRect.
                            mergerIndex.add(rects.size)
                        }
                        rects.add(
                            RectF(
                                left.toFloat(),
                                top.toFloat(),
                                right.toFloat(),
                                bottom.toFloat()
                            )
                        )
                        shaders.add(
                            LinearGradient(
                                left.toFloat(),
                                top.toFloat(),
                                right.toFloat(),
                                top.toFloat(),
                                startColor,
                                endColor,
                                Shader.TileMode.CLAMP
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Null until the first layout; before then the second pass in onDraw repeats the base fill.
     */
    private var shader: LinearGradient? = null

    override fun onDraw(canvas: Canvas) {
        // The next frame is scheduled only below, so returning here also stops the loop until
        // show() restarts it.
        if (!show) return
        val millisStart = System.currentTimeMillis()

        // First pass: plain start-colour fill for every rectangle.
        paint.shader = null
        rects.forEach {
            canvas.drawRoundRect(it, dp2, dp2, paint)
        }

        trans += 64
        // A sweep ends once the offset passes 1.2 times the view width. With width 500 the
        // threshold is 600, passed on the 14th frame (-240 + 14×64 = 656).
        val cycle = trans > width * 1.2f

        shader?.apply {
            val matrix = Matrix()
            getLocalMatrix(matrix)
            // setTranslate replaces the matrix just read. The rotation is applied after the
            // translation, so the band is tilted 30° about the origin and travels along that
            // tilted axis.
            matrix.setTranslate(trans, 0f)
            matrix.postRotate(30f)
            setLocalMatrix(matrix)
        }
        // The second pass redraws the same rectangles with the gradient, so the highlight shows
        // only inside them.
        paint.shader = shader
        rects.forEach {
            canvas.drawRoundRect(it, dp2, dp2, paint)
        }

        // Aims at about 16ms per frame by subtracting this draw's duration; after a full sweep it
        // pauses 250ms before restarting from -240.
        postInvalidateDelayed(if (cycle) 250 else 16 - (System.currentTimeMillis() - millisStart))

        if (cycle) {
            trans = -240f
        }
    }

    /**
     * Clearing show stops the draw loop; the view also fades out over 250ms.
     */
    fun hide() {
        show = false
        animate().alpha(0f).setDuration(250).start()
    }

    /**
     * Cancels any running fade, restores full opacity and invalidates so onDraw restarts the
     * sweep; does nothing if already shown.
     */
    fun show() {
        if (!show) {
            show = true
            animate().cancel()
            alpha = 1f
            invalidate()
        }
    }

}
