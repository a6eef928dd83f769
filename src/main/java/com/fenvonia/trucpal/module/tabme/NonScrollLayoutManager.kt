/*
 * Vertical linear layout manager whose list can never scroll vertically, so it lays items out
 * without scrolling them itself.
 */
package com.fenvonia.trucpal.module.tabme

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvonia.trucpal.core.BaseActivity

class NonScrollLayoutManager(activity: BaseActivity) : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
    override fun canScrollVertically(): Boolean = false
}
