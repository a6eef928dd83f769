/*
 * Shows a full-screen popup with a dimmed background and a menu panel shifted down to sit below an
 * anchor view. The invite item only closes the popup. The scan item asks the host BaseActivity for
 * camera permission and, through its callback, swaps in ScanQrCodeFragment. Opening scales the
 * panel up from 20% around a point near its top-right corner while the background fades in.
 * Closing reverses this over 250 ms before the window is really dismissed.
 */
package com.fenvonia.trucpal.widget.dialog

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.module.common.ScanQrCodeFragment

class MainMoreOptPopWindow(val context: BaseActivity) : PopupWindow() {

    private lateinit var vBg: View
    private lateinit var llContent: View

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_main_more, null)
        contentView = view

        vBg = contentView.findViewById(R.id.vBg)
        vBg.setOnClickListener {
            dismiss()
        }
        llContent = contentView.findViewById(R.id.llContent)
        llContent.findViewById<View>(R.id.tvInvite).setOnClickListener {
            // 没有实现
            dismiss()
        }
        llContent.findViewById<View>(R.id.tvScan).setOnClickListener {
            // Only the fragment swap waits for the permission callback; dismiss below runs at once
            // either way.
            context.checkPermissions(listOf(Manifest.permission.CAMERA)) {
                context.swapContentFragment(ScanQrCodeFragment())
            }

            dismiss()
        }

        isFocusable = true
        isOutsideTouchable = true

        // With clipping off, the full-screen window is not constrained to the screen bounds.
        isClippingEnabled = false

        setBackgroundDrawable(BitmapDrawable())
        animationStyle = 0
    }

    private var isDismissing: Boolean = false

    override fun dismiss() {
        // Repeated calls during the 250 ms closing animation are ignored.
        if (isDismissing)  return
        isDismissing = true

        vBg.animate()
            .alpha(0F)
            .setDuration(250)
            .start()

        llContent.animate()
            .alpha(0F)
            .scaleX(0.2F)
            .scaleY(0.21F)
            .setDuration(250)
            .start()

        contentView.postDelayed({
            isDismissing = false
            super.dismiss()
        }, 250)
    }

    fun show(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // The window is placed at 0,0 over the whole screen, so the panel is pushed down to the
        // anchor's bottom edge; for example, an anchor top of 80 plus a height of 56 gives 136.
        llContent.translationY = (location[1] + anchor.height).toFloat()

        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)

        contentView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                vBg.alpha = 0F
                llContent.alpha = 0F
                // The pivot is 12 dp in from the panel's right edge at its top, so the panel grows
                // out of that point.
                llContent.pivotX = (llContent.width - 12.getDp()).toFloat()
                llContent.pivotY = 0F
                llContent.scaleX = 0.2F
                llContent.scaleY = 0.2F

                vBg.animate()
                    .alpha(1F)
                    .setDuration(250)
                    .start()

                llContent.animate()
                    .alpha(1F)
                    .scaleX(1F)
                    .scaleY(1F)
                    .setDuration(250)
                    .start()
            }
        })
    }
}
