/*
 * Draws divider lines below RecyclerView rows, inset by margin on both sides. getItemOffsets opens
 * a dividerHeight gap under each item except the last, and onDraw paints a rect into the bottom of
 * that gap for each visible child. withEdge adds gaps and lines under the last item and above the
 * first. The paint color is read from dividerColor once, when the decoration is built.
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
 * RecyclerView 分隔线（画在 item 底部），左右两侧留出 margin
 */
class MarginDividerOnBottomItemDecoration(
    var margin: Int = 16.dp.toInt(),

    var dividerColor: Int = Color.parseColor("#EBEBEB"),

    var dividerHeight: Float = 1.dp,

    var withEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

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
        // With four items and withEdge false, positions 0 to 2 get the gap and 3 does not. A null
        // adapter makes the target -2, which matches no position, so every item gets a gap.
        if (!withEdge && pos != (parent.adapter?.itemCount ?: -1) - 1) {
            outRect.bottom = dividerHeight.toInt()
        } else if (withEdge) {
            outRect.bottom = dividerHeight.toInt()
        }
        // Only withEdge gives the first item a top gap, and onDraw fills it with the line drawn
        // for pos 0.
        if (withEdge && pos == 0) outRect.top = dividerHeight.toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        val left: Int
        val right: Int
        // Under clipToPadding the lines end at the horizontal padding, and the clip hides any part
        // crossing the top or bottom padding. restore drops the clip afterward.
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
            // Every item except the last gets a line in its bottom gap, and withEdge includes the
            // last. translationY keeps the line with the item while it animates.
            if (withEdge || pos != parent.adapter!!.itemCount - 1) {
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

            if (withEdge && pos == 0) {
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // Measured down from the decorated top, so the line fills the gap that
                // getItemOffsets opened above the first item.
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
        }
        c.restore()
    }
}
