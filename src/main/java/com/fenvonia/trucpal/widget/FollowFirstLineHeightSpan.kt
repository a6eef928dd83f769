/*
 * A line-height span that makes every line it covers use the ascent and descent of the first line
 * it measured. These values are cached for the whole process, keyed by the integer text size. The
 * first chooseHeight call for an uncached size records that line's metrics and leaves it
 * unchanged. Every later line, or any later span with the same size, has its ascent and descent
 * overwritten with the cached values.
 */
package com.fenvonia.trucpal.widget

import android.graphics.Paint
import android.text.style.LineHeightSpan
import android.util.SparseArray
import android.widget.TextView
import kotlin.Pair

class FollowFirstLineHeightSpan(textView: TextView) : LineHeightSpan {

    /**
     * Shared by all instances. Sizes that truncate to the same Int share one entry.
     */
    companion object {
        //得到一次就够，textSize 作为 key
        private val array = SparseArray<Pair<Int, Int>>()
    }

    var notSet = true
    val textSize = textView.paint.textSize.toInt()

    var firstLineAscent = 0
    var firstLineDescent = 0

    init {
        //复用该 textSize 已缓存的首行 ascent/descent
        val pair = array.get(textSize)
        if (pair != null) {
            notSet = false
            firstLineAscent = pair.first
            firstLineDescent = pair.second
        }
    }

    override fun chooseHeight(text: CharSequence, start: Int, end: Int,
                              spanstartv: Int, lineHeight: Int,
                              fm: Paint.FontMetricsInt) {

        // Checks the cache again because another span may have stored this size after this one was
        // constructed.
        if (notSet) {
            val pair = array.get(textSize)
            if (pair == null) {
                firstLineAscent = fm.ascent
                firstLineDescent = fm.descent
                array.put(textSize, firstLineAscent to firstLineDescent)
            } else {
                firstLineAscent = pair.first
                firstLineDescent = pair.second
                fm.ascent = firstLineAscent
                fm.descent = firstLineDescent
            }
            notSet = false
        } else {
            // Only ascent and descent are replaced, while top and bottom keep the values of the
            // current line.
            fm.ascent = firstLineAscent
            fm.descent = firstLineDescent
        }


    }
}
