/*
 * A full-width drop-down popup that lets the user pick one of two mutually exclusive options and
 * reports the choice through typeChoose when it is confirmed. show() sizes the window to fill the
 * screen below the anchor, then fades in the backdrop and slides the content panel down once
 * layout has given it a height. dismiss() plays the reverse animation and closes the window only
 * after 250 ms, with isDismissing ignoring repeated calls during that gap. The current choice is
 * kept only in the two option views' isSelected flags.
 */
package com.fenvonia.trucpal.widget.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow

import androidx.core.widget.PopupWindowCompat

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ext.screenHeight

class AuthTypePopWindow(
    val context: Context,
    private val typeChoose: ((String) -> Unit)? = null,
    private val onDismiss: (() -> Unit)? = null
) : PopupWindow() {
    private lateinit var vBg: View
    private lateinit var clContent: View
    private lateinit var tvOwner: View
    private lateinit var tvOther: View

    /**
     * True during the 250 ms exit animation, so further taps on the backdrop or confirm button
     * don't restart the animation or call onDismiss again.
     */
    private var isDismissing = false

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_auth_type, null)

        vBg = contentView.findViewById(R.id.vBg)
        vBg.setOnClickListener {
            dismiss()
        }

        clContent = contentView.findViewById(R.id.clContent)
        // Clickable so touches on the panel are consumed by it instead of falling through to the
        // views behind it.
        clContent.isClickable = true

        tvOwner = contentView.findViewById(R.id.tvOwner)
        tvOther = contentView.findViewById(R.id.tvOther)

        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        // The window animation is turned off because show() and dismiss() animate the views
        // themselves.
        animationStyle = 0

        tvOwner.setOnClickListener {
            tvOwner.isSelected = true
            tvOther.isSelected = false
        }

        tvOther.setOnClickListener {
            tvOther.isSelected = true
            tvOwner.isSelected = false
        }

        contentView.findViewById<View>(R.id.tvClear).setOnClickListener {
            tvOwner.isSelected = false
            tvOther.isSelected = false
        }

        contentView.findViewById<View>(R.id.tvSure).setOnClickListener {
            // Passes "2" if tvOther is selected, "1" if tvOwner is, and an empty string if neither
            // is, as after tvClear.
            typeChoose?.invoke(
                when {
                    tvOther.isSelected -> "2"
                    tvOwner.isSelected -> "1"
                    else -> ""
                }
            )
            dismiss()
        }
    }

    override fun dismiss() {
        if (isDismissing) return
        onDismiss?.invoke()
        isDismissing = true
        vBg.animate().alpha(0f)
            .setDuration(250L)
            .start()

        // Slides the panel up by its own height, the reverse of the entry animation in show().
        clContent.animate().alpha(0f).translationY((-clContent.height).toFloat())
            .setDuration(250L)
            .start()

        // The real dismiss waits for the 250 ms animations to finish, and the flag is reset so the
        // popup can be shown and dismissed again.
        contentView.postDelayed({
            isDismissing = false
            super.dismiss()
        }, 250)
    }

    fun show(view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, a 2000 px screen with an anchor at y=300 that is 100 px tall gives
        // 2000-300-100=1600, reaching the screen bottom.
        height = screenHeight - location[1] - view.height
        PopupWindowCompat.showAsDropDown(this, view, 0, 0, 0)
        // Waits for the first layout because clContent.height is 0 until then, and removes itself
        // so later layouts don't replay the entry animation.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                vBg.alpha = 0f
                clContent.alpha = 0f
                clContent.translationY = -clContent.height.toFloat()
                vBg.animate().alpha(1f)
                    .setDuration(250L)
                    .start()

                clContent.animate().alpha(1f).translationY(0f)
                    .setDuration(250L)
                    .start()
            }
        });
    }
}
