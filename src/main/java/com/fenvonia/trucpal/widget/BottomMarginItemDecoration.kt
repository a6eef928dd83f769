/*
 * Adds the same bottom gap below every RecyclerView item, including the last one.
 */
package com.fenvonia.trucpal.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 间距：每个 item 底部留出 margin
 */
class BottomMarginItemDecoration(var margin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A new value of margin takes effect the next time the item offsets are measured.
        outRect.bottom = margin
    }
}
