/*
 * Shows the wallet page: balance, bank card count, e米巴 count and a masked account ID, with taps
 * that open web pages, dialogs or a recharge fragment. Balance and counts come from the view
 * model's `pageInfo`, which is shared at activity scope and reloaded in every `onResume`.
 * Account-open state and the ID come from the locally stored user entity. `setUiStyle` reads that
 * entity in both `onViewCreated` and `onResume`, so the open/not-open panels follow the latest
 * stored value each time the page returns.
 */
package com.fenvonia.trucpal.module.tabme

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.app.DialogSureCancelStyle2
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentMyWalletBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.MePageInfo
import com.fenvonia.trucpal.ext.sp
import com.fenvonia.trucpal.ext.joinCharEveryInterval
import com.fenvonia.trucpal.ext.showAccountDialog
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.recharge.RechargeIntroduceFragment
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.widget.dialog.DialogConfirm

class MyWalletFragment : MVVMFragment<FragmentMyWalletBinding, TabMeViewModel>() {
    /**
     * Built on the first tap of `ivEmbDesc` and then reused, so later taps show the same dialog
     * instance.
     */
    private val embDialog by lazy {
        DialogConfirm(mContext).apply {
            setTitle("e米巴")
            setContent("e米巴是基于企业组织或组织部门的独立核算账户，在您完成相关业务时进行支付。e米巴对外部可进行 涉税交易，对内部可与运力宝卡、钱包进行资金的转入转出。")
            setSureText("我知道了")
        }
    }

    override fun onDataBinding() {
        // Gives the layout's bindings access to this fragment, so views declared there can call
        // `onClick`.
        viewDataBinding.host = this
    }

    // Scoped to the host activity
    override val viewModel: TabMeViewModel by lazy {
        // Because the provider and lifecycle owner are the activity, `pageInfo` and `accountInfo`
        // outlive this fragment and are shared with anything else in that activity using
        // `TabMeViewModel`.
        ViewModelProvider(mContext).get(TabMeViewModel::class.java).apply {
            setLifecycleOwner(mContext)
        }
    }

