/*
 * Lets the user pick a surrogate recharge account type and sends them to the next screen based on
 * sign checks run by RechargeIntroduceViewModel. When the view is created it asks for the
 * agreement main id. It then observes checkSignResult to swap in either RechargeSurrogateFragment
 * or SurrogateProtocolFragment, and observes checkPrepaySignResult to open one of two prepay web
 * pages. A per-entity key-value flag limits the SurrogateTypeMaskDialog guide overlay to a single
 * showing. The dialog is kept in a field so the back key can close it first.
 */
package com.fenvonia.trucpal.module.recharge

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentSurrogateTypeBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.widget.dialog.RechargeChangeNoticeDialog

class SurrogateTypeFragment : MVVMFragment<FragmentSurrogateTypeBinding, RechargeIntroduceViewModel>() {
    override fun getLayoutId() = R.layout.fragment_surrogate_type


    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so it
     * outlives configuration changes; the fragment is set as its lifecycle owner once, at
     * creation.
     */
    private val injectedViewModel: RechargeIntroduceViewModel by lazy {
        val viewModel =
            ViewModelProvider(this).get(RechargeIntroduceViewModel::class.java).apply {
                setLifecycleOwner(this@SurrogateTypeFragment)
            }
        viewModel
    }

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override val viewModel get() = injectedViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must complete before clOther can do anything, since onClick ignores taps while
        // agreementMainId is still empty.
        viewModel.getAgreementMainId()
        viewModel.checkSignResult.observe(viewLifecycleOwner) {
            if (it) {
                // A true result goes straight to the recharge screen; false opens the protocol
                // screen and hands it the agreement id under "agreementMainId".
                mContext.swapContentFragment(RechargeSurrogateFragment())
            } else {
                mContext.swapContentFragment(SurrogateProtocolFragment().apply {
                    arguments = Bundle().apply {
                        putString("agreementMainId", viewModel.agreementMainId)
                    }
                })
            }
        }

        viewModel.checkPrepaySignResult.observe(viewLifecycleOwner){
            if(it){
                ImproveWebViewActivity.show(mContext, URL.PREPAY_SIGN_OVER_PAGE)
            }else{
                ImproveWebViewActivity.show(mContext, URL.PREPAY_SIGN_PAGE)
            }
        }
        // The current entity id is appended to the key, so each account gets its own seen flag and
        // sees the guide once.
        val cacheKey = "surrogate_type_mask" + ClientManager.getInstance().entityId
        val entity = Db.getDataBaseCreator().kvDao().get(cacheKey, null)
        val readed = entity?.boolVal ?: false
        if (readed.not()) {
            // 第一次显示代充账户类型
            view.postDelayed({
                // The flag is written under the key read above before the overlay appears, so a
                // later visit skips it even if the user leaves without tapping the button.
                Db.putHttpCache(
                    "surrogate_type_mask" + ClientManager.getInstance().entityId,
                    true,
                    null
                )
                dialog = SurrogateTypeMaskDialog(mContext, viewDataBinding.tvLabelT)
                dialog?.show()
            }, 300L)
        }
    }

    var dialog: SurrogateTypeMaskDialog? = null
    override fun onBackPressed(): Boolean {
        // The overlay is a view inside the window, not a real Dialog, so only this check closes it
        // on back; returning true consumes the press.
        return if (dialog?.isShowing ?: false) {
            dialog?.dismiss()
            true
        } else {
            super.onBackPressed()
        }
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.clEtc -> {
                val dialog = RechargeChangeNoticeDialog(mContext)
                dialog.onConfirm {
                    ImproveWebViewActivity.showMiniApp(dialog.mContext, "5", "/specialFund")
                }
                dialog.show()
            }
            R.id.clOther -> {
                // Does nothing until getAgreementMainId has filled the id.
                if(viewModel.agreementMainId.isEmpty()) return
                viewModel.checkSign()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This page name must match the one in onPause so the analytics start and end calls pair
        // up.
        MobclickAgent.onPageStart("选择代充账户")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("选择代充账户")
    }
}
