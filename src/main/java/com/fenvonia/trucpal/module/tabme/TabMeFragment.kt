/*
 * Shows the "me" tab: wallet balance, e米巴 count, special-fund records, tool cards and a first-run
 * guide. lazyLoad, pull-to-refresh, a resume after a pause and ChangeEntityEvent all call
 * viewModel.loadPageInfo. Its results arrive through the moneyDto, atomCount and pageInfo
 * observers, which fill the views. Each moneyDto emission also runs judgeGuideShow, which starts a
 * chain of queued guide dialogs: steps one through five, with judgeLocation scrolling the VIP card
 * into view before step four. Two kv flags, written by step five or by the VIP-only path, stop the
 * guide from repeating.
 */
package com.fenvonia.trucpal.module.tabme

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.adapter.MoneyAdapter
import com.fenvonia.trucpal.core.GuideDialog
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentTabMeBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.events.ChangeEntityEvent
import com.fenvonia.trucpal.ext.authAccountAndAutoPay
import com.fenvonia.trucpal.ext.authUnionPayAccount
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.getSp
import com.fenvonia.trucpal.ext.isAppStoreAccount
import com.fenvonia.trucpal.ext.showAccountDialog
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.utils.DBHelper
import com.fenvonia.trucpal.utils.StatusBarUtil
import com.fenvonia.trucpal.widget.MarginDividerItemDecoration
import com.fenvonia.trucpal.widget.dialog.DialogConfirm
import com.fenvonia.trucpal.widget.dialog.MeGuideDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class TabMeFragment : MVVMFragment<FragmentTabMeBinding, TabMeViewModel>() {

    override val viewModel: TabMeViewModel by injectVMByActivity()

    /**
     * Built on first access from mContext, so it must not be touched before the fragment has its
     * context.
     */
    private val embDialog: DialogConfirm by lazy {
        DialogConfirm(mContext).apply {
            setTitle("e米巴")
            setContent("e米巴是基于企业组织或组织部门的独立核算账户，在您完成相关业务时进行支付。e米巴对外部可进行 涉税交易，对内部可与运力宝卡、钱包进行资金的转入转出。")
            setSureText("我知道了")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_me
    }

    override fun onDataBinding() {
        viewDataBinding.host = this
        viewDataBinding.vm = viewModel
    }

    /**
     * Skipped while the pull-to-refresh spinner is showing, so a refresh never shows two progress
     * indicators at once.
     */
    override fun showProgressDialog() {
        if (viewDataBinding.refreshLayout.isRefreshing) return
        super.showProgressDialog()
    }

    /**
     * Also stops the refresh spinner, so one hide call ends either kind of loading.
     */
    override fun hideProgressDialog() {
        super.hideProgressDialog()
        viewDataBinding.refreshLayout.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Accounts for which isAppStoreAccount() is true get no invoice entry.
        if (isAppStoreAccount()) {
            viewDataBinding.ivInvoiceMgr.visibility = View.GONE
            viewDataBinding.tvInvoiceMgr.visibility = View.GONE
        } else {
            viewDataBinding.ivInvoiceMgr.visibility = View.VISIBLE
            viewDataBinding.tvInvoiceMgr.visibility = View.VISIBLE
        }
        viewDataBinding.ivArrow.setColorFilter(Color.parseColor("#F97B07"))

        viewDataBinding.recyclerViewMoney.apply {
            // Vertical scrolling is turned off so the list sizes to its content and moves with the
            // outer scrollView.
            layoutManager = object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean = false
            }
            addItemDecoration(MarginDividerItemDecoration(0, 0, getDp(8)))
            adapter = MoneyAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    getItem(position).apply {
                        // Opens mini app "5" at /limitedFunds, with the clicked record's
                        // financeEmi and financeName placed directly in the query string.
                        ImproveWebViewActivity.showMiniApp(mContext, "5", "/limitedFunds" +
                            "?financeEmi=${financeEmi}&financeName=$financeName")
                    }
                }
            }
        }

        viewDataBinding.refreshLayout.setOnRefreshListener {
            viewModel.loadPageInfo(this)
        }

        // The VIP card shows only for a positive total. The list is replaced by a copy of the
        // records, and the guide check runs again on every emission.
        viewModel.moneyDto.observe(viewLifecycleOwner) { money ->
            viewDataBinding.cardVipCard.isVisible = money.total > 0
            (viewDataBinding.recyclerViewMoney.adapter as MoneyAdapter)
                .setNewInstance(money.records.toMutableList())
            viewDataBinding.tvAll.text = "全部(${money.total})"
            judgeGuideShow(money.total > 0)
        }

        // Hides the second loading frame and reorders the tool cards. removeAllViews must come
        // first because a view that still has a parent cannot be added again. For example, a count
        // of 3 gives atom, space, emb; a count of 0 gives emb, space, atom, with the empty text
        // shown.
        viewModel.atomCount.observe(viewLifecycleOwner) {
            viewDataBinding.loadingFramework2.hide()
            viewDataBinding.tvAtomCount.text = it.toString()
            if (it > 0) {
                viewDataBinding.llTools.apply {
                    removeAllViews()
                    addView(viewDataBinding.cardAtom)
                    addView(viewDataBinding.space)
                    addView(viewDataBinding.cardEmb)
                }
                viewDataBinding.tvEmptyAtom.visibility = View.GONE
                viewDataBinding.tvAtomCount.visibility = View.VISIBLE
                viewDataBinding.tvUnit.visibility = View.VISIBLE
                viewDataBinding.tvViewAtom.text = "进入应用 >"
            } else {
                viewDataBinding.llTools.apply {
                    removeAllViews()
                    addView(viewDataBinding.cardEmb)
                    addView(viewDataBinding.space)
                    addView(viewDataBinding.cardAtom)
                }
                viewDataBinding.tvEmptyAtom.visibility = View.VISIBLE
                viewDataBinding.tvAtomCount.visibility = View.INVISIBLE
                viewDataBinding.tvUnit.visibility = View.INVISIBLE
                viewDataBinding.tvViewAtom.text = "前往了解 >"
            }
        }

        // Hides the first and third loading frames. Data is read from the local user entity looked
        // up by ClientManager's entityId.
        viewModel.pageInfo.observe(viewLifecycleOwner) { data ->
            viewDataBinding.loadingFramework.hide()
            viewDataBinding.loadingFramework3.hide()
            val userEntity = Db.getUserEntity(ClientManager.getInstance().entityId)
            val hasAccount = userEntity != null && userEntity.hasAccount
            // The bind-card prompt needs three things: an account, hasBankCard not true, and a
            // bankCardCount that parses to 0. A null or non-numeric count counts as 0, while "2"
            // hides the prompt.
            viewDataBinding.cardBind.visibility = if (hasAccount && userEntity?.hasBankCard != true
                && (data.bankCardCount?.toIntOrNull() ?: 0) == 0) View.VISIBLE else View.GONE
            // The decimal part is drawn at 26sp. "123.45" puts the span on ".45" from index 3,
            // "120" gets ".00" appended with the span, and a null or empty value shows a plain
            // "0.00".
            val builder = if (data.balanceAmount.isNullOrEmpty()) {
                SpannableStringBuilder("0.00")
            } else {
                SpannableStringBuilder(data.balanceAmount).apply {
                    val index = data.balanceAmount!!.indexOf(".")
                    if (index == -1) {
                        append(".00", AbsoluteSizeSpan(getSp(26).toInt(), false), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        setSpan(AbsoluteSizeSpan(getSp(26).toInt(), false), index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            viewDataBinding.tvAmount.text = builder
            // A null or empty e米巴 count shows "0".
            viewDataBinding.tvEmbCount.text = if (data.emoebaCount.isNullOrEmpty()) {
                SpannableStringBuilder("0")
            } else {
                SpannableStringBuilder(data.emoebaCount)
            }
        }

    }

    /**
     * All three loading frames are shown before the first load. The atomCount observer hides frame
     * two, and the pageInfo observer hides frames one and three.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        viewDataBinding.loadingFramework.show()
        viewDataBinding.loadingFramework2.show()
        viewDataBinding.loadingFramework3.show()
        viewModel.loadPageInfo(this)
    }

    /**
     * Reloads only when a pause came before this resume, passing false as the second argument.
     * initViews runs on every resume, so until pageInfo emits again the bind-card prompt ignores
     * bankCardCount.
     */
    override fun onResume() {
        super.onResume()
        StatusBarUtil.setLightMode(mContext)
        if (hasBeenPauseEver) {
            hasBeenPauseEver = false
            viewModel.loadPageInfo(viewLifecycleOwner, false)
        }
        initViews()
        MobclickAgent.onPageStart("我的Tab")
    }

    /**
     * When has_show_guide_me_v2 is unset, the full guide starts once tvAll has been laid out. When
     * it is set but a VIP card exists and has_show_guide_me_vip_card is unset, that flag is
     * written at once and only step four runs, via judgeLocation with isSingleShow true.
     */
    private fun judgeGuideShow(hasVipCard: Boolean) {
        DBHelper.getInstance()
        val hasShowGuideMe = Db.dataBaseCreator.kvDao().get("has_show_guide_me_v2", null)?.boolVal ?: false
        if (hasShowGuideMe != true) {
            doAfterGlobalLayout(viewDataBinding.tvAll) {
                showMeGuideDialog(hasVipCard)
            }
        } else if (hasVipCard) {
            DBHelper.getInstance()
            val hasShowGuideMeVipCard = Db.dataBaseCreator.kvDao().get("has_show_guide_me_vip_card", null)?.boolVal ?: false
            if (hasShowGuideMeVipCard != true) {
                DBHelper.getInstance().putHttpCache("has_show_guide_me_vip_card", true, true)
                judgeLocation(hasVipCard, true)
            }
        }
    }

    // 显示TabMeFragment引导页对话框
    private fun showMeGuideDialog(hasVipCard: Boolean) {
        // 禁止滚动
        viewDataBinding.scrollView.scrollEnable = false
        // Step one locks scrolling until step five unlocks it. Its callback enqueues step two
        // under its own tag.
        mContext.queue?.add(MeGuideDialog(mContext) {
            showMeGuideDialogStepTwo(hasVipCard)
        }, -1000, "show_me_guide_step_1")
    }

    // 显示引导步骤2的引导对话框
    @SuppressLint("ClickableViewAccessibility")
    private fun showMeGuideDialogStepTwo(hasVipCard: Boolean) {
        // Step two highlights clButtons. Its config receives hasVipCard and this fragment.
        mContext.queue?.add(GuideDialog(
            mContext,
            viewDataBinding.clButtons,
            StepTwoGuideConfig(hasVipCard, this)
        ), -1000, "show_me_guide_step_2")
    }

    /**
     * Step three highlights cardWallet. Like step two, it hands hasVipCard and this fragment to
     * its config.
     */
    internal fun showMeGuideDialogStepThree(hasVipCard: Boolean) {
        mContext.queue?.add(GuideDialog(
            mContext,
            viewDataBinding.cardWallet,
            StepThreeGuideConfig(hasVipCard, this)
        ), -1000, "show_me_guide_step_3")
    }

    /**
     * Internal, so callers outside this class can use it; the VIP-only path calls it with
     * isSingleShow true. The bottom is the card's top plus its height minus scrollY, which gives
     * its position inside the viewport.
     */
    internal fun judgeLocation(hasVipCard: Boolean, isSingleShow: Boolean = false) {
        val height = viewDataBinding.scrollView.height
        val bottom = viewDataBinding.cardVipCard.let { it.top + it.height } - viewDataBinding.scrollView.scrollY
        // If the card's bottom lies below the visible scroll area, or its top above it, it scrolls
        // so the bottom sits 8dp above the area's end. For example, height 1000 and bottom 1100
        // with 8dp = 24px scrolls 124px.
        if (bottom > height || bottom < viewDataBinding.cardVipCard.height) {
            // A negative result scrolls up. For example, height 1000, bottom 100, card height 300
            // and 8dp = 24px give -876, which leaves the bottom at 976.
            val translation = bottom - height + getDp(8).toInt()
            viewDataBinding.scrollView.smoothScrollBy(0, translation, 50)
            // Runs in the view model's coroutine scope. The 55ms wait outlasts the 50 passed to
            // smoothScrollBy, so step four anchors to the card after it has moved.
            viewModel.launch {
                delay(55)
                showMeGuideDialogStepFour(hasVipCard, isSingleShow)
            }
        } else {
            showMeGuideDialogStepFour(hasVipCard, isSingleShow)
        }
    }

    // 专项资金
    @SuppressLint("ClickableViewAccessibility")
    private fun showMeGuideDialogStepFour(hasVipCard: Boolean, isSingleShow: Boolean = false) {
        // Highlights the VIP card, lifted by half the card's height. A tap dismisses the dialog
        // and continues to step five unless only this step was requested.
        mContext.queue?.add(GuideDialog(
            mContext,
            viewDataBinding.cardVipCard
        ) {
            layoutId { R.layout.dialog_guide_me_step_4 }
            isCircle { false }
            aboveAnchor { true }
            rectOffset { this }
            yOffset { (-viewDataBinding.cardVipCard.height / 2).toFloat() }
            cornerRadius { getDp(8) }
            layoutParams {
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            viewInit { view ->
                view.setOnClickListener {
                    dismiss()
                    if (!isSingleShow) showMeGuideDialogStepFive(hasVipCard)
                }
            }
        }, -1000, "show_me_guide_step_4")
    }

    /**
     * Writing the flags here ends the full guide. The VIP flag is written only when a card exists,
     * so a card that appears later still triggers the single step four.
     */
    internal fun showMeGuideDialogStepFive(hasVipCard: Boolean) {
        if (hasVipCard) {
            DBHelper.getInstance().putHttpCache("has_show_guide_me_vip_card", true, true)
        }
        DBHelper.getInstance().putHttpCache("has_show_guide_me_v2", true, true)
        // Scrolling is unlocked and the view jumped to the bottom. The 200ms delay lets cardTool
        // settle before the dialog anchors to it.
        viewDataBinding.scrollView.scrollEnable = true
        viewDataBinding.scrollView.fullScroll(View.FOCUS_DOWN)
        viewDataBinding.scrollView.postDelayed({
            mContext.queue?.add(GuideDialog(
                mContext,
                viewDataBinding.cardTool
            ) {
                layoutId { R.layout.dialog_guide_me_step_5 }
                isCircle { false }
                aboveAnchor { true }
                rectOffset { this }
                yOffset { 0f }
                cornerRadius { getDp(8) }
                layoutParams {
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                viewInit { view ->
                    view.setOnClickListener {
                        dismiss()
                    }
                }
            }, -1000, "show_me_guide_step_5")
        }, 200)
    }

    /**
     * Sets account-dependent visibility from the locally stored user entity, without using the
     * network result.
     */
    private fun initViews() {
        val userEntity = Db.getUserEntity(ClientManager.getInstance().entityId)
        val hasAccount = userEntity != null && userEntity.hasAccount
        viewDataBinding.cardBind.visibility = if (hasAccount && userEntity?.hasBankCard != true) View.VISIBLE else View.GONE
        viewDataBinding.cardHasOpenAccount.visibility = if (hasAccount) View.VISIBLE else View.GONE
        viewDataBinding.cardOpenAccount.visibility = if (hasAccount) View.GONE else View.VISIBLE

        // For entityType "3" the e米巴 card switches to bill viewing, and its count, unit and
        // loading frame become invisible.
        if (userEntity?.entityType == "3") {
            viewDataBinding.tvViewEmb.text = "查看账单 >"
            viewDataBinding.tvEmbDesc.text = "个人经营"
            viewDataBinding.tvUnit2.visibility = View.INVISIBLE
            viewDataBinding.tvEmbCount.visibility = View.INVISIBLE
            viewDataBinding.loadingFramework3.visibility = View.INVISIBLE
        } else {
            viewDataBinding.tvViewEmb.text = "查看全部 >"
            viewDataBinding.tvEmbDesc.text = "部门经营"
            viewDataBinding.tvUnit2.visibility = View.VISIBLE
            viewDataBinding.tvEmbCount.visibility = View.VISIBLE
            viewDataBinding.loadingFramework3.visibility = View.VISIBLE
        }
    }

    /**
     * Marks the pause so the next onResume reloads. The first resume after creation doesn't reload
     * there.
     */
    override fun onPause() {
        super.onPause()
        hasBeenPauseEver = true
        MobclickAgent.onPageEnd("我的Tab")
    }

    /**
     * Set while checkAtomExist is pending and cleared in its callback, so repeated taps don't
     * start overlapping checks.
     */
    var checkingAtom = false
    var hasBeenPauseEver = false
    /**
     * Bound through the layout, since onDataBinding sets host to this. The invoice, bill, luck and
     * points entries each open their page only through authUnionPayAccount.
     */
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.ivInvoiceMgr, R.id.tvInvoiceMgr -> {
                // 票据服务
                authUnionPayAccount(this) {
                    ImproveWebViewActivity.showMiniApp(mContext, "10")
                }
            }

            R.id.ivMyBill, R.id.tvMyBill -> {
                authUnionPayAccount(this) {
                    ImproveWebViewActivity.show(mContext, String.format(URL.LAST_BILL, ClientManager.getInstance().orgName))
                }
            }

            R.id.ivGoodLuck, R.id.tvGoodLuck -> {
                authUnionPayAccount(this) {
                    ImproveWebViewActivity.show(mContext, URL.XM_H5_LUCK_HOME)
                }
            }

            R.id.ivYunli, R.id.tvYunli -> {
                authUnionPayAccount(this) {
                    ImproveWebViewActivity.show(mContext, URL.TRAN_POINT_HOME)
                }
            }

            R.id.llBindCard -> {
                ImproveWebViewActivity.show(mContext, URL.YL_BIND_BANK_CARD)
            }

            // For entityType "3", the first emoeba entry's name and account id fill
            // URL.MY_EMB_BILL. A missing pageInfo or an empty list returns without any action.
            R.id.cardEmb -> {
                val userEntity = Db.getUserEntity(ClientManager.getInstance().entityId)
                if (userEntity?.entityType == "3") {
                    if (viewModel.pageInfo.value == null) return
                    val data = viewModel.pageInfo.value?.emoeba?.getOrNull(0) ?: return
                    val url = String.format(URL.MY_EMB_BILL, data?.eMBaName, data?.accountMainId)
                    ImproveWebViewActivity.show(mContext, url)
                } else {
                    ImproveWebViewActivity.show(mContext, URL.H5_HOME_MY_EMB)
                }
            }

            // With an account, the content is swapped for YLWalletFragment, given the current
            // pageInfo and accountInfo values, which are null if nothing has loaded yet. Without
            // one, the account dialog is shown.
            R.id.cardWallet -> {
                val userEntity = Db.getUserEntity(ClientManager.getInstance().entityId)
                if (userEntity != null && userEntity.hasAccount) {
                    mContext.swapContentFragment(YLWalletFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("data", viewModel.pageInfo.value)
                            putParcelable("accountInfo", viewModel.accountInfo.value)
                        }
                    })
                } else {
                    mContext.showAccountDialog(Db.getUserEntity(ClientManager.getInstance().entityId), false)
                }
            }

            R.id.cardVipCard -> {
                ImproveWebViewActivity.showMiniApp(mContext, "5", "/specialFund")
            }

            // The atom check runs only after authAccountAndAutoPay, and at most one runs at a
            // time.
            R.id.cardAtom -> {
                authAccountAndAutoPay(this) {
                    if (checkingAtom) return@authAccountAndAutoPay
                    checkingAtom = true
                    viewModel.checkAtomExist {
                        checkingAtom = false
                    }
                }
            }
        }
    }

    /**
     * The spinner is set before loading, so showProgressDialog returns early and
     * hideProgressDialog later clears the spinner.
     */
    fun reload() {
        viewDataBinding.refreshLayout.isRefreshing = true
        viewModel.loadPageInfo(this)
    }

    /**
     * An entity change reloads only when the fragment is visible and resumed. Otherwise the event
     * is dropped and no reload is queued.
     */
    @Subscribe
    fun onEvent(event: ChangeEntityEvent) {
        if (!isVisible || viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) return
        reload()
    }

}
