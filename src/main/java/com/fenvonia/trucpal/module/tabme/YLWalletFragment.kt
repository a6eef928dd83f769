/*
 * Shows a wallet screen with a status-bar spacer, a masked account ID, the entity name and icon,
 * the balance, a bind-card prompt and a yearly-limit warning, and routes taps to web pages, a
 * mini-app page, dialogs or other fragments. User fields come from the Db record keyed by
 * ClientManager's entityId. Balance, bank-card count and account info come from a TabMeViewModel
 * shared through the host activity. setUiStyle paints the record fields on view creation and on
 * every resume, and onResume also asks the view model to reload page info, whose observer then
 * calls initByPageInfo.
 */
package com.fenvonia.trucpal.module.tabme

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.app.DialogSureCancelStyle2
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentYlWalletBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.MePageInfo
import com.fenvonia.trucpal.ext.authUnionPayAccount
import com.fenvonia.trucpal.ext.joinCharEveryInterval
import com.fenvonia.trucpal.ext.showAccountDialog
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.recharge.RechargeIntroduceFragment
import com.fenvonia.trucpal.module.sign.SignListActivity
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.widget.BoldForegroundColorSpan
import com.fenvonia.trucpal.widget.dialog.DialogConfirm
import me.jessyan.autosize.utils.ScreenUtils

class YLWalletFragment : MVVMFragment<FragmentYlWalletBinding, TabMeViewModel>() {

    override fun onDataBinding(){
        // The binding's host variable is this fragment, so the layout can reach members such as
        // onClick.
        viewDataBinding.host = this
    }

