package com.fenvonia.trucpal.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.entity.Sender
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.getScreenHeight
import com.fenvonia.trucpal.widget.MarginDividerItemDecoration

/**
 * Drops a sender list below an anchor view, over a dimmed layer that fills the rest of the screen
 * below that anchor. show sizes the window and fades and slides the list in once the layout is
 * done. Tapping a row records its sendEmi for highlighting, starts the dismiss, and passes the
 * sendEmi and sendEmn to onItemClick, with null turned into "". dismiss runs a 250 ms exit
 * animation before the window really closes, and isDismissing stops overlapping exits. setData
 * swaps the rows but keeps the remembered choice.
 */
class SenderPopWindow(mContext: Context, value : ArrayList<Sender>,val onItemClick : (String, String) -> Unit) : PopupWindow() {

    lateinit var recyclerView: RecyclerView
    lateinit var vBg : View
    var typeAdapter : BaseQuickAdapter<Sender, BaseViewHolder>? = null

    init {

        val layout = FrameLayout(mContext)

        // This layer fills the whole popup behind the list and is clickable, so a tap on the empty
        // area dismisses the popup and does not fall through.
        vBg = View(mContext)
        vBg.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.parseColor("#99000000"))
            isClickable = true
            setOnClickListener {
                dismiss()
            }
        }
        layout.addView(vBg)

        recyclerView = RecyclerView(mContext)
        recyclerView.apply {
            setBackgroundColor(Color.WHITE)
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(MarginDividerItemDecoration())
            // WRAP_CONTENT keeps the list only as tall as its rows, so the rest of the area shows
            // the dimmed layer.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        typeAdapter = object : BaseQuickAdapter<Sender, BaseViewHolder>(R.layout.item_sender) {
            // Holds the sendEmi of the last row tapped. It lives in the adapter, so the highlight
            // survives later show and setData calls.
            var id = ""
            override fun convert(holder: BaseViewHolder, item: Sender) {
                holder.setText(R.id.tvSenderName, item.sendEmn)
                // A row whose sendEmi equals the remembered id is drawn blue, and every other row
                // is dark grey.
                holder.setTextColor(R.id.tvSenderName, Color.parseColor(if (item.sendEmi == id) "#0054F9" else "#212121"))
                holder.getView<View>(R.id.tvSenderName).setOnClickListener {
                    id = item.sendEmi ?: ""
                    // The rows are rebound first, so the highlight moves before the exit
                    // animation. The callback fires after the dismiss has already started.
                    notifyDataSetChanged()
                    dismiss()
                    onItemClick(id ,item.sendEmn ?: "")
                }
            }
        }
        typeAdapter!!.setNewInstance(value)
        recyclerView.adapter = typeAdapter
        layout.addView(recyclerView)

        contentView = layout

        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(BitmapDrawable())

        // A value of 0 turns off the window animation, so only the view animations in show and
        // dismiss play.
        animationStyle = 0
    }

    /**
     * This flag is set while the exit animation runs. Repeated calls, such as an outside touch
     * plus a row tap, return early, so super.dismiss runs once per exit.
     */
    var isDismissing = false
    override fun dismiss() {
        if (isDismissing) {
            return
        }
        isDismissing = true
        vBg.animate()
            .alpha(0f)
            .setDuration(250)
            .start()
        recyclerView.animate()
            .alpha(0f)
            .translationY(-recyclerView.height.toFloat())
            .setDuration(250)
            .start()
        // The real dismissal waits the same 250 ms as the animation. The flag is reset first so
        // the next showing can be dismissed.
        contentView.postDelayed({
            isDismissing = false
            super.dismiss()
        }, 250)
    }

    fun show(view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, with getScreenHeight returning 2000 and an anchor at y 300 with a height of
        // 100, the popup is 1600 tall and covers just the area below the anchor.
        height = (getScreenHeight() - location[1] - view.height)
        PopupWindowCompat.showAsDropDown(this, view, 0, 0, 0)
        // The start state is set after layout because recyclerView.height is 0 before measuring.
        // The list then slides down from one height above its place.
        contentView.doAfterGlobalLayout {
            vBg.alpha = 0f
            recyclerView.alpha = 0f
            recyclerView.translationY = -recyclerView.height.toFloat()
            vBg.animate()
                .alpha(1f)
                .setDuration(250)
                .start()
            recyclerView.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(250)
                .start()
        }
    }

    fun setData(value : ArrayList<Sender>){
        typeAdapter?.setNewInstance(value)
    }

}