    override fun getLayoutId() = R.layout.fragment_my_wallet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUiStyle()
        // Null emissions are ignored, so the last rendered values stay on screen.
        viewModel.pageInfo.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            initByPageInfo(it)
        }

        // Renders any value already cached in the shared view model right away instead of waiting
        // for the observer's first dispatch.
        viewModel.pageInfo.value?.also {
            initByPageInfo(it)
        }
    }
    private fun initByPageInfo(mePageInfo: MePageInfo) = viewDataBinding.run {
        // A null or empty balance shows "0.00", and the span over indices 1 to 4 shrinks ".00" to
        // 14sp while "0" keeps the layout's size.
        tvBalance.text = if (mePageInfo.balanceAmount.isNullOrEmpty()) {
            SpannableStringBuilder("0.00").apply {
                setSpan(
                    AbsoluteSizeSpan(14.sp.toInt()), 1, 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            SpannableStringBuilder(mePageInfo.balanceAmount).apply {
                // For "123.45" the index is 3, so ".45" is shrunk. For "123" there is no dot, so
                // ".00" is appended already carrying the 14sp span, giving "123.00".
                val index = mePageInfo.balanceAmount!!.indexOf(".")
                if (index != -1) {
                    setSpan(
                        AbsoluteSizeSpan(14.sp.toInt()), index, length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    append(
                        ".00",
                        AbsoluteSizeSpan(14.sp.toInt()),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // A missing count is shown as "0", which also drives the two visibility checks below.
        tvBankCardSize.text = mePageInfo.bankCardCount ?: "0"
        // The arrow shows only when the displayed count text is not exactly "0". `tvGotoBind` is
        // always the opposite of the arrow, so exactly one of them is visible.
        ivArrow.visibility = if (tvBankCardSize.text.toString() == "0") View.GONE else View.VISIBLE
        tvGotoBind.visibility = if (ivArrow.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        // A null `emoeba` list is counted as 0.
        tvEmbLabel.text = "E米巴(${mePageInfo.emoeba?.size ?: 0}个)"

    }

    override fun onResume() {
        super.onResume()
        // Re-reads the stored user so the panels reflect any change to the account state made
        // while the page was away.
        setUiStyle()
        viewModel.loadPageInfo(viewLifecycleOwner, false)
        // Paired with `onPageEnd` in `onPause` under the same page name, so each visible period is
        // reported as one page view.
        MobclickAgent.onPageStart("钱包")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("钱包")
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> mContext.onBackPressed()

            R.id.tvBill -> {
                // `URL.LAST_BILL` is a format template whose placeholder is filled with the
                // organization name.
                val s = String.format(
                    URL.LAST_BILL,
                    ClientManager.instance.orgName
                )
                ImproveWebViewActivity.show(mContext, s)
            }
            R.id.tvRecharge -> {
                mContext.swapContentFragment(RechargeIntroduceFragment())
            }

            R.id.clNotOpen -> mContext.showAccountDialog(
                Db.getUserEntity(ClientManager.instance.entityId), true
            )

            R.id.tvAccountId -> {
                // `userId` may be null when no user entity or account is stored.
                val userId = Db.getUserEntity(ClientManager.instance.entityId)?.account
                DialogSureCancelStyle2(mContext).apply {
                    setTitle("您的钱包ID为")
                    setContent(userId.joinCharEveryInterval(" ", 4))
                    setCancelText("完成")
                    setSureText("复制ID")
                    setSureTextColor(Color.parseColor("#0054F9"))
                    setCancelTextColor(Color.parseColor("#6C6C6C"))
                    onSure {
                        val cm = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The raw `userId` is copied, not the spaced text shown in the dialog.
                        val mClipData = ClipData.newPlainText("", userId)
                        cm.setPrimaryClip(mClipData)
                        this@MyWalletFragment.toast("复制成功")
                    }
                    show()
                }
            }
            R.id.clBankCardList -> {
                // With no count or a count of "0", this opens the bind-card page and stops.
                // Otherwise the tap is ignored until `accountInfo` has loaded.
                if ((viewModel.pageInfo.value?.bankCardCount ?: "0") == "0") {
                    ImproveWebViewActivity.show(
                        mContext, URL.YL_BIND_BANK_CARD
                    )
                    return
                }
                viewModel.accountInfo.value ?: return
                // Seven `accountInfo` fields fill the template by position, so their order must
                // match the placeholders in `URL.BANK_CARD_LIST`.
                val s = String.format(
                    URL.BANK_CARD_LIST,
                    viewModel.accountInfo.value?.account,
                    viewModel.accountInfo.value?.accountMainId,
                    viewModel.accountInfo.value?.availableBalanceAmount,
                    viewModel.accountInfo.value?.balanceAmount,
                    viewModel.accountInfo.value?.basicAccountName,
                    viewModel.accountInfo.value?.entityMainId,
                    viewModel.accountInfo.value?.entityName
                )
                ImproveWebViewActivity.show(
                    mContext, s
                )
            }
            R.id.tvGotoBind -> {
                ImproveWebViewActivity.show(
                    mContext, URL.YL_BIND_BANK_CARD
                )
            }
            R.id.cardWithdraw -> {
                // Needs loaded `accountInfo`; the same seven fields fill `URL.WITHDRAW` in the
                // same positional order.
                viewModel.accountInfo.value ?: return
                val s = String.format(
                    URL.WITHDRAW,
                    viewModel.accountInfo.value?.account,
                    viewModel.accountInfo.value?.accountMainId,
                    viewModel.accountInfo.value?.availableBalanceAmount,
                    viewModel.accountInfo.value?.balanceAmount,
                    viewModel.accountInfo.value?.basicAccountName,
                    viewModel.accountInfo.value?.entityMainId,
                    viewModel.accountInfo.value?.entityName,
                )
                ImproveWebViewActivity.show(
                    mContext, s
                )
            }
            R.id.ivEmbDesc -> {
                embDialog.show()
            }
            R.id.tvViewAllEmb -> {
                ImproveWebViewActivity.show(
                    mContext, URL.H5_HOME_MY_EMB
                )
            }
        }
    }

    private fun setUiStyle() {
        val userInfo = Db.getUserEntity(ClientManager.instance.entityId)
        // Only an explicit `true` counts as opened; a missing user or a null flag shows the
        // not-open panel.
        if (userInfo?.hasAccount == true) {
            viewDataBinding.clNotOpen.visibility = View.GONE
            viewDataBinding.clOpen.visibility = View.VISIBLE
            // A stored account keeps only its last three characters after the mask, e.g.
            // "12345678" becomes "ID： ****678".
            if (userInfo.account.isNullOrEmpty()) {
                viewDataBinding.tvAccountId.text = "ID： ****"
            } else
                viewDataBinding.tvAccountId.text =
                    "ID： ****" + userInfo.account?.substring(userInfo.account!!.length - 3)
        } else {
            viewDataBinding.clNotOpen.visibility = View.VISIBLE
            viewDataBinding.clOpen.visibility = View.GONE
        }
        // Set whether or not an account is open; it is null when no user entity is stored.
        viewDataBinding.tvEntityName.text = userInfo?.entityName
    }

}
