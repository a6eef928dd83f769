/*
 * Shows three shipper payment counts from the shipperDataLabel2 LiveData of the MainViewModel
 * shared with the host activity. A loading indicator is shown in lazyLoad and hidden on each
 * emission. A click on flLabel reaches onClick, which opens MY_PAYMENT through showMiniApp with
 * the "6" argument inside an authUnionPayAccount block.
 */
package com.fenvonia.trucpal.module.tabhome

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentShipperWaitPayDataBinding
import com.fenvonia.trucpal.ext.authUnionPayAccount
import com.fenvonia.trucpal.module.main.MainViewModel
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity

class ShipperWaitPayDataFragment : MVVMFragment<FragmentShipperWaitPayDataBinding, MainViewModel>() {
    override fun getLayoutId() = R.layout.fragment_shipper_wait_pay_data
    // View model shared with the host activity
    private val mainViewModel: MainViewModel by lazy {
        // The host activity (mContext, a BaseActivity) is both the ViewModelStoreOwner
        // and the LifecycleOwner.
        ViewModelProvider(mContext).get(MainViewModel::class.java).apply {
            // This runs once, on the lazy delegate's first access, so every later read returns
            // this configured instance.
            lifecycleOwner = mContext
        }
    }

    /**
     * Hands the base class the activity-scoped instance rather than a fragment-scoped one.
     */
    override val viewModel: MainViewModel get() {
        return mainViewModel
    }

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner drops this observer with the view, so recreated views
        // don't stack observers that write into a stale binding.
        viewModel.shipperDataLabel2.observe(viewLifecycleOwner) {
            viewDataBinding.tvWaitPayCount.text = it.toPayCount
            viewDataBinding.tvCompleteCount.text = it.finishCount
            viewDataBinding.tvConfirmCount.text = it.toConfirmCount
            // Only an emission hides the indicator. If shipperDataLabel2 never emits after
            // lazyLoad, it stays visible.
            viewDataBinding.loadingFramework.hide()
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        viewDataBinding.loadingFramework.show()
    }

    fun onClick(v: View) {
        // Only flLabel is handled, and every other view id falls through.
        if (v.id == R.id.flLabel) {
            authUnionPayAccount {
                ImproveWebViewActivity.showMiniApp(mContext, "6", URL.MY_PAYMENT)
            }
        }
    }
}
