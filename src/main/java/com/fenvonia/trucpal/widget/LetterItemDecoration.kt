/*
 * Draws section headers for a RecyclerView list whose header positions come from headerProvider.
 * getItemOffsets reserves a 45dp band above each header item, and onDraw paints the header text
 * and a 1dp divider line into that band. onDrawOver then paints a white header band pinned at the
 * top of the list, and pushes it upward as the next section's header arrives. Every draw shares
 * one Paint, so its colour is set again before each drawText or drawRect. The pinned band needs a
 * LinearLayoutManager and headerProvider.isDataPrepare() returning true.
 */
package com.fenvonia.trucpal.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.getSp

class LetterItemDecoration(var headerProvider: IHeaderProvider) : RecyclerView.ItemDecoration() {

    /**
     * Reused for every header so that no Rect is allocated per frame; it is filled by
     * getDecoratedBoundsWithMargins.
     */
    private val mBounds = Rect()
    private val paint = Paint()
    private val textColor = Color.parseColor("#9C9C9C")
    private val lineColor = Color.parseColor("#EEEEEE")

    init {
        paint.textSize = getSp(12)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The position can be NO_POSITION (-1) for a view being removed, and it goes to the
        // provider unchanged. The 45dp gap matches the band that onDraw fills: text baseline at
        // 28dp and divider from 44dp to 45dp.
        if (headerProvider.isHeaderPosition(position)) {
            //如果是组头
            outRect.top = getDp(45).toInt()
        } else {
            outRect.top = 0
        }
    }

    /**
     * 绘制当前屏幕中显示的 组数据（分类头）
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        val count = parent.childCount
        if (count > 0) {
            for (i in 0 until count) {
                val itemView = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(itemView)//获取这个view的position
                if (headerProvider.isHeaderPosition(position)) {
                    parent.getDecoratedBoundsWithMargins(itemView, mBounds)
                    //如果是组头
                    val header = headerProvider.getHeader(position)//获取对应的组头
                    // Adding translationY keeps the header with its item while item animations
                    // move the view.
                    val mTop = mBounds.top + itemView.translationY
                    paint.color = textColor
                    c.drawText(header, getDp(16), mTop + getDp(28), paint)
                    paint.color = lineColor
                    c.drawRect(
                        getDp(16),//矩形左侧的 X 轴坐标
                        mTop + getDp(44),//矩形顶部的 Y 轴坐标
                        parent.width - getDp(16),//矩形右侧的 X 轴坐标
                        mTop + getDp(45),//矩形底部的 Y 轴坐标
                        paint
                    )
                }
            }
        }
        c.restore()
    }

    /**
     * 1、绘制第一条数据上方的 分类头
     * 2、绘制当前拖动位置的 分类头
     * 3、绘制顶部的 分类头
     *
     * 跟 onDraw 区别 1：总是在分类头绘制最顶部
     * 跟 onDraw 区别 2：上方无数据
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The cast accepts null, so a list without a layout manager draws nothing.
        val layoutManager = parent.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (headerProvider.isDataPrepare()) {
                // Child 0 is the topmost laid-out view, which may be partly scrolled above the top
                // edge.
                val view = layoutManager.getChildAt(0)//给分类头找目标view（有可能是分类头或是第一条数据）
                if (view != null) {
                    // This is called even when the first item is not a header, so the provider
                    // must return the section header for any position.
                    val header = headerProvider.getHeader(firstItemPosition)
                    val lastHeader = headerProvider.isHeaderPosition(firstItemPosition)
                    //下一个
                    var nextView: View? = null
                    var nextHeader = false
                    if (firstItemPosition + 1 < (parent.adapter?.itemCount ?: 0)) {
                        nextView = layoutManager.getChildAt(1)//用来对比是否超过范围
                        headerProvider.getHeader(firstItemPosition + 1)
                        nextHeader = headerProvider.isHeaderPosition(firstItemPosition + 1)
                    }
                    // Push-up case. Example: the next header's decorated top is 30dp, so the white
                    // band covers 0–30dp and the canvas moves up by 15dp, putting the baseline at
                    // 13dp. The old header slides out as the new one approaches.
                    if (nextHeader && !lastHeader) {//下一个是分类头，第一个不是分类头
                        // The decorated top includes the 45dp offset, so top is where the next
                        // header band begins.
                        val top = layoutManager.getDecoratedTop(nextView!!).toFloat()
                        paint.color = Color.WHITE
                        c.drawRect(0F, 0F, parent.width.toFloat(), top, paint)
                        c.save()
                        c.translate(0F, top - getDp(45))//这里更好理解为往上推出了屏幕，
                        //其实是没有超出屏幕，因为 c.restore() 之后又回来了。
                        paint.color = textColor
                        c.drawText(header, getDp(16), getDp(28), paint)
                        c.restore()
                    } else if (!headerProvider.isHeaderPosition(firstItemPosition) || layoutManager.getDecoratedTop(view) < 0) {//第一个是分类头或者 第一个不是分类头
                        paint.color = Color.WHITE
                        c.drawRect(0F, 0F, parent.width.toFloat(), getDp(45), paint)
                        paint.color = textColor
                        c.drawText(header, getDp(16), getDp(28) + 0, paint)
                    }
                }
            }
        }
    }
}
