/*
 * Shows a drop-down below an anchor view with a three-column grid of LocateArea items the user can
 * check. The list can be passed to the constructor or arrived later through setLocateAreaData, and
 * the progress bar stays visible until it arrives. Sure joins the provinceCode of every checked
 * item with commas and passes the string to onSure. show and dismiss run matching 250 ms view
 * animations, in which the background fades and the content panel slides vertically by its own
 * height. The real window dismissal is delayed until the animation ends and is guarded by
 * isDismissing.
 */
package com.fenvonia.trucpal.widget.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.adapter.LocatePopAdapter
import com.fenvonia.trucpal.entity.LocateArea
import com.fenvonia.trucpal.ext.getScreenHeight

/**
 * 地址多选弹窗
 */
class LocateChoosePopWindow(
    val context: Context,
    dataList: List<LocateArea>?,
    private val onSure: (String) -> Unit,
    private val onDismiss: (() -> Unit)? = null) : PopupWindow() {

    private lateinit var vBg: View
    private lateinit var clContent: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar

    private lateinit var adapter: LocatePopAdapter

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_locate_choose, null)
        contentView = view

        vBg = contentView.findViewById(R.id.vBg)
        vBg.setOnClickListener {
            dismiss()
        }
        clContent = contentView.findViewById(R.id.clContent)
        recyclerView = contentView.findViewById(R.id.recyclerView)
        progressBar = contentView.findViewById(R.id.progressBar)
        // Making the panel clickable means taps on it are consumed there instead of reaching what
        // lies beneath.
        clContent.isClickable = true

        isFocusable = true
        isOutsideTouchable = true

        setBackgroundDrawable(BitmapDrawable())
        // A zero animation style leaves only the view animations in show and dismiss.
        animationStyle = 0

        recyclerView.layoutManager = GridLayoutManager(context, 3)
        adapter = LocatePopAdapter()
        if (dataList != null) {
            adapter.dataList.addAll(dataList)
            progressBar.isVisible = false
        } else {
            progressBar.isVisible = true
        }

        contentView.findViewById<View>(R.id.tvClear).setOnClickListener {
            adapter.clearSelect()
        }
        contentView.findViewById<View>(R.id.tvSure).setOnClickListener {
            // For example, checked items with codes 11 and 31 build "11,31,", and the trailing
            // comma is trimmed to give "11,31"; with nothing checked, an empty string is passed.
            var result = ""
            adapter.dataList.forEach {
                if (it.check) {
                    result += "${it.provinceCode},"
                }
            }
            if (result.isNotEmpty()) {
                result = result.subSequence(0, result.length - 1).toString()
            }
            onSure(result)
            dismiss()
        }
        recyclerView.adapter = adapter
    }

    /**
     * Replaces the whole list rather than appending to it, and hides the loading indicator.
     */
    fun setLocateAreaData(dataList: List<LocateArea>) {
        progressBar.isVisible = false
        adapter.dataList.clear()
        adapter.dataList.addAll(dataList)
        adapter.notifyDataSetChanged()
    }

    /**
     * Set while the closing animation runs, so repeated dismiss calls in that window are ignored.
     */
    private var isDismissing: Boolean = false

    override fun dismiss() {
        if (isDismissing)  return
        // onDismiss fires when closing starts, not after the window is gone.
        onDismiss?.invoke()

        isDismissing = true
        vBg.animate()
            .alpha(0F)
            .setDuration(250)
            .start()

        // The panel slides upward by its own height while fading.
        clContent.animate()
            .alpha(0F)
            .translationY(-clContent.height.toFloat())
            .setDuration(250)
            .start()

        // After the 250 ms animation, the flag is reset and the window is actually closed.
        contentView.postDelayed({
            isDismissing = false
            super.dismiss()
        }, 250)
    }

    fun show(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // The window fills from the anchor's bottom edge to the screen bottom; for example, with a
        // 2000 px screen, an anchor top of 300 and an anchor height of 100, the height is 1600.
        height = getScreenHeight() - location[1] - anchor.height

        PopupWindowCompat.showAsDropDown(this, anchor, 0, 0, Gravity.NO_GRAVITY)

        // This waits for layout so clContent.height is known, and removes itself at the first call
        // so the entry animation runs once.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                vBg.alpha = 0F
                clContent.alpha = 0F
                // The panel starts hidden above its final place and then animates down to
                // translationY 0.
                clContent.translationY = -clContent.height.toFloat()

                vBg.animate()
                    .alpha(1F)
                    .setDuration(250)
                    .start()

                clContent.animate()
                    .alpha(1F)
                    .translationY(0F)
                    .setDuration(250)
                    .start()
            }
        })
    }
}
