/*
 * Draws a one-off guide overlay by adding a full-window FrameLayout straight into the activity's
 * decor view, rather than opening a system dialog. show builds that view and pins two guide images
 * and a dismiss button just below the anchor's window position. Every size is scaled from a
 * 375-unit design width. dismiss and cancel remove the same view and send a copy of the optional
 * dismiss message. isShowing guards both paths, so repeated show or dismiss calls do nothing.
 */
package com.fenvonia.trucpal.module.recharge

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ext.getScreenWidth

class SurrogateTypeMaskDialog(var activity: Activity, var anchor: View) : DialogInterface {
    var isShowing = false
    private lateinit var guideView: FrameLayout
    private var mDismissMessage: Message? = null


    fun show() {
        // Without this guard a second call would stack another overlay on top of the first.
        if (isShowing) return
        makeDialog()
        val decorView = activity.window.decorView as ViewGroup
        decorView.addView(guideView)
        isShowing = true
    }

    private fun makeDialog() {
        val pos = IntArray(2)
        // Window coordinates line up with the overlay because it fills the decor view from its
        // origin.
        anchor.getLocationInWindow(pos)
        val screenWidth = getScreenWidth()
        // Every size is screenWidth times design units divided by 375, using integer division. On
        // a 750 px screen that gives 610x128 for the first image, 670x372 for the second and
        // 152x56 for the button.
        val fWidth = screenWidth * 305 / 375 //  图的宽度
        val fHeight = screenWidth * 64 / 375  //  图的高度
        var fTop = pos[1] + anchor.height

        val sWidth = screenWidth * 335 / 375 //  图的宽度
        val sHeight = screenWidth * 186 / 375  //  图的高度
        // sTop is copied before fTop is raised, so the second image stays at the anchor's bottom
        // edge. The first image moves up by 5 units, which is 10 px at 750.
        val sTop = fTop

        val bWidth = screenWidth * 76 / 375 //  按钮的宽度
        val bHeight = screenWidth * 28 / 375  //  按钮的高度

        fTop-= screenWidth * 5 / 375

        guideView = FrameLayout(activity)
        // A clickable overlay swallows taps, so the screen underneath can't be touched while the
        // guide is shown.
        guideView.isClickable = true
        guideView.setBackgroundColor(Color.parseColor("#99000000"))
        guideView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val fImage = ImageView(activity)
        fImage.setImageResource(R.mipmap.ic_guide_f)
        fImage.scaleType = ImageView.ScaleType.FIT_XY
        val lp0 = FrameLayout.LayoutParams(fWidth, fHeight)
        lp0.leftMargin = 6 * screenWidth / 375
        lp0.topMargin = fTop
        fImage.layoutParams = lp0
        guideView.addView(fImage)

        val sImage = ImageView(activity)
        sImage.setImageResource(R.mipmap.ic_guide_s)
        sImage.scaleType = ImageView.ScaleType.FIT_XY
        val lp = FrameLayout.LayoutParams(sWidth, sHeight)
        lp.leftMargin = 20 * screenWidth / 375
        lp.topMargin = sTop
        sImage.layoutParams = lp
        guideView.addView(sImage)

        val button = TextView(activity)
        button.setTextColor(Color.WHITE)
        button.text = "我知道了"
        button.setBackgroundResource(R.drawable.white_strock_corner_8)
        button.gravity = Gravity.CENTER
        button.textSize = 14f
        val lpBt = FrameLayout.LayoutParams(bWidth, bHeight)
        lpBt.leftMargin = 261 * screenWidth / 375
        // The button is placed 153 units below the raised fTop and 261 units from the left. At 750
        // px that is fTop + 306 and a left margin of 522.
        lpBt.topMargin = fTop + 153 * screenWidth / 375
        button.layoutParams = lpBt
        button.setOnClickListener {
            dismiss()
        }
        guideView.addView(button)
    }

    override fun cancel() {
        if (isShowing.not()) return

        val decorView = activity.window.decorView as ViewGroup
        decorView.removeView(guideView)
        if (mDismissMessage != null) {
            // A copy is sent because a Message can't be sent twice, and this keeps the stored one
            // reusable for later dismissals.
            Message.obtain(mDismissMessage).sendToTarget()
        }
        isShowing = false
    }

    override fun dismiss() {
        if (isShowing.not()) return
        val decorView = activity.window.decorView as ViewGroup
        decorView.removeView(guideView)
        if (mDismissMessage != null) {
            Message.obtain(mDismissMessage).sendToTarget()
        }
        isShowing = false
    }

    /**
     * Pass null to stop dismiss and cancel from sending any message.
     */
    fun setDismissMessage(msg: Message?) {
        mDismissMessage = msg
    }

}
