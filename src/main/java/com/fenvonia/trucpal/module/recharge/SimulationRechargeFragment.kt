/*
 * Shows bank-transfer recharge details for the current user: onViewCreated loads the entity's name
 * and account from Db, fills the bound views and styles the contact and hint text with spans. The
 * layout binds this fragment as host, so its public methods serve as click handlers. These
 * handlers copy values to the clipboard, swap to SimulationFragment, open a web page or dial the
 * support number. onResume and onPause bracket analytics page tracking under one page name.
 */
package com.fenvonia.trucpal.module.recharge

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.DataBindingFragment
import com.fenvonia.trucpal.databinding.FargmentSimulationRechargeBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.ext.joinCharEveryInterval
import com.fenvonia.trucpal.ext.setMargin
import com.fenvonia.trucpal.ext.setTopMargin
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.widget.BoldForegroundColorSpan
import me.jessyan.autosize.utils.ScreenUtils

class SimulationRechargeFragment : DataBindingFragment<FargmentSimulationRechargeBinding>() {

    override fun onDataBinding() {
        // Setting host lets layout expressions call methods such as copyName and connect.
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // entityName and entityAccount stay null when no user entity is found for the current id.
        val userEntity = Db.getUserEntity(ClientManager.getInstance().entityId)
        entityName = userEntity?.entityName
        entityAccount = userEntity?.account
        viewDataBinding.apply {
            // Both top views are offset by the status bar height.
            ivBack.setTopMargin(ScreenUtils.getStatusBarHeight())
            tvTitle.setTopMargin(ScreenUtils.getStatusBarHeight())
            tvName.text = entityName
            // Only the displayed text is grouped; copyAccount copies the raw stored account.
            tvAccount.text = entityAccount.joinCharEveryInterval(" ", 4)
            val contactHintBuilder = SpannableStringBuilder().apply {
                append("若有疑问，请联系客服 ")
                // Only the number carries the colour span; EXCLUSIVE_EXCLUSIVE stops text inserted
                // at its edges from inheriting it.
                append("400-555-0100", ForegroundColorSpan(Color.parseColor("#0054F9")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvContact.text = contactHintBuilder
            val hintBuilder = SpannableStringBuilder("仅支持 收款户名 本人的银行卡转账充值，否则将无法入账").apply {
                // Range 3 to 8 is end-exclusive, covering the space at index 3 and the four
                // characters of 收款户名.
                setSpan(BoldForegroundColorSpan(Color.parseColor("#212121"), true), 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvHint.text = hintBuilder
            // Position the triangle under the horizontal centre of the name text
            ivTriangle.doAfterGlobalLayout {
                // Gives a right margin that centres the triangle under the text, taking the text
                // as ending at tvName.right: parent 1000, right 900, text width 200, triangle 20
                // gives 1000 - (900 - 100 + 10) = 190.
                val nameX = (tvName.parent as ViewGroup).width - (tvName.right - tvName.paint.measureText(tvName.text.toString()) / 2 + it.width / 2)
                ivTriangle.setMargin(0, 6.dp.toInt(), nameX.toInt(), 0)
            }
        }
    }

    fun copyName() {
        val clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", entityName))
        toast("复制成功")
    }

    fun copyAccount() {
        val clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", entityAccount))
        toast("复制成功")
    }

    /**
     * Unlike copyName and copyAccount, this and the next two handlers copy fixed literals.
     */
    fun copyBank() {
        val clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", "支付机构备付金集中存管账户"))
        toast("复制成功")
    }

    fun copyCity() {
        val clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", "上海市"))
        toast("复制成功")
    }

    fun copyNetPoint() {
        val clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", "银联商务-备付金账户"))
        toast("复制成功")
    }

    fun toExperience() {
        // Replaces the content through mContext instead of starting a new activity.
        mContext.swapContentFragment(SimulationFragment())
    }

    fun toVisit() {
        ImproveWebViewActivity.show(mContext, URL.COMMON_BANK_OPT_PAGE)
    }

    fun connect() {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:400-555-0100")
        mContext.startActivity(intent)
    }

    override fun getLayoutId(): Int
        = R.layout.fargment_simulation_recharge

    /**
     * Both hold null until onViewCreated runs.
     */
    var entityName: String? = null
    var entityAccount: String? = null

    override fun onResume() {
        super.onResume()
        // Must use the same page name as onPageEnd so the two calls pair up.
        MobclickAgent.onPageStart("模拟充值-银行转账充值")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("模拟充值-银行转账充值")
    }
}
