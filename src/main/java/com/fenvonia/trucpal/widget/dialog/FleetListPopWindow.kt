/*
 * Shows a full-width drop-down list of fleets below an anchor view, filling the screen beneath it.
 * A background view and the list fade and slide in and out over 250 ms. Tapping the background or
 * a row dismisses the window, and a row tap then passes its entity to itemClick. dismiss runs the
 * performDismiss hook, plays the exit animation and only then calls the real PopupWindow dismiss.
 * setData replaces the items while keeping the previously checked fleet checked, matched by
 * mainId.
 */
package com.fenvonia.trucpal.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.adapter.FleetPopAdapter
import com.fenvonia.trucpal.entity.FleetSimpleEntity
import com.fenvonia.trucpal.ext.getScreenHeight
import com.fenvonia.trucpal.widget.MarginDividerItemDecoration

class FleetListPopWindow(
    val context: Context,
    value: List<FleetSimpleEntity>,
    private val itemClick: ((FleetSimpleEntity) -> Unit)? = null,
    private val performDismiss: (() -> Unit)? = null,
) : PopupWindow() {
    private lateinit var vBg: View

    private lateinit var recyclerView: RecyclerView

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_fleet_list, null)
        (contentView.findViewById<View>(R.id.vBg)).apply {
            // Background taps go through the animated dismiss below.
            setOnClickListener { dismiss() }
            vBg = this
        }

        recyclerView = contentView.findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(MarginDividerItemDecoration())
        // The row callback dismisses first, then reports the clicked entity.
        recyclerView.adapter = FleetPopAdapter {
            dismiss()
            itemClick?.invoke(it)
        }.also {
            // The also block runs before the adapter is assigned, so the items are in place
            // without any notify call.
            it.dataList.addAll(value)
        }

        isFocusable = true
        isOutsideTouchable = true
        // A non-null background, together with the focusable and outside-touchable flags, lets
        // outside touches close the window. An animationStyle of 0 turns off the window's own
        // transition, so only the view animations are seen.
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = 0
    }

    /**
     * Stays true for the 250 ms exit. A second dismiss in that time returns at once, so
     * performDismiss runs once per close.
     */
    private var isDismissing: Boolean = false

    override fun dismiss() {
        if (isDismissing) return

        performDismiss?.invoke()
        isDismissing = true
        vBg.animate().alpha(0f).setDuration(250).start()
        recyclerView.apply {
            animate().alpha(0f).translationY(-height.toFloat()).setDuration(250).start()
        }
        // The real dismiss waits for the 250 ms animation. The flag is cleared first so a later
        // show can be dismissed again.
        contentView.postDelayed({
            isDismissing = false
            super.dismiss()
        }, 250)
    }

    fun show(view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, with getScreenHeight() returning 2000 and an anchor with top 300 and height
        // 100, the window is 1600 tall, from the anchor's bottom to the screen bottom.
        height = getScreenHeight() - location[1] - view.height

        PopupWindowCompat.showAsDropDown(this, view, 0, 0, 0)
        // The start offset needs the laid-out list height, so the entry animation waits for the
        // first global layout. It also resets the values left by a previous exit animation. The
        // listener removes itself so it runs once per show.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                vBg.alpha = 0f
                recyclerView.apply {
                    alpha = 0f
                    translationY = -height.toFloat()
                }
                vBg.animate().alpha(1f).setDuration(250).start()
                recyclerView.apply {
                    animate().alpha(1f).translationY(0f).setDuration(250).start()
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(value: List<FleetSimpleEntity>) {
        val adapter = recyclerView.adapter as FleetPopAdapter
        //获取原选中项
        if (adapter.dataList.isNotEmpty()) {
            val selectItem = adapter.dataList.firstOrNull {
                it.check
            }

            if (selectItem != null) value.forEach {
                // For example, if the old checked mainId is A and the new list is [A, B], A
                // becomes checked and B unchecked, whatever flags they came with. If A is absent,
                // every item ends up unchecked.
                it.check = it.mainId == selectItem.mainId
            }
        }


        adapter.dataList.clear()
        adapter.dataList.addAll(value)

        // A full refresh is used because the whole list was replaced.
        adapter.notifyDataSetChanged()
    }
}
