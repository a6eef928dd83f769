/*
 * Runs a guided practice walkthrough of a transfer form: receiving name, receiving account, bank,
 * amount, city, network point, then the confirm button. Each step, started by a showXIntroduceView
 * method or a selection-fragment callback, scrolls the target field into view. It then paints
 * flDrawer's background with a blurred snapshot of blurArea that has a clear rounded window over
 * the field, and puts a single step view in flDrawer, anchored at the field's bottom. The steps
 * run in a fixed order, because each one removes focus from the previous field and flDrawer only
 * ever holds the current step view. The keyboard height comes from the kv store, or is measured
 * once by a layout listener and saved, and is used to keep fields above the keyboard.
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
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt
import com.lxj.xpopup.util.XPopupUtils
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.DataBindingFragment
import com.fenvonia.trucpal.databinding.FargmentSimulationBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.ext.getScreenHeight
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.utils.numberFormat
import me.jessyan.autosize.utils.ScreenUtils
import kotlin.math.roundToInt

/**
 * Holds the walkthrough state: step views are created lazily on first use, while the keyboard
 * height, paints and measuring listener persist across steps.
 */
class SimulationFragment : DataBindingFragment<FargmentSimulationBinding>() {

    /**
     * Keyboard height in pixels; 0 means not yet known, and then makeSureScrollViewScrollIndex
     * leaves no room for a keyboard.
     */
    var keyboardHeight: Int = 0

    /**
     * Keeps its default opaque fill and, while the xfermode is set, is used only to cut the field
     * window out of the snapshot.
     */
    val paint = Paint()

    /**
     * Outline around the highlighted field; both drawing methods change its colour, and
     * setBlurBackgroundAndReturnTop also narrows its width to 1dp for the rest of the fragment's
     * life.
     */
    val strokePaint = Paint().apply {
        color = Color.parseColor("#3448FF")
        style = Paint.Style.STROKE
        strokeWidth = 2.dp
    }

    /**
     * SRC_OUT keeps the source only where the destination is transparent, so an opaque shape drawn
     * over the opaque snapshot leaves a fully transparent hole.
     */
    private val xfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

