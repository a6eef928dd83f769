package com.fenvonia.trucpal.module.tabhome

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A pager over [dataList] that, with looping on, adds a copy of the last page before the first and
 * of the first after the last, so pages 1..[pagerCount] are the real ones and swiping past either
 * end jumps silently to the other.
 */
abstract class LoopViewPagerAdapter<T>(private val viewPager: ViewPager) : PagerAdapter() {

    var dataList: List<T>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var loopEnable = false

    private val looping: Boolean
        get() = loopEnable && pagerCount > 1

    private val views = HashMap<Int, View>()

    /**
     * The real number of pages.
     */
    val pagerCount: Int
        get() = dataList?.size ?: 0

    init {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state != ViewPager.SCROLL_STATE_IDLE || !looping) return
                when (viewPager.currentItem) {
                    0 -> viewPager.setCurrentItem(pagerCount, false)
                    pagerCount + 1 -> viewPager.setCurrentItem(1, false)
                }
            }
        })
    }

    fun setLoopEnable(enable: Boolean) {
        loopEnable = enable
        notifyDataSetChanged()
        viewPager.setCurrentItem(if (looping) 1 else 0, false)
    }

    /**
     * Builds the page of [data], the [position]th entry of [dataList].
     */
    abstract fun createView(container: ViewGroup, data: T, position: Int): View

    fun getViewByPosition(position: Int): View? = views[position]

    /**
     * Undoes any fading done while scrolling.
     */
    fun setAllViewNormal() {
        views.values.forEach { it.alpha = 1f }
    }

    override fun getCount() = if (looping) pagerCount + 2 else pagerCount

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun getItemPosition(`object`: Any) = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val real = if (looping) (position - 1 + pagerCount) % pagerCount else position
        val view = createView(container, dataList!![real], real)
        views[position] = view
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        if (views[position] === `object`) views.remove(position)
    }
}
