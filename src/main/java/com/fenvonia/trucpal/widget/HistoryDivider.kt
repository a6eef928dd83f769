/*
 * Marks one adapter position in a RecyclerView with a centered label between two short fading
 * lines. getItemOffsets reserves a 44dp gap above that item, and onDraw paints the label into that
 * gap, so both read the same position field. Position 0 never gets the gap or the label. Text
 * width, horizontal start and the two gradients are fixed at construction, so the label is
 * centered on the screen width rather than the list's width.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.getScreenWidth
import me.jessyan.autosize.utils.AutoSizeUtils

class HistoryDivider(mContext: Context, var position: Int, val text: String = "以下为历史消息") :
    RecyclerView.ItemDecoration() {

    val paint = Paint()
    val textWid: Float
    private val textX: Float
    val l: LinearGradient
    val r: LinearGradient

    init {
        paint.textSize = AutoSizeUtils.sp2px(mContext, 12f).toFloat()
        paint.color = Color.parseColor("#6c6c6c")
        paint.isAntiAlias = true
        paint.isDither = true
        textWid = paint.measureText(text)

        // For example, a 1080px screen and a 200px label give textX = 440.
        textX = (getScreenWidth() - textWid) / 2f
        // Opaque 10dp left of the text and fading to transparent at 30dp, matching the left line
        // drawn in onDraw; r mirrors this on the right.
        l = LinearGradient(textX - getDp(10),
            0f,
            textX - getDp(30),
            0f,
            Color.parseColor("#9C9C9C"),
            Color.parseColor("#009C9C9C"),
            Shader.TileMode.CLAMP)
        r = LinearGradient(textX + textWid + getDp(10),
            0f,
            textX + textWid + getDp(30),
            0f,
            Color.parseColor("#9C9C9C"),
            Color.parseColor("#009C9C9C"),
            Shader.TileMode.CLAMP)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val childAdapterPosition = parent.getChildAdapterPosition(view)
        if (childAdapterPosition == position && position != 0) {
            outRect.top = getDp(44).toInt()
        } else {
            outRect.top = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        c.save()
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val childAt = parent.getChildAt(i)
            val childAdapterPosition = parent.getChildAdapterPosition(childAt)
            if (childAdapterPosition == position && childAdapterPosition != 0) {
                // The baseline is chosen so the bottom of the glyphs sits on the child's top edge,
                // and it follows the child's translationY.
                val height = childAt.top + childAt.translationY - paint.fontMetrics.bottom
                c.drawText(text, textX, height, paint)

                paint.shader = l
                // ascent is negative, so this moves y from the baseline up to the vertical middle
                // of the text.
                val y = height + (paint.ascent() + paint.descent()) / 2f
                c.drawRect(textX - getDp(30), y, textX - getDp(10), y + getDp(1), paint)

                paint.shader = r
                c.drawRect(textX + textWid + getDp(10), y, textX + textWid + getDp(30), y + getDp(1), paint)
                // Cleared so the next drawText is not painted with a gradient.
                paint.shader = null
            }
        }
        c.restore()
    }
}