    /**
     * Scoped to mContext, the host activity, not to the fragment, so any fragment calling
     * ViewModelProvider(mContext) gets this same TabMeViewModel with its pageInfo and accountInfo;
     * lazy delays creation until first use in onViewCreated.
     */
    override val viewModel by lazy {
        ViewModelProvider(mContext).get(TabMeViewModel::class.java).apply {
            setLifecycleOwner(this@YLWalletFragment.mContext)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spacer's height is set to the status-bar height at runtime, and reassigning
        // layoutParams makes the view apply the changed height.
        val layoutParams = viewDataBinding.vStatusBar.layoutParams
        layoutParams.height = ScreenUtils.getStatusBarHeight()
        viewDataBinding.vStatusBar.layoutParams = layoutParams

        setUiStyle()
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed; null values are
        // skipped, leaving the last rendered info on screen.
        viewModel.pageInfo.observe(viewLifecycleOwner) {
            it?.apply {
                initByPageInfo(this)
            }
        }

        // Renders a value the shared view model already holds straight away rather than waiting
        // for the observer; rendering twice is harmless because initByPageInfo only sets views.
        viewModel.pageInfo.value?.apply {
            initByPageInfo(this)
        }
        // The limit arrives as a string, and an empty or non-numeric value counts as 0, which
        // hides the card. Example: "95000.5" gives 9500050 cents, within the warning range but
        // under full, so the nearly-full text is shown.
        viewModel.getMoneyLimit {
            // amount in cents: warn from 90,000 yuan, full at 100,000 yuan
            var addLimit = (it.toDoubleOrNull() ?: 0.0).times(100).toInt()
            // Only a client whose entityType is "3" can see the warning, and for any other type
            // the card is hidden whatever the amount.
            if (addLimit >= 9000000 && ClientManager.getInstance().client?.entityType == "3") {
                viewDataBinding.cardLimitWarm.visibility = View.VISIBLE
                viewDataBinding.llLabel.requestLayout()
                // Checked inside the warning branch, so 10000000 or more shows the full text and
                // 9000000 to 9999999 shows the nearly-full text.
                if (addLimit >= 10000000) {
                    viewDataBinding.tvLimitDetail.text = "已满10万元"
                } else {
                    viewDataBinding.tvLimitDetail.text = "即将满10万元"
                }
            } else {
                viewDataBinding.cardLimitWarm.visibility = View.GONE
            }
        }
    }

    /**
     * The bind card is hidden first and shown again only when the stored user has an account, is
     * not marked as having a bank card, and page info reports zero cards; a missing or non-numeric
     * count also counts as zero.
     */
    private fun initByPageInfo(mePageInfo: MePageInfo) {
        val userEntity = Db.getUserEntity(ClientManager.getInstance().entityId)
        viewDataBinding.run {
            cardBind.visibility = View.GONE
            if (userEntity != null && userEntity.hasAccount && !userEntity.hasBankCard) {
                val bankCardCount = mePageInfo.bankCardCount?.toIntOrNull() ?: 0
                if (bankCardCount == 0) {
                    cardBind.visibility = View.VISIBLE
                }
            }
            // Null or empty balance shows "0.00", and a value without a dot gets ".00" appended,
            // so "120" becomes "120.00" while "120.5" is shown unchanged.
            tvBalance.text = if (mePageInfo.balanceAmount.isNullOrEmpty()) {
                SpannableStringBuilder("0.00")
            } else {
                SpannableStringBuilder(mePageInfo.balanceAmount).apply {
                    if (mePageInfo.balanceAmount!!.indexOf(".") == -1) {
                        append(".00")
                    }
                }
            }
        }

    }

    /**
     * Reads the stored user record on each call, so changes saved elsewhere appear on the next
     * resume. With no record, the line and limit views keep their current visibility, the bind
     * card is shown, the lower limit text is used and the organisation icon is chosen.
     */
    private fun setUiStyle() {
        val userEntity = Db.getUserEntity(ClientManager.getInstance().entityId)
        userEntity?.apply {
            viewDataBinding.run {
                vLine.visibility = if (entityType == "3") View.VISIBLE else View.GONE
                clLimit.visibility = if (entityType == "3") View.VISIBLE else View.GONE
                if (account.isNullOrEmpty()) {
                    tvAccountId.text = "ID： ****"
                } else {
                    // Masks all but the last three characters, so account "12345678" is shown as
                    // "ID： ****678".
                    tvAccountId.text = "ID： ****" + account?.substring((account!!.length - 3))
                }
            }
        }
        // This visibility can be overridden by initByPageInfo once page info arrives, which hides
        // the card again unless the bank-card count is zero.
        viewDataBinding.cardBind.visibility =
            if (userEntity != null && userEntity.hasBankCard) View.GONE else View.VISIBLE
        viewDataBinding.tvAccountLimitDesc.text =
            if (userEntity != null && userEntity.hasBankCard) "年交易限额 10 万" else "限额 1000"
        viewDataBinding.tvEntityName.text = userEntity?.entityName
        viewDataBinding.ivEntityIcon.setImageResource(if (userEntity?.entityType == "3") R.mipmap.icon_id_personal else R.mipmap.icon_id_org)
        viewDataBinding.ivEntityIcon.setColorFilter(Color.WHITE)
        viewDataBinding.ivArrow.setColorFilter(Color.parseColor("#F97B07"))
        viewDataBinding.ivArrow2.setColorFilter(Color.parseColor("#E17B5B"))
        viewDataBinding.ivMoneyDetail.setColorFilter(Color.parseColor("#C7CAD1"))
    }

    override fun getLayoutId(): Int = R.layout.fragment_yl_wallet

    override fun onResume() {
        super.onResume()
        setUiStyle()
        // Each return to the screen asks for fresh page info, which reaches the screen through the
        // pageInfo observer.
        viewModel.loadPageInfo(viewLifecycleOwner, false)
        // The start call here and the end call in onPause bracket the time the wallet page is
        // visible.
        MobclickAgent.onPageStart("钱包")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("钱包")
    }

    /**
     * Single click dispatcher switched on the view id; ids not listed do nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.ivMoneyDetail -> {
                // Info dialog whose sure button and content are restyled through the dialog's
                // formatting callbacks; the bill label is appended with a bold colour span.
                DialogConfirm(mContext).apply {
                    setTitle("资金明细")
                    setCloseInvisible(false)
                    formatSureTextView {
                        it?.text = "我知道啦"
                        it?.setTextColor(Color.parseColor("#105CF9"))
                        it?.paint?.isFakeBoldText = true
                        it?.textSize = 18f
                    }
                    formatContentTextView {
                        it?.text = SpannableStringBuilder("资金明细包含了非平台内与平台内的\n所有交易信息，平台内交易信息\n请查询")
                            .apply {
                                append(
                                    "【我的账单】",
                                    BoldForegroundColorSpan(Color.parseColor("#272E3B"), true),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        it?.gravity = Gravity.CENTER
                        it?.textSize = 16f
                        it?.setTextColor(Color.parseColor("#86909C"))
                    }
                }.show()
            }

            R.id.tvBill -> {
                // URL.LAST_BILL is used as a format string filled with the client's orgName.
                ImproveWebViewActivity.show(mContext, String.format(
                    URL.LAST_BILL,
                    ClientManager.getInstance().orgName
                ))
            }
            R.id.llMoneyDetail -> {

                ImproveWebViewActivity.show(
                    mContext,
                    URL.MONEY_DETAIL
                )
            }

            R.id.llBindCard -> {
                ImproveWebViewActivity.show(
                    mContext,
                    URL.YL_BIND_BANK_CARD
                )
            }

            // With no cards, including a missing or non-numeric count, the user is sent to bind a
            // card instead of to the card list.
            R.id.clBankCardList -> {
                val bankCardCount =
                    viewModel.pageInfo.value?.bankCardCount?.toIntOrNull() ?: 0

                if (bankCardCount == 0) {
                    ImproveWebViewActivity.show(
                        mContext,
                        URL.YL_BIND_BANK_CARD
                    )
                    return
                }

                // The card list needs accountInfo, so the tap does nothing while it is still null.
                if (viewModel.accountInfo.value == null) return
                // Seven accountInfo fields go to String.format in a fixed order that must match
                // the placeholders in URL.BANK_CARD_LIST; the withdraw branch passes the same
                // fields in the same order.
                ImproveWebViewActivity.show(
                    mContext, String.format(
                        URL.BANK_CARD_LIST,
                        viewModel.accountInfo.value?.account,
                        viewModel.accountInfo.value?.accountMainId,
                        viewModel.accountInfo.value?.availableBalanceAmount,
                        viewModel.accountInfo.value?.balanceAmount,
                        viewModel.accountInfo.value?.basicAccountName,
                        viewModel.accountInfo.value?.entityMainId,
                        viewModel.accountInfo.value?.entityName
                    )
                )
            }

            // Both the limit row and the warning card open the same mini-app path.
            R.id.clLimit, R.id.llLimitWarm -> {
                ImproveWebViewActivity.showMiniApp(mContext, "5", "/financialDetails")
            }

            R.id.clNotOpen -> {
                showAccountDialog(
                    mContext,
                    Db.getUserEntity(ClientManager.getInstance().entityId),
                    true
                )
            }

            R.id.cardWithdraw -> {
                // Withdrawal also waits for accountInfo, and a null value makes the tap a no-op.
                if (viewModel.accountInfo.value == null) return
                ImproveWebViewActivity.show(
                    mContext, String.format(
                        URL.WITHDRAW,
                        viewModel.accountInfo.value?.account,
                        viewModel.accountInfo.value?.accountMainId,
                        viewModel.accountInfo.value?.availableBalanceAmount,
                        viewModel.accountInfo.value?.balanceAmount,
                        viewModel.accountInfo.value?.basicAccountName,
                        viewModel.accountInfo.value?.entityMainId,
                        viewModel.accountInfo.value?.entityName
                    )
                )
            }

            R.id.tvViewAllEmb ->
                ImproveWebViewActivity.show(mContext, URL.H5_HOME_MY_EMB)

            R.id.ivBack -> {
                mContext.onBackPressed()
            }

            R.id.tvAccountId -> {
                // The full, unmasked account is read again from the stored record. It is shown
                // with a space every four characters, and the unspaced account is copied to the
                // clipboard when the user presses sure.
                val account = Db.getUserEntity(ClientManager.getInstance().entityId)?.account

                DialogSureCancelStyle2(mContext).apply {
                    setTitle("您的钱包ID为")
                    setContent(account.joinCharEveryInterval(" ", 4))
                    setCancelText("完成")
                    setSureText("复制ID")
                    setSureTextColor(Color.parseColor("#0054F9"))
                    setCancelTextColor(Color.parseColor("#6C6C6C"))
                    onSure {
                        (mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                            ClipData.newPlainText(
                                "",
                                account
                            )
                        )
                        toast("复制成功")
                    }
                }.show()
            }

            R.id.tvPaySecurity ->{
                // The action is passed as a callback to authUnionPayAccount, which decides when it
                // runs; the auto-pay entry below works the same way.
                authUnionPayAccount(this@YLWalletFragment){
                    mContext.swapContentFragment(PayPwdSettingFragment())
                }
            }

            R.id.tvAutoPay ->{
                authUnionPayAccount(this@YLWalletFragment){
                    // Starts SignListActivity with the fromMain extra set to true.
                    startActivity(Intent(mContext,SignListActivity::class.java).putExtra("fromMain",true))
                }
            }

            R.id.tvRecharge ->{
                // Recharge swaps in its introduction fragment directly, without the authorisation
                // step the two entries above use.
                mContext.swapContentFragment(RechargeIntroduceFragment())
            }
        }
    }
}
