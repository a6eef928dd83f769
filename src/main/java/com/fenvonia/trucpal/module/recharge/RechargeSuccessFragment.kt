/*
 * Shows the confirmation screen after an online proxy recharge is submitted. It fills the amount,
 * fee, total and fee-rate text from string arguments that newInstance puts in the fragment's
 * Bundle. The stored id is later formatted into the order-detail URL that the view-progress button
 * opens, and the complete button goes back. Page start and end are reported to the analytics agent
 * on resume and pause.
 */
package com.fenvonia.trucpal.module.recharge

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentRechargeSuccessBinding
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity

/**
 * 线上代充
 * 充值成功页面
 */

class RechargeSuccessFragment : MVVMFragment<FragmentRechargeSuccessBinding, RechargeIntroduceViewModel>() {

    override fun onDataBinding() {
        // Exposes this fragment to the layout through its host variable.
        getViewDataBinding().host = this
    }

    /**
     * Built on first access to viewModel, scoped to this fragment, with its lifecycle owner set
     * once here.
     */
    private val viewModelDelegate = lazy {
        val model = ViewModelProvider(this).get(RechargeIntroduceViewModel::class.java)
        model.setLifecycleOwner(this)
        model
    }

    override val viewModel: RechargeIntroduceViewModel get() = viewModelDelegate.value

    override fun getLayoutId(): Int = R.layout.fragment_recharge_success

    var id: String = ""
    var scale: Double = 0.0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A key missing from the Bundle yields null, which the string templates below print as the
        // text "null"; only id falls back to empty.
        val amount = arguments?.getString("amount")
        val fee = arguments?.getString("fee")
        val total = arguments?.getString("total")
        val scale = arguments?.getString("scale")
        id = arguments?.getString("id") ?: ""
        getViewDataBinding().apply {
            tvTotalFee.text = "\u00a5$total"
            tvRechargeAmount.text = "\u00a5$amount"
            tvServiceFee.text = "\u00a5$fee"
            val ssb = SpannableStringBuilder("服务费")
            // Only the bracketed rate is red. For example, scale "0.6%" gives 服务费（0.6%） with
            // （0.6%） coloured.
            ssb.append("（$scale）", ForegroundColorSpan(Color.parseColor("#EC2B2B")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvServiceFeeScale.text = ssb
            tvDescription.text = "线上代充\u00a5${amount}申请已提交，待银联处理中，请耐心等候"
        }
    }

    /**
     * 点击事件
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.tvViewProcess -> { // 查看进度
                // The id is inserted into the URL template with String.format, so an empty id
                // leaves that slot empty.
                ImproveWebViewActivity.show(mContext, String.format(URL.ORDER_DETAIL, id))
            }
            R.id.tvComplete -> onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // The same page name is passed to onPageEnd in onPause, so each start is paired with an
        // end.
        MobclickAgent.onPageStart("线上代充充值成功")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("线上代充充值成功")
    }

    companion object {

        /**
         * Stores all five values under the keys onViewCreated reads back.
         */
        fun newInstance(id: String, amount: String, fee: String, total: String, scale: String) = RechargeSuccessFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString("id", id)
                        putString("amount", amount)
                        putString("fee", fee)
                        putString("total", total)
                        putString("scale", scale)
                    }
                }

    }


}