    /**
     * Kept so onDestroyView can remove the measuring listener if no keyboard was ever detected.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    var entityName: String? = null

    var entityAccount: String? = null

    //region 键盘展示区域
    private val amountInsertView by lazy {
        SimulationAmountInsertView(mContext) {
            // An empty amount is filled with 1000 before moving on, so the walkthrough never
            // continues without an amount.
            if (viewDataBinding.etAmount.text.toString().isEmpty()) viewDataBinding.etAmount.setText("1000")
            showCityIntroduceView()
        }
    }

    internal val nameInsertView: SimulationNameInsertView by lazy {
        // The first lambda receives the expected name: an empty field is filled with it and the
        // step advances, a different entry turns the outline red and shows a toast, and a matching
        // entry advances. The second lambda copies text.
        SimulationNameInsertView(mContext, {
            val etText = viewDataBinding.etReceiveName.text.toString()
            if (etText.isEmpty()) {
                viewDataBinding.etReceiveName.setText(it)
                showAccountIntroduceView()
                return@SimulationNameInsertView
            }
            if (etText != it) {
                // isErrorStyle stops the snapshot from being redrawn on every wrong attempt; the
                // TextWatcher in onViewCreated clears it.
                if (!nameInsertView.isErrorStyle) {
                    setBlurBackgroundAndReturnBottom(viewDataBinding.etReceiveName, Color.RED)
                    nameInsertView.isErrorStyle = true
                }
                this@SimulationFragment.toast("请输入正确的收款户名")
            } else showAccountIntroduceView()
        }) { copyText(it) }
    }

    internal val accountInsertView: SimulationAccountInsertView by lazy {
        SimulationAccountInsertView(mContext).apply {
            // Same rules as the name step: fill when empty, red outline and toast on a mismatch,
            // and on a match advance to the bank step.
            nextStep = setNextStep@{
                val etText = viewDataBinding.etReceiveAccount.text.toString()
                if (etText.isEmpty()) {
                    viewDataBinding.etReceiveAccount.setText(it)
                    showBankIntroduceView()
                    return@setNextStep
                }
                if (etText != it) {
                    if (!accountInsertView.isErrorStyle) {
                        setBlurBackgroundAndReturnBottom(viewDataBinding.etReceiveAccount, Color.RED)
                        accountInsertView.isErrorStyle = true
                    }
                    this@SimulationFragment.toast("请输入正确的收款账号")
                } else showBankIntroduceView()
            }
            copyAction = { copyText(it) }
        }
    }

    private val bankSelectView by lazy {
        SimulationBankSelectView(mContext, 0)
    }

    private val citySelectView by lazy {
        SimulationCitySelectView(mContext)
    }

    private val netPointSelectView by lazy {
        SimulationNetPointSelectView(mContext)
    }

    private val sureClickView by lazy {
        SimulationSureClickView(mContext)
    }
    //endregion

    //region 生命周期方法
    override fun onDataBinding() {
        // Exposes this fragment to the layout through its binding variable host.
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuses a keyboard height saved by an earlier run; a missing entry gives 0 and starts
        // measuring.
        keyboardHeight = Db.dataBaseCreator.kvDao().get("keyboard_height", null)?.intVal ?: 0

        //region 获取键盘高度
        if (keyboardHeight == 0) {
            //边界监听
            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    //可视区域大小
                    val rect = Rect()
                    view.getWindowVisibleDisplayFrame(rect)
                    //计算键盘高度
                    val visibleHeight = rect.bottom - rect.top
                    // View height minus the visible window frame; for example, a 2200px view with
                    // a 1400px visible frame gives 800.
                    val softKeyHeight = view.height - visibleHeight
                    //获取键盘高度
                    info("softKeyHeight:$softKeyHeight", "Screen")
                    // Differences of 200px or less are not taken as a keyboard, so the listener
                    // keeps waiting; the first larger value is saved and the listener removes
                    // itself.
                    if (softKeyHeight > 200) {
                        keyboardHeight = softKeyHeight
                        Db.putHttpCache("keyboard_height", keyboardHeight, null)
                        //移除全局监听
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
            keyboardLayoutListener = listener
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
        //endregion
        val userEntity = Db.getUserEntity(ClientManager.instance.entityId)
        entityName = userEntity?.entityName
        entityAccount = userEntity?.account
        viewDataBinding.scrollView.scrollEnable = false
        with(viewDataBinding) {
            etReceiveName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Any edit after a wrong entry redraws the snapshot with the default blue
                    // outline and clears the error flag.
                    if (nameInsertView.isErrorStyle) {
                        setBlurBackgroundAndReturnBottom(etReceiveName)
                        nameInsertView.isErrorStyle = false
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            etReceiveAccount.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (accountInsertView.isErrorStyle) {
                        setBlurBackgroundAndReturnBottom(etReceiveAccount)
                        accountInsertView.isErrorStyle = false
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            numberFormat(etAmount, 10, 2, 1e9, true)
            // Posted so it runs after layout: blurArea and the field need real sizes, and
            // Bitmap.createBitmap throws for a zero width or height.
            etReceiveName.post {
                val etReceiveNameBottomY = setBlurBackgroundAndReturnBottom(etReceiveName)
                // flDrawer holds just the current step view, so each step clears it before adding
                // its own.
                flDrawer.removeAllViews()
                nameInsertView.resetAnchor(etReceiveNameBottomY)
                flDrawer.addView(nameInsertView)
                etReceiveName.requestFocus()
                mContext.showKeyBord()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fargment_simulation
    }

    override fun onResume() {
        super.onResume()
        // Analytics page name; onPause ends the same name, so the pair brackets the time the page
        // is shown.
        MobclickAgent.onPageStart("模拟充值-模拟器")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("模拟充值-模拟器")
    }

    override fun onDestroyView() {
        mContext.hideKeyBord()
        // The view has already left the window here, so the listener is taken off the window's observer.
        keyboardLayoutListener?.let { mContext.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        super.onDestroyView()
    }

    fun onViewClicked(v: View) {
        when (v.id) {
            R.id.tvSelBank -> {
                // Each selection fragment takes a callback that writes a fixed value into the
                // field and starts the next step. Here that step is the amount row, which is
                // scrolled clear of the keyboard before it is highlighted.
                mContext.swapContentFragment(SimulationSelectBankFragment.newInstance {
                    viewDataBinding.tvSelBank.text = "支付机构备付金集中存管账户"
                    viewDataBinding.tvSelBank.clearFocus()
                    viewDataBinding.etAmount.requestFocus()
                    makeSureScrollViewScrollIndex(viewDataBinding.flAmount)
                    val amountInsertViewBottom = setBlurBackgroundAndReturnBottom(viewDataBinding.flAmount)
                    viewDataBinding.flDrawer.removeAllViews()
                    amountInsertView.resetAnchor(amountInsertViewBottom)
                    viewDataBinding.flDrawer.addView(amountInsertView)
                    mContext.showKeyBord()
                })
            }
            R.id.tvCity -> {
                mContext.swapContentFragment(SimulationSelectCityFragment.newInstance {
                    viewDataBinding.tvCity.text = "上海"
                    showNetPointIntroduceView()
                })
            }
            R.id.tvNetPoint -> {
                mContext.swapContentFragment(SimulationSelectNetPointFragment.newInstance {
                    viewDataBinding.tvNetPoint.text = "银联商务-备付金账户"
                    showPayIntroduceView()
                })
            }
            R.id.tvSure -> {
                // Last step: opens the finish page in a web view and closes this fragment.
                ImproveWebViewActivity.show(mContext, URL.SIMULATION_RECHARGE_OVER_PAGE)
                finishSelf()
            }
            else -> {}
        }
    }

    private fun showAccountIntroduceView() {
        viewDataBinding.etReceiveName.clearFocus()
        // Making the finished field unfocusable stops it from taking focus back, so earlier steps
        // cannot be reentered.
        viewDataBinding.etReceiveName.isFocusable = false

        viewDataBinding.etReceiveAccount.requestFocus()
        makeSureScrollViewScrollIndex(viewDataBinding.etReceiveAccount)
        val etReceiveAccountBottomY = setBlurBackgroundAndReturnBottom(viewDataBinding.etReceiveAccount)
        viewDataBinding.flDrawer.removeAllViews()
        accountInsertView.resetAnchor(etReceiveAccountBottomY)
        viewDataBinding.flDrawer.addView(accountInsertView)
    }

    /**
     * Bank, city and network point are picked on separate fragments, so this step hides the
     * keyboard instead of keeping it up.
     */
    private fun showBankIntroduceView() {
        viewDataBinding.etReceiveAccount.clearFocus()
        viewDataBinding.etReceiveAccount.isFocusable = false

        viewDataBinding.tvSelBank.requestFocus()
        mContext.hideKeyBord()
        val selectBankBottomY = setBlurBackgroundAndReturnBottom(viewDataBinding.tvSelBank)
        viewDataBinding.flDrawer.removeAllViews()
        bankSelectView.resetAnchor(selectBankBottomY)
        viewDataBinding.flDrawer.addView(bankSelectView)
    }

