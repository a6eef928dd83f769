/*
 * A payment-password settings screen. Tapping a row shows a progress dialog and asks the view
 * model for a target URL. When the view model publishes that URL on modifyUrl, the dialog is
 * closed and the URL opens in a web view activity. A true value on failed only closes the dialog.
 * Finding the password goes through that path only when the client's entityType is "3"; otherwise
 * a fixed URL opens directly. The dialog's showing state marks a pending request, so it must be
 * shown before getTargetUrl is called.
 */
package com.fenvonia.trucpal.module.tabme

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentPayPwdSettingBinding
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.module.webview.ThirdPartWebViewActivity
import com.fenvonia.trucpal.widget.dialog.HProgressDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 支付密码设置
 */
class PayPwdSettingFragment : MVVMFragment<FragmentPayPwdSettingBinding, YLViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_pay_pwd_setting

    /**
     * Built on first use from mContext, and one instance is kept for the fragment's lifetime.
     */
    private val dialog: HProgressDialog by lazy { HProgressDialog(mContext) }

    /**
     * Scoped to this fragment through ViewModelProvider(this) and given the fragment as its
     * lifecycle owner on first access.
     */
    private val viewModelHolder: YLViewModel by lazy {
        ViewModelProvider(this).get(YLViewModel::class.java).apply {
            setLifecycleOwner(this@PayPwdSettingFragment)
        }
    }

    override fun onDataBinding() {
        // Exposes this fragment to the layout's binding expressions as host.
        viewDataBinding.host = this
    }

    override val viewModel: YLViewModel get() = viewModelHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //跳转H5
        viewModelHolder.modifyUrl.observe(viewLifecycleOwner, Observer {
            // A URL kept from before the view was recreated finds no dialog up and opens nothing.
            if (!dialog.isShowing) return@Observer
            // Each published URL leaves the dialog up for one more second before the web view
            // opens.
            viewModelHolder.launch {
                delay(1000)
                // The view model outlives a recreated fragment; a detached one starts nothing.
                if (!isAdded) return@launch
                dialog.dismiss()
                startActivity(
                    Intent(mContext, ThirdPartWebViewActivity::class.java).putExtra("url", it)
                )
            }
        })
        //隐藏progressDialog
        viewModelHolder.failed.observe(viewLifecycleOwner, Observer {
            // A false value leaves the dialog as it is.
            if (it) dialog.dismiss()
        })
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.tvModifyPayPwd -> {
                dialog.show()
                // The request argument is passed as given; its result comes back through modifyUrl
                // or failed.
                viewModelHolder.getTargetUrl("2")
            }
            R.id.tvFindPayPwd -> {
                // With no client, entityType is null, which is not "3", so the fixed URL opens.
                val entityType = ClientManager.instance.client?.entityType
                if (entityType == "3") {
                    dialog.show()
                    viewModelHolder.getTargetUrl("3")
                } else {
                    ImproveWebViewActivity.show(mContext, URL.B_FIND_PWD)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This page name must match the one in onPause so that each start is paired with its end.
        MobclickAgent.onPageStart("支付密码设置")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("支付密码设置")
    }
}
