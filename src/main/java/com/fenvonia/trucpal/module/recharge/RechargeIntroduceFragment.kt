/*
 * Shows the recharge method choices and adapts them to switches loaded by
 * RechargeIntroduceViewModel. onViewCreated starts the agreement lookup and observes
 * checkSignResult, which swaps in RechargeSurrogateFragment when the result is true and
 * SurrogateProtocolFragment otherwise. surrogateSwitch shows or hides the surrogate card and the
 * title bar's extra button. onlineRechargeSwitch restyles the online card through
 * setOnlineRechargeEnable. onClick dispatches clicks by view id to other fragments, web pages or
 * the explanation popup. onResume and onPause report page start and end to the analytics agent
 * under one page name.
 */
package com.fenvonia.trucpal.module.recharge

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentRechargeIntroduceBinding
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.widget.dialog.RechargeIntroduceBottomPopupView

class RechargeIntroduceFragment :MVVMFragment<FragmentRechargeIntroduceBinding,RechargeIntroduceViewModel>(){

    /**
     * 充值说明弹窗
     * */
    private val popupView by lazy {
       // Built only on first show and then reused, so repeated taps reopen the same popup.
       XPopup.Builder(mContext)
           .asCustom(RechargeIntroduceBottomPopupView(mContext))
    }

    override fun getLayoutId() = R.layout.fragment_recharge_introduce

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    /**
     * Resolves through lazyViewModel, so the view model is fetched for this fragment once and gets
     * its lifecycle owner set once, on first access.
     */
    override val viewModel get() = lazyViewModel.value
    private val lazyViewModel = lazy {
        ViewModelProvider(this).get(RechargeIntroduceViewModel::class.java).apply {
            this.setLifecycleOwner(this@RechargeIntroduceFragment)
        }
    }

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModel().getAgreementMainId()
       getViewModel().checkSignResult.observe(viewLifecycleOwner){
           if (it) {
               mContext.swapContentFragment(RechargeSurrogateFragment())
           }else{
               mContext.swapContentFragment(
                   SurrogateProtocolFragment().apply {
                   arguments = Bundle().apply {
                       // agreementMainId is read when the sign check result arrives, not when the
                       // observer is registered.
                       putString("agreementMainId",getViewModel().agreementMainId)
                   }
               })
           }
        }
        viewDataBinding.titleBar.setOnRightClickListener {
            //充值记录
            ImproveWebViewActivity.show(mContext, URL.RECHARGE_RECORD)
        }
        viewDataBinding.titleBar.setOtherBtnVisible(false)
        //代充开关
        getViewModel().surrogateSwitch.observe(viewLifecycleOwner){
            // Only the exact string "1" shows the card and button; null or any other value hides
            // both.
            viewDataBinding.cardView.isVisible = it == "1"
            viewDataBinding.titleBar.setOtherBtnVisible(it == "1")

        }
        //在线充值，默认不显示 2-不显示
        setOnlineRechargeEnable("2")

        getViewModel().onlineRechargeSwitch.observe(viewLifecycleOwner){
            // A null switch value is treated as "2", which hides the card.
            setOnlineRechargeEnable(it ?: "2")
        }

        getViewModel().loadSurrogateSwitch()
        getViewModel().loadOnlineRechargeSwitch()

    }
    /**
     * For example, "0" shows an enabled card in normal colours, "1" shows a disabled card in grey
     * with the pause card and hint visible, and "2" only hides the card and leaves its children as
     * they were.
     */
    fun setOnlineRechargeEnable(status: String){

        //在线充值：2-不显示，0-可用，其他-暂停
        if (status == "2"){
            viewDataBinding.cardOnlineRecharge.isVisible = false
        }else{
            viewDataBinding.cardOnlineRecharge.isVisible = true
            val isNormal = status == "0"
            viewDataBinding.cardOnlineRecharge.isEnabled = isNormal
            viewDataBinding.tvLabel7.isEnabled = isNormal
            viewDataBinding.tvLabel6.boldHighLight = isNormal

            viewDataBinding.llHint.isVisible = !isNormal
            viewDataBinding.cardPause.isVisible = !isNormal
            if (!isNormal){
                viewDataBinding.tvLabel5.setTextColor(Color.parseColor("#6c6c6c"))

                viewDataBinding.tvRate.setTextColor(Color.parseColor("#9C9C9C"))
                viewDataBinding.tvRate.setBackgroundResource(R.drawable.gray_corner_4)

                viewDataBinding.tvLabel6.highLightTextColor = Color.parseColor("#9C9C9C")
                viewDataBinding.tvLabel6.textColor = Color.parseColor("#9C9C9C")
                // The custom label's colours are set as properties, so a redraw is forced so that
                // they take effect.
                viewDataBinding.tvLabel6.invalidate()

                viewDataBinding.tvLabel7.setTextColor(Color.parseColor("#9C9C9C"))
            }else{
                viewDataBinding.tvLabel5.setTextColor(Color.parseColor("#212121"))

                viewDataBinding.tvRate.setTextColor(Color.parseColor("#FF541E"))
                viewDataBinding.tvRate.setBackgroundResource(R.drawable.orange_corner_4)
                viewDataBinding.tvLabel6.highLightTextColor = Color.parseColor("#212121")
                viewDataBinding.tvLabel6.textColor = Color.parseColor("#6c6c6c")
                viewDataBinding.tvLabel6.invalidate()
                viewDataBinding.tvLabel7.setTextColor(Color.parseColor("#6c6c6c"))
            }
        }
    }



    fun onClick(v: View){
        when(v.id){
            //持卡人代充
            R.id.clOnline -> {
                mContext.swapContentFragment(SurrogateTypeFragment())

            }
            //模拟转账
            R.id.clTransfer -> {
                mContext.swapContentFragment(SimulationRechargeFragment())
            }
            //在线充值
            R.id.cardOnlineRecharge -> {
                ImproveWebViewActivity.show(mContext, URL.RECHARGE_ONLINE)
            }
            R.id.tvLabel7 ->{
                ImproveWebViewActivity.show(mContext, URL.SUPPORT_BANK)
            }
            //充值说明
            R.id.tvIntroduce ->{
                popupView.show()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Must use the same page name as onPageEnd in onPause so the analytics agent can pair the
        // two calls.
        MobclickAgent.onPageStart("选择充值方式")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("选择充值方式")
    }


}