    private fun showCityIntroduceView() {
        viewDataBinding.etAmount.clearFocus()
        viewDataBinding.etAmount.isFocusable = false
        mContext.hideKeyBord()
        // Passes 0 as the keyboard height because the keyboard stays hidden from here on, which
        // gives the field the whole screen above the drawer margin.
        makeSureScrollViewScrollIndex(viewDataBinding.tvCity, 0)
        val citySelectBottomY = setBlurBackgroundAndReturnBottom(viewDataBinding.tvCity)
        viewDataBinding.flDrawer.removeAllViews()
        citySelectView.resetAnchor(citySelectBottomY)
        viewDataBinding.flDrawer.addView(citySelectView)
    }

    private fun showNetPointIntroduceView() {
        makeSureScrollViewScrollIndex(viewDataBinding.tvNetPoint, 0)
        val netPointSelectBottomY = setBlurBackgroundAndReturnBottom(viewDataBinding.tvNetPoint)
        viewDataBinding.flDrawer.removeAllViews()
        netPointSelectView.resetAnchor(netPointSelectBottomY)
        viewDataBinding.flDrawer.addView(netPointSelectView)
    }

    private fun showPayIntroduceView() {
        // Scrolls to the top first, because setBlurBackgroundAndReturnTop measures tvSure without
        // subtracting scrollY.
        viewDataBinding.scrollView.scrollTo(0, 0)
        viewDataBinding.flDrawer.removeAllViews()
        setBlurBackgroundAndReturnTop()
        viewDataBinding.flDrawer.removeAllViews()
        viewDataBinding.flDrawer.addView(sureClickView)
    }

    // Scrolls so the target view sits above the drawer and the keyboard, or below the status bar area
    private fun makeSureScrollViewScrollIndex(targetView: View, keyboardHeight: Int = this.keyboardHeight) {
        // Lowest screen y a field may reach: the screen height minus 150dp of drawer margin and
        // the keyboard. For example, at 3px per dp, a 2000px screen and an 800px keyboard give
        // 2000 - (450 + 800) = 750.
        val scrollViewDisplayBottom = getScreenHeight() - (128.dp + 14.dp + 8.dp + keyboardHeight).roundToInt()
        val etLocationInScreen = IntArray(2)
        targetView.getLocationOnScreen(etLocationInScreen)
        val etReceiveViewBottomY = etLocationInScreen[1] + targetView.height
        // With the field bottom at 820, this scrolls down 70px. When the field top lies within
        // 70dp below the status bar, the same difference is negative and scrolls up; for example,
        // a bottom of 220 gives -530.
        if (etReceiveViewBottomY > scrollViewDisplayBottom || etLocationInScreen[1] < ScreenUtils.getStatusBarHeight() + 70.dp) {
            viewDataBinding.scrollView.scrollBy(0, etReceiveViewBottomY - scrollViewDisplayBottom)
        }
    }

