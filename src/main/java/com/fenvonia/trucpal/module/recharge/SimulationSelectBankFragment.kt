/*
 * Walks the user through picking a bank in a simulated recharge, using a bank list, an edit field
 * and overlay views placed in flDrawer over a blurred snapshot of blurArea that has a cut-out
 * around the element to touch next. Focusing the field shows bankInsertView below a highlighted
 * field. Its nextStep either accepts the input and calls showRightBank, which shrinks the list to
 * one row and swaps in bankClickView under it, or turns the outline red. Tapping a row fires the
 * companion callback once and goes back. The callback lives in the companion, so all instances
 * share it and onDestroy clears it only for the instance that captured it.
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
import com.fenvonia.trucpal.databinding.FargmentSimulationSelectBankBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.getScreenWidth
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.widget.MarginDividerItemDecoration

class SimulationSelectBankFragment : DataBindingFragment<FargmentSimulationSelectBankBinding>() {
    companion object {
        /**
         * Shared by every instance: newInstance sets it, and a row click invokes it and then nulls
         * it.
         */
        var callback: (() -> Unit)? = null
        fun newInstance(cb: (() -> Unit)? = null): SimulationSelectBankFragment {
            callback = cb
            return SimulationSelectBankFragment()
        }
    }

    /**
     * Both stay null when Db returns no entity for the current entityId.
     */
    var entityName: String? = null
    var entityAccount: String? = null
    /**
     * Only used with the SRC_OUT xfermode to erase shapes; its color is never set, so the default
     * opaque black clears pixels fully wherever the snapshot is opaque.
     */
    val paint = Paint()
    /**
     * Each highlight method sets this color before drawing, so a red error outline does not carry
     * over into the next blue one.
     */
    val strokePaint = Paint().apply {
        color = Color.parseColor("#3448FF")
        style = Paint.Style.STROKE
        strokeWidth = getDp(2)
    }
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
    /**
     * Captured at construction so onDestroy can tell whether a later newInstance call has replaced
     * the shared callback.
     */
    private val ownCallback = callback

    override fun getLayoutId(): Int = R.layout.fargment_simulation_select_bank
    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    // Top of the view measured from blurArea, summed up through its parents
    private fun getViewTop(child: View): Int {
        val parent = child.parent
        return when {
            parent == viewDataBinding.blurArea -> child.top
            // A chain that ends without reaching blurArea stops the sum here with 0.
            parent == null -> 0
            else -> child.top + getViewTop(parent as View)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val entity = Db.getUserEntity(ClientManager.instance.entityId)
        entityName = entity?.entityName
        entityAccount = entity?.account
        with(viewDataBinding) {
            etBankName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Typing restores the blue outline only after an error is shown, and the flag
                    // keeps it from redrawing on every keystroke.
                    if (bankInsertView.isErrorStyle) {
                        setBlurBackgroundAndReturnBottom(etBankName)
                        bankInsertView.isErrorStyle = false
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            etBankName.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // The returned bottom anchors the insert view just below the highlighted
                    // field, and clearing flDrawer first keeps a single overlay in it.
                    val bottom = setBlurBackgroundAndReturnBottom(v)
                    flDrawer.removeAllViews()
                    bankInsertView.resetAnchor(bottom)
                    flDrawer.addView(bankInsertView)
                }
            }

            recyclerview.layoutManager = LinearLayoutManager(mContext)
            recyclerview.addItemDecoration(MarginDividerItemDecoration())
            recyclerview.adapter = mAdapter
            // Any row triggers this, not only the expected one, and nulling the callback after the
            // call keeps it from firing twice.
            mAdapter.setOnItemClickListener { adapter, view, position ->
                callback?.invoke()
                callback = null
                back()
            }

            // The order here sets the row order, and each name must match a case in BankAdapter to
            // get an icon.
            val arr = ArrayList<String>()
            arr.add("支付机构备付金集中存管账户")
            arr.add("招商银行")
            arr.add("中国农业银行")
            arr.add("中国银行")
            arr.add("中国建设银行")
            arr.add("平安银行")
            arr.add("交通银行")
            arr.add("中信银行")
            arr.add("兴业银行")
            arr.add("光大银行")
            arr.add("民生银行")
            mAdapter.setList(arr)
            // Posted so focus is requested after layout, since the focus listener then captures
            // blurArea and needs its measured size.
            etBankName.post {
                etBankName.requestFocus()
                mContext.showKeyBord()
            }
        }
    }

    private val bankInsertView: SimulationBankInsertView by lazy {
        // The value passed in (it) is accepted at once when the field is empty, and the field is
        // filled with it; typed text is accepted only when it equals it or one of two fixed
        // strings.
        SimulationBankInsertView(mContext, 0, nextStep = {
            val s = viewDataBinding.etBankName.text.toString()
            if (s.isEmpty()) {
                viewDataBinding.etBankName.setText(it)
                showRightBank()
            } else {
                if (s == "支付机构") {
                    showRightBank()
                } else if (s == "备付金") {
                    showRightBank()
                } else if (s == it) {
                    showRightBank()
                } else {
                    // The red outline is drawn only once, and later wrong entries just show the
                    // toast again.
                    if (!bankInsertView.isErrorStyle) {
                        setBlurBackgroundAndReturnBottom(viewDataBinding.etBankName, Color.RED)
                        bankInsertView.isErrorStyle = true
                    }
                    toast("请输入【支付机构备付金集中存管账户】")
                }
            }
        }, copyAction = {
            val clipboard: ClipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", it)
            clipboard.setPrimaryClip(clip)
            toast("复制成功")
        })
    }

    fun showRightBank() {
        // Making the field unfocusable stops the focus listener from bringing bankInsertView back.
        viewDataBinding.etBankName.clearFocus()
        viewDataBinding.etBankName.isFocusable = false
        mContext.hideKeyBord()
        val arr = ArrayList<String>()
        arr.add("支付机构备付金集中存管账户")
        // The list is cut to one row because the item highlight is drawn at a fixed offset that
        // matches only the first row.
        mAdapter.setList(arr)
        viewDataBinding.flDrawer.background = null
        // The old blur is removed and capture waits 16 ms, so the snapshot is taken after the
        // shortened list has had a chance to redraw without it.
        viewDataBinding.flDrawer.postDelayed({
            viewDataBinding.flDrawer.removeAllViews()
            val bottom = setItemBlurBackgroundAndReturnBottom()
            bankClickView.resetAnchor(bottom)
            viewDataBinding.flDrawer.addView(bankClickView)
        }, 16)
    }

    private val bankClickView: SimulationBankClickView by lazy {
        SimulationBankClickView(mContext, 0)
    }

    private val mAdapter = BankAdapter()

    // Blurs blurArea as the drawer background, outlines the first list item and returns its bottom
    private fun setItemBlurBackgroundAndReturnBottom(rectColor: Int = Color.parseColor("#3448FF")): Int {
        val bmp = Bitmap.createBitmap(viewDataBinding.blurArea.width, viewDataBinding.blurArea.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        viewDataBinding.blurArea.draw(canvas)
        canvas.drawColor(Color.parseColor("#AAffffff"))
        val blur = XPopupUtils.renderScriptBlur(mContext, bmp, 5f, true)
        // The box is fixed rather than measured: top is getDp(48*1+36), i.e. getDp(84), and bottom
        // adds getDp(48), with an inset of getDp(8) from both screen edges.
        val top = getDp(48 * 1 + 36).toInt()
        val left = getDp(8).toInt()
        val bottom = top + getDp(48)
        val right = getScreenWidth() - getDp(8)
        // The drawn box and interceptRectF use the same coordinates, so changing one means
        // changing the other.
        viewDataBinding.flDrawer.interceptRectF.set(left.toFloat(), top.toFloat(), right, bottom)
        viewDataBinding.flDrawer.block = true
        strokePaint.color = rectColor
        canvas.drawRoundRect(left.toFloat(), top.toFloat(), right, bottom, getDp(8), getDp(8), strokePaint)
        paint.xfermode = xfermode
        // SRC_OUT keeps source alpha times one minus destination alpha, so an opaque shape drawn
        // over the opaque snapshot leaves transparent pixels, which punches a hole where the box
        // is.
        canvas.drawRoundRect(left.toFloat(), top.toFloat(), right, bottom, getDp(8), getDp(8), paint)
        paint.xfermode = null
        paint.xfermode = xfermode
        // A second hole clears a strip getDp(60) tall across the full screen width at the top.
        canvas.drawRect(0f, 0f, getScreenWidth().toFloat(), getDp(60), paint)
        paint.xfermode = null
        viewDataBinding.flDrawer.background = BitmapDrawable(mContext.resources, blur)
        return (bottom).toInt()
    }

    // Blurs the visible part of blurArea as the drawer background, outlines targetView and returns its bottom
    fun setBlurBackgroundAndReturnBottom(targetView: View, rectColor: Int = Color.parseColor("#3448FF")): Int {
        val realWidth = viewDataBinding.blurArea.width
        val realHeight = viewDataBinding.blurArea.height
        val scrollY = viewDataBinding.blurArea.scrollY
        // Drawing blurArea directly ignores its scroll, so the capture is made scrollY rows taller
        // and then cropped from row scrollY. For example, with height 1000 and scrollY 200 the
        // capture is 1200 tall and rows 200 to 1199 are kept, which is the part shown on screen.
        var bmp = Bitmap.createBitmap(realWidth, realHeight + scrollY, Bitmap.Config.ARGB_8888)
        var canvas = Canvas(bmp)
        viewDataBinding.blurArea.draw(canvas)
        canvas.drawColor(Color.parseColor("#AAffffff"))
        if (scrollY > 0) {
            bmp = Bitmap.createBitmap(bmp, 0, scrollY, realWidth, realHeight, null, false)
            canvas = Canvas(bmp)
        }
        val blur = XPopupUtils.renderScriptBlur(mContext, bmp, 5f, true)
        // getViewTop measures within blurArea's content, and subtracting scrollY moves that into
        // the cropped, visible bitmap.
        val top = getViewTop(targetView) - scrollY
        // Left is a fixed getDp(16) inset, not the target's own left, so the box lines up only
        // when the target starts there; only its width comes from the target.
        val left = getDp(16).toInt()
        val bottom = top + targetView.height
        val right = left + targetView.width
        viewDataBinding.flDrawer.interceptRectF.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        viewDataBinding.flDrawer.block = true
        strokePaint.color = rectColor
        canvas.drawRoundRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), getDp(8), getDp(8), strokePaint)
        paint.xfermode = xfermode
        canvas.drawRoundRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), getDp(8), getDp(8), paint)
        paint.xfermode = null
        viewDataBinding.flDrawer.background = BitmapDrawable(mContext.resources, blur)
        return bottom
    }

    override fun onResume() {
        super.onResume()
        // The page name must match the one in onPause so Umeng can pair the start and end.
        MobclickAgent.onPageStart("模拟充值-选择银行")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("模拟充值-选择银行")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is kept across a configuration change and is left alone if a newer
        // newInstance call has already replaced it.
        if (activity?.isChangingConfigurations != true && callback === ownCallback) {
            callback = null
        }
    }

}
