/*
 * Shows the ETC balance from the activity-scoped MainViewModel as a small "¥ " prefix followed by
 * a larger formatted amount, and opens the ETC home web page when tapped. lazyLoad and each
 * ChangeEntityEvent show the loading indicator. The event also calls loadEtcLabel, and the next
 * etcLabel emission hides the indicator and rewrites the text.
 */
package com.fenvonia.trucpal.module.tabhome

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentEtcLabelBinding
import com.fenvonia.trucpal.events.ChangeEntityEvent
import com.fenvonia.trucpal.ext.authAccountAndAutoPay
import com.fenvonia.trucpal.ext.format
import com.fenvonia.trucpal.ext.sp
import com.fenvonia.trucpal.module.main.MainViewModel
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import org.greenrobot.eventbus.Subscribe

class EtcLabelFragment : MVVMFragment<FragmentEtcLabelBinding, MainViewModel>() {

    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(mContext)[MainViewModel::class.java].apply {
            setLifecycleOwner(mContext)
        }
    }

    override val viewModel get() = mainViewModel

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun getLayoutId() = R.layout.fragment_etc_label

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.etcLabel.observe(viewLifecycleOwner) {
            viewDataBinding.loadingFramework.hide()
            // With the dip flag false these sizes are read as pixels, so the sp values are
            // converted first and then truncated by toInt.
            val rmbSpan = AbsoluteSizeSpan(16.sp.toInt(), false)
            val balanceSpan = AbsoluteSizeSpan(24.sp.toInt(), false)

            SpannableStringBuilder("").apply {
                // Exclusive-exclusive spans stay on their own appended piece, so the prefix and
                // the amount keep separate sizes.
                append("¥ ", rmbSpan, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(it.amount.format(), balanceSpan, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                viewDataBinding.tvMoney.text = this
            }
        }
        // Both listeners open the same page; the amount needs its own because a click on it does
        // not reach the root view's listener.
        viewDataBinding.tvMoney.setOnClickListener {
            authAccountAndAutoPay(this) {
                ImproveWebViewActivity.show(mContext, URL.XM_H5_ETC_HOME)
            }
        }
        view.setOnClickListener {
            authAccountAndAutoPay(this) {
                ImproveWebViewActivity.show(mContext, URL.XM_H5_ETC_HOME)
            }
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        viewDataBinding.loadingFramework.show()
    }

    @Subscribe
    fun onEvent(event: ChangeEntityEvent) {
        viewDataBinding.loadingFramework.show()
        // Unlike lazyLoad, the event also asks for fresh data, and its arrival through etcLabel
        // hides the indicator.
        viewModel.loadEtcLabel()
    }

}
