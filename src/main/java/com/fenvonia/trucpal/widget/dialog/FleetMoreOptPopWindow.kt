/*
 * Shows a full-width dropdown menu under an anchor view with actions for a fleet: two record web
 * pages, a service fragment and the all-fleets list. The constructor inflates the layout, wires
 * each item, and shows or hides items and count markers from the fleet and atomUnOptNumber
 * arguments. show() sizes the window to the space below the anchor and, after layout, fades in the
 * backdrop while scaling the panel up from near its top-right corner. dismiss() plays the reverse
 * over 250 ms before really closing, with isDismissing blocking repeated calls during that time.
 */
package com.fenvonia.trucpal.widget.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.entity.AtomUnOptNumber
import com.fenvonia.trucpal.entity.FleetSimpleEntity
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.getScreenHeight
import com.fenvonia.trucpal.module.tabatom.AllFleetListFragment
import com.fenvonia.trucpal.module.tabatom.FinanceTaxServiceFragment
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity

/**
 * @Description: 车队的更多操作弹窗
 */
@SuppressLint("InflateParams")
class FleetMoreOptPopWindow(
        val context: BaseActivity, val fleet: FleetSimpleEntity? = null,
        atomUnOptNumber: AtomUnOptNumber? = null, private val shareBlock: (FleetSimpleEntity.() -> Unit)? = null) :
        PopupWindow() {

    /**
     * True from the start of the closing animation until the delayed real dismiss runs, so extra
     * dismiss() calls in between schedule nothing more.
     */
    private var isDismissing = false
    private lateinit var vBg: View
    private lateinit var llContent: View

    init {
        // Inflated without a parent, which is why InflateParams is suppressed; the window's width
        // and height are only set later in show().
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_fleet_more, null)
        vBg = contentView.findViewById<View>(R.id.vBg).apply { setOnClickListener { dismiss() } }
        llContent = contentView.findViewById<View>(R.id.llContent).apply llContent@{
            findViewById<View>(R.id.tvShareFleet).setOnClickListener {
                shareBlock?.invoke(fleet!!); dismiss()
            }
            findViewById<View>(R.id.tvApplyRecord).setOnClickListener {
                // Both record pages format a URL template with the fleet's mainId, which becomes
                // an empty string when there is no fleet; the apply record template also takes a
                // second argument, passed empty.
                ImproveWebViewActivity.show(this@FleetMoreOptPopWindow.context, String.format(URL.ATOM_APPLY_RECORD,
                        fleet?.mainId.orEmpty(), ""))
                dismiss()
            }
            findViewById<View>(R.id.tvAuthRecord).setOnClickListener {
                ImproveWebViewActivity.show(this@FleetMoreOptPopWindow.context, String.format(URL.ATOM_AUTH_RECORD,
                        fleet?.mainId.orEmpty()))
                dismiss()
            }
            findViewById<View>(R.id.tvCSService).setOnClickListener {
                // The fleet goes to the fragment under the "data" key, and the fragment replaces
                // the activity's content through swapContentFragment.
                FinanceTaxServiceFragment().apply {
                    arguments = Bundle().apply { putParcelable("data", fleet) }
                    this@FleetMoreOptPopWindow.context.swapContentFragment(this)
                }; dismiss()
            }
            // The service item and its divider appear only when a fleet was passed in.
            findViewById<View>(R.id.tvCSService).visibility = if (fleet == null) View.GONE else View.VISIBLE
            findViewById<View>(R.id.vLine).visibility = if (fleet == null) View.GONE else View.VISIBLE
            // A marker shows when its two counts add up to more than zero, with null counts or a
            // null atomUnOptNumber taken as 0. For example, IforOther null and OtherforI 2 gives
            // 2, so the marker is visible.
            findViewById<View>(R.id.vApplyOptNum).visibility =
                    if ((atomUnOptNumber?.IforOther ?: 0) + (atomUnOptNumber?.OtherforI ?: 0) > 0) View.VISIBLE else View.GONE
            findViewById<View>(R.id.vAuthOptNum).visibility =
                    if ((atomUnOptNumber?.authNumForI ?: 0) + (atomUnOptNumber?.authNumForOther ?: 0) > 0) View.VISIBLE else View.GONE
            findViewById<View>(R.id.tvMoreFleet).setOnClickListener {
                this@FleetMoreOptPopWindow.context.swapContentFragment(AllFleetListFragment()); dismiss()
            }
        }
        // A focusable, outside-touchable window with a background set can close on outside taps or
        // back, and that close goes through the animated dismiss(). animationStyle 0 leaves only
        // the view animations below.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = 0

        // 分享车队的按钮暂不显示
        llContent.findViewById<View>(R.id.tvShareFleet).visibility = View.GONE
        // The second divider is hidden together with the share item.
        llContent.findViewById<View>(R.id.vLine2).visibility = View.GONE
    }

    override fun dismiss() {
        if (isDismissing) return; isDismissing = true
        // The panel shrinks toward the pivot that show() set, so it collapses into the same corner
        // it grew from.
        vBg.animate().alpha(0f).setDuration(250).start()
        llContent.animate().alpha(0f).scaleX(0.2f).scaleY(0.21f)
                .setDuration(250).start()
        // The real dismiss waits the same 250 ms so the window stays until the animation ends. The
        // flag is then reset, so the popup can be shown and dismissed again.
        contentView.postDelayed({ isDismissing = false; super.dismiss() }, 250)
    }

    fun show(view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is the screen height minus the anchor's top minus its height, which is the
        // room below the anchor. For example, 1920 - 200 - 100 = 1620.
        height = getScreenHeight() - location[1] - view.height //可用窗口高度
        PopupWindowCompat.showAsDropDown(this, view, 0, 0, 0)

        // llContent.width is only known after layout; the listener removes itself so the setup
        // runs once per show.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                vBg.alpha = 0f
                llContent.alpha = 0f
                // The pivot sits 12dp in from the right edge at the top. For example, with width
                // 400 and getDp(12) at 36, pivotX is 364.
                llContent.pivotX = (llContent.width - getDp(12)).toFloat()
                llContent.pivotY = 0f
                llContent.scaleX = 0.2f
                llContent.scaleY = 0.2f
                vBg.animate().alpha(1f).setDuration(250).start()
                llContent.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(250).start()
            }
        })
    }
}