    internal fun copyText(text: String) {
        val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is empty; only the text matters for pasting.
        val clipData = ClipData.newPlainText("", text)
        clipboard.setPrimaryClip(clipData)
        toast("复制成功")
    }
    //endregion

    //region 底部绘制设置
    internal fun setBlurBackgroundAndReturnBottom(targetView: View, @ColorInt rectColor: Int = Color.parseColor("#3448FF")): Int {
        // Snapshots blurArea, washes it with translucent white and blurs it, then cuts a clear
        // rounded window at the target's position and sets the result as flDrawer's background. It
        // returns the window's bottom y, which callers pass to the step view's resetAnchor.
        val blurAreaWidth = viewDataBinding.blurArea.width
        val blurAreaHeight = viewDataBinding.blurArea.height
        val scrollY = viewDataBinding.scrollView.scrollY
        val bmp = Bitmap.createBitmap(blurAreaWidth, blurAreaHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        viewDataBinding.blurArea.draw(canvas)
        canvas.drawColor(Color.parseColor("#AAffffff"))
        val blurBmp = XPopupUtils.renderScriptBlur(mContext, bmp, 5f, true)
        val destView = targetView
        // The position inside blurArea minus the scroll offset is where the field appears now; for
        // example, top 900 with scrollY 300 gives 600. The window always starts 16dp from the
        // left, whatever the field's own left.
        val top = getViewTop(destView) - scrollY
        val left = 16.dp.toInt()
        val bottom = top + destView.height
        val right = left + destView.width
        // Kotlin's indexed-set convention calls RectF.set(left, top, right, bottom), recording the
        // window rectangle on flDrawer along with block.
        viewDataBinding.flDrawer.interceptRectF[left.toFloat(), top.toFloat(), right.toFloat()] = bottom.toFloat()
        viewDataBinding.flDrawer.block = true
        strokePaint.color = rectColor
        // The outline is drawn on the canvas after the blur. The filled shape that follows clears
        // its inside, including the inner half of the 2dp stroke, so about 1dp of outline stays
        // around the transparent window.
        canvas.drawRoundRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), 8.dp, 8.dp, strokePaint)
        paint.xfermode = xfermode
        canvas.drawRoundRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), 8.dp, 8.dp, paint)
        // Cleared so the shared paint does not carry SRC_OUT into any other draw.
        paint.xfermode = null
        viewDataBinding.flDrawer.background = BitmapDrawable(mContext.resources, blurBmp)
        return bottom
    }

    /**
     * Final-step highlight: a transparent bitmap with only an outline around tvSure, starting 10dp
     * from the left and 7dp above its top, 62dp tall and 10dp wider than tvSure. Nothing is
     * blurred or cut out, and nothing is returned.
     */
    private fun setBlurBackgroundAndReturnTop(@ColorInt rectColor: Int = Color.parseColor("#3448FF")) {
        val bmp = Bitmap.createBitmap(viewDataBinding.blurArea.width, viewDataBinding.blurArea.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.parseColor("#00ffffff"))
        val destView = viewDataBinding.tvSure
        val top = getViewTop(destView) - 7.dp
        val left = 10.dp
        val bottom = top + 62.dp
        val right = left + viewDataBinding.tvSure.width + 10.dp
        viewDataBinding.flDrawer.interceptRectF[left.toFloat(), top.toFloat(), right.toFloat()] = bottom.toFloat()
        viewDataBinding.flDrawer.block = true
        strokePaint.color = rectColor
        strokePaint.strokeWidth = 1.dp
        canvas.drawRoundRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), 8.dp, 8.dp, strokePaint)
        viewDataBinding.flDrawer.background = BitmapDrawable(mContext.resources, bmp)
    }

    /**
     * Sums top offsets up the parent chain until blurArea, giving the view's y inside blurArea;
     * for example, top 40 inside a parent at 300 gives 340. A null parent ends the sum with 0.
     */
    private fun getViewTop(child: View): Int {
        val parent = child.parent
        if (parent == viewDataBinding.blurArea)
            return child.top
        else if (parent == null)
            return 0
        return child.top + getViewTop(parent as View)
    }
    //endregion

}
