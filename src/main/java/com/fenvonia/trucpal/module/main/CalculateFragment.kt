/*
 * Shows a screen of calculator entries, where each tap opens ThirdPartWebViewActivity on a fixed
 * web page. The page address and a title are passed as the "url" and "title" extras. onDataBinding
 * hands this fragment to the layout binding as host. onResume and onPause report the page's start
 * and end to MobclickAgent under one shared page name.
 */
package com.fenvonia.trucpal.module.main

import android.content.Intent
import android.view.View
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.DataBindingFragment
import com.fenvonia.trucpal.databinding.FragmentCalculateBinding
import com.fenvonia.trucpal.module.webview.ThirdPartWebViewActivity

class CalculateFragment : DataBindingFragment<FragmentCalculateBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_calculate
    }

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    /**
     * Chooses the page by the clicked view's id, and ids not listed here do nothing. Each branch
     * builds a fresh Intent from mContext and starts it from this fragment.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.clLatePaymentFees -> {
                Intent(mContext, ThirdPartWebViewActivity::class.java).run {
                    putExtra("url", "https://etax.xinjiang.chinatax.gov.cn/gzfw/jsq/znj.html")
                        .putExtra("title", "纳税滞纳金计算器")
                    startActivity(this)
                }
            }
            R.id.clAnnualVehicleInspection -> {
                Intent(mContext, ThirdPartWebViewActivity::class.java).run {
                    putExtra("url", "https://gab.122.gov.cn/views/cljy.html")
                        .putExtra("title", "车辆年检计算器")
                    startActivity(this)
                }
            }
            R.id.clVat -> {
                Intent(mContext, ThirdPartWebViewActivity::class.java).run {
                    putExtra("url", "http://www.dlsstax.com/index.php?m=Index&c=Category&a=index&mid=1&cid=467")
                        .putExtra("title", "增值税计算器")
                    startActivity(this)
                }
            }
            R.id.clCarLoan -> {
                Intent(mContext, ThirdPartWebViewActivity::class.java).run {
                    putExtra("url", "http://chedai.114s.cn/")
                        .putExtra("title", "贷款购车计算器")
                    startActivity(this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("计算器")
    }

    /**
     * Uses the same page name as onPageStart, so the two calls pair up as one visit.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("计算器")
    }
}
