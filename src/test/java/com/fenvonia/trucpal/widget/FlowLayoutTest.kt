/*
 * Measures and lays out a FlowLayout holding three 100 by 40 children in at most 250 pixels of
 * width, once wrapping and once single-line.
 */
package com.fenvonia.trucpal.widget

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlowLayoutTest {

    private fun layoutOf(singleLine: Boolean): FlowLayout {
        val flow = FlowLayout(RuntimeEnvironment.getApplication())
        flow.isSingleLine = singleLine
        repeat(3) {
            flow.addView(View(flow.context), ViewGroup.MarginLayoutParams(100, 40))
        }
        // Two children take 200 of the 250 available, so a third would reach 300 and must wrap;
        // the height is left unspecified so the rows decide it.
        flow.measure(
            MeasureSpec.makeMeasureSpec(250, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        flow.layout(0, 0, flow.measuredWidth, flow.measuredHeight)
        return flow
    }

    @Test
    fun wrapsChildrenThatCrossTheWidthOntoANewRow() {
        val flow = layoutOf(singleLine = false)
        // Two rows of 40 give 80, and the wrapped third child starts the second row at left 0, top
        // 40.
        assertEquals(80, flow.measuredHeight)
        assertEquals(0, flow.getChildAt(2).left)
        assertEquals(40, flow.getChildAt(2).top)
    }

    @Test
    fun singleLineKeepsChildrenOnOneRow() {
        val flow = layoutOf(singleLine = true)
        assertEquals(40, flow.measuredHeight)
        assertEquals(0, flow.getChildAt(2).top)
    }
}
