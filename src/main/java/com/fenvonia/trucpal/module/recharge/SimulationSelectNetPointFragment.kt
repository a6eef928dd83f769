/*
 * Guides the user through naming the branch with an overlay in flDrawer that covers the screen
 * except for one outlined target. When the field gains focus, a blurred snapshot of blurArea
 * becomes the overlay, with a window cut around the field, and netPointInsertView is shown under
 * it. That view's nextStep checks the typed text. An accepted entry runs showRightNetPoint, which
 * fills the list with the one fixed branch and moves the window onto that row with
 * netPointClickView. Tapping the row runs the shared callback once and goes back. A rejected entry
 * redraws the outline in red until the text next changes.
 */
package com.fenvonia.trucpal.module.recharge

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.util.XPopupUtils
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.DataBindingFragment
import com.fenvonia.trucpal.databinding.FargmentSimulationSelectNetPointBinding
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.widget.MarginDividerItemDecoration

/**
 * Simulator step "开户网点": the user types or pastes the branch, then taps the one branch found.
 */
class SimulationSelectNetPointFragment : DataBindingFragment<FargmentSimulationSelectNetPointBinding>() {
    companion object {
        /**
         * Stored statically, as in SimulationSelectBankFragment.
         */
        var callback: (() -> Unit)? = null
        fun newInstance(cb: (() -> Unit)? = null): SimulationSelectNetPointFragment {
            callback = cb
            return SimulationSelectNetPointFragment()
        }
    }

    /**
     * The only row the list is ever given.
     */
    private val netPoint = "银联商务-备付金账户"
    private val paint = Paint()
    private val strokePaint = Paint().apply {
        color = Color.parseColor("#3448FF")
        style = Paint.Style.STROKE
        strokeWidth = getDp(2)
    }
    /**
     * SRC_OUT keeps the source only where the destination is transparent, so an opaque fill over
     * the opaque snapshot leaves a transparent hole.
     */
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
    private val mAdapter = BankAdapter()
    private val ownCallback = callback

    private val netPointInsertView: SimulationNetPointInsertView by lazy {
        // nextStep receives a name `it`. Empty text is filled with `it` and accepted. Either of
        // the two fixed keywords, or exactly `it`, is also accepted. Anything else shows the red
        // outline and a toast naming `it`. copyAction puts its text on the clipboard.
        SimulationNetPointInsertView(mContext, 0, nextStep = {
            val s = viewDataBinding.etBankName.text.toString()
            if (s.isEmpty()) {
                viewDataBinding.etBankName.setText(it)
                showRightNetPoint()
            } else if (s == "银联商务" || s == "备付金" || s == it) {
                showRightNetPoint()
            } else {
                // The red outline is drawn only on the first miss; afterTextChanged resets the
                // flag, so repeated wrong taps do not rebuild the bitmap.
                if (!netPointInsertView.isErrorStyle) {
                    setBlurBackgroundAndReturnBottom(viewDataBinding.etBankName, Color.RED)
                    netPointInsertView.isErrorStyle = true
                }
                toast("请输入【$it】")
            }
        }, copyAction = {
            val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("", it))
            toast("复制成功")
        })
    }

    private val netPointClickView by lazy { SimulationNetPointClickView(mContext) }

    override fun getLayoutId(): Int = R.layout.fargment_simulation_select_net_point

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewDataBinding) {
            etBankName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Any edit after a miss redraws the outline in the default blue and clears the
                    // flag.
                    if (netPointInsertView.isErrorStyle) {
                        setBlurBackgroundAndReturnBottom(etBankName)
                        netPointInsertView.isErrorStyle = false
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            etBankName.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // The returned bottom is measured from blurArea's top. removeAllViews keeps at
                    // most one overlay child in flDrawer.
                    val bottom = setBlurBackgroundAndReturnBottom(v)
                    flDrawer.removeAllViews()
                    netPointInsertView.resetAnchor(bottom)
                    flDrawer.addView(netPointInsertView)
                }
            }
            recyclerview.layoutManager = LinearLayoutManager(mContext)
            recyclerview.addItemDecoration(MarginDividerItemDecoration())
            recyclerview.adapter = mAdapter
            mAdapter.setOnItemClickListener { _, _, _ ->
                callback?.invoke()
                callback = null
                back()
            }
            // Posted so that focusing, which triggers the snapshot in the focus listener, happens
            // after layout; Bitmap.createBitmap throws for a zero width or height.
            etBankName.post {
                etBankName.requestFocus()
                mContext.showKeyBord()
            }
        }
    }

    private fun showRightNetPoint() {
        viewDataBinding.etBankName.clearFocus()
        // With the field no longer focusable, the focus listener cannot bring back the input
        // overlay.
        viewDataBinding.etBankName.isFocusable = false
        mContext.hideKeyBord()
        mAdapter.setList(arrayListOf(netPoint))
        // Drops the blurred background that still has the field's window cut into it.
        viewDataBinding.flDrawer.background = null
        // One frame for the list row to be laid out before it is outlined.
        viewDataBinding.flDrawer.postDelayed({
            viewDataBinding.flDrawer.removeAllViews()
            // If the row is not laid out yet, the drawer is left empty.
            val row = viewDataBinding.recyclerview.getChildAt(0) ?: return@postDelayed
            netPointClickView.resetAnchor(setBlurBackgroundAndReturnBottom(row))
            viewDataBinding.flDrawer.addView(netPointClickView)
        }, 16)
    }

    // Top of the view measured from blurArea, summed up through its parents
    private fun getViewTop(child: View): Int {
        val parent = child.parent
        return when {
            parent == viewDataBinding.blurArea -> child.top
            parent !is View -> 0
            else -> child.top + getViewTop(parent as View)
        }
    }

    // Blurs blurArea as the drawer background, outlines targetView and returns its bottom
    private fun setBlurBackgroundAndReturnBottom(targetView: View, rectColor: Int = Color.parseColor("#3448FF")): Int {
        val bmp = Bitmap.createBitmap(viewDataBinding.blurArea.width, viewDataBinding.blurArea.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        viewDataBinding.blurArea.draw(canvas)
        // A translucent white wash is drawn over the snapshot before it is blurred.
        canvas.drawColor(Color.parseColor("#AAffffff"))
        val blur = XPopupUtils.renderScriptBlur(mContext, bmp, 5f, true)
        val top = getViewTop(targetView).toFloat()
        // Only the vertical position is measured; the left edge is always 16dp, and the width is
        // the target's own.
        val left = getDp(16)
        val bottom = top + targetView.height
        val right = left + targetView.width
        viewDataBinding.flDrawer.interceptRectF.set(left, top, right, bottom)
        viewDataBinding.flDrawer.block = true
        strokePaint.color = rectColor
        // The stroke is centred on the edge and the fill below clears its inner half. With a 2dp
        // stroke, a 1dp ring is left outside the rectangle.
        canvas.drawRoundRect(left, top, right, bottom, getDp(8), getDp(8), strokePaint)
        paint.xfermode = xfermode
        canvas.drawRoundRect(left, top, right, bottom, getDp(8), getDp(8), paint)
        // Reset because the same paint object is kept as a field.
        paint.xfermode = null
        viewDataBinding.flDrawer.background = BitmapDrawable(mContext.resources, blur)
        // The float bottom is truncated to whole pixels.
        return bottom.toInt()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("模拟充值-选择网点")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("模拟充值-选择网点")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations != true && callback === ownCallback) {
            callback = null
        }
    }
}
