/*
 * Draws horizontal divider lines between RecyclerView rows, inset by margin on both sides.
 * getItemOffsets opens a dividerHeight gap above every item but the first, and onDraw paints a
 * rect into that gap for each visible child. withEdge also adds a gap and line above the first
 * item and below the last. The paint takes its color from dividerColor on every draw, so a new
 * color or margin shows on the next frame.
 */
package com.fenvonia.trucpal.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenvonia.trucpal.ext.dp

import kotlin.math.roundToInt

/**
 * RecyclerView 分隔线，左右两侧留出 margin
 */
class MarginDividerItemDecoration(
    var margin: Int = 16.dp.toInt(),

    var dividerColor: Int = Color.parseColor("#EBEBEB"),

    var dividerHeight: Float = 1.dp,

    var withEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * Reused for every child's decorated bounds, so onDraw allocates no Rect per frame.
     */
    private val mBounds = Rect()

    private val paint = Paint().apply {
        color = dividerColor
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        // toInt truncates, so a height of 2.75 px gives a 2 px gap, and onDraw truncates the same
        // way so line and gap match. With three items and withEdge false, positions 1 and 2 get
        // the gap.
        if (withEdge || pos != 0) outRect.top = dividerHeight.toInt()
        // A null adapter makes the target -1, so no valid adapter position matches.
        if (withEdge && pos == (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.bottom = dividerHeight.toInt()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.color = dividerColor
        // Under clipToPadding the lines stop at the horizontal padding, and the clip hides any
        // part inside the top or bottom padding. restore drops the clip so it does not affect
        // later drawing.
        c.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            if (withEdge || pos != 0) {
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // The line fills the gap above the item, and adding translationY keeps it with the
                // item while it animates.
                val top = mBounds.top + child.translationY.roundToInt()
                val bottom = top + dividerHeight.toInt()
                c.drawRect(
                    left.toFloat() + margin,
                    top.toFloat(),
                    right.toFloat() - margin,
                    bottom.toFloat(),
                    paint
                )
            }

            // withEdge also draws a line in the last item's bottom gap, ending at its decorated
            // bottom edge.
            if (withEdge && pos == parent.adapter!!.itemCount - 1) {
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                val bottom = mBounds.bottom + child.translationY.roundToInt()
                val top = bottom - dividerHeight.toInt()
                c.drawRect(
                    left.toFloat() + margin,
                    top.toFloat(),
                    right.toFloat() - margin,
                    bottom.toFloat(),
                    paint
                )
            }
        }
        c.restore()
    }
}
