/*
 * Shows four shipper order counts taken from the shipperDataLabel LiveData of the MainViewModel
 * shared with the host activity. A loading indicator is shown when lazyLoad runs and hidden each
 * time a new value arrives. A click on flLabel reaches onClick, which opens the ORDER_LIST page
 * inside an authUnionPayAccount block.
 */
package com.fenvonia.trucpal.module.tabhome

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentShipperHeaderLabelBinding
import com.fenvonia.trucpal.ext.authUnionPayAccount
import com.fenvonia.trucpal.module.main.MainViewModel
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity

class ShipperHeaderLabelFragment : MVVMFragment<FragmentShipperHeaderLabelBinding, MainViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_shipper_header_label
    }

    // View model shared with the host activity
    private val mainViewModel: MainViewModel by lazy {
        // The host activity (mContext, a BaseActivity) is both the ViewModelStoreOwner
        // and the LifecycleOwner.
        ViewModelProvider(mContext).get(MainViewModel::class.java).apply {
            // The lazy delegate runs this only on first access, so the owner is set once and later
            // reads return the same instance.
            lifecycleOwner = mContext
        }
    }

    override val viewModel: MainViewModel get() {
        return mainViewModel
    }

    override fun onDataBinding() {
        // Makes this fragment available to the layout as its host binding variable.
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because the observer is tied to viewLifecycleOwner, it is removed when the view is
        // destroyed, and a recreated view registers a fresh one. A value the LiveData already
        // holds is delivered once the view starts.
        viewModel.shipperDataLabel.observe(viewLifecycleOwner) {
            viewDataBinding.tvWaitPayCount.text = it.toPayCount
            viewDataBinding.tvWaitTakeCount.text = it.toShipCount
            viewDataBinding.tvCompleteCount.text = it.finishCount
            viewDataBinding.tvHandleCount.text = it.receivedCount
            // This is hidden on every emission, and it pairs with the show in lazyLoad.
            viewDataBinding.loadingFramework.hide()
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // The indicator stays up until shipperDataLabel next emits.
        viewDataBinding.loadingFramework.show()
    }

    fun onClick(v: View) {
        // Clicks from any other view are ignored.
        if (v.id == R.id.flLabel) {
            authUnionPayAccount {
                ImproveWebViewActivity.show(mContext, URL.ORDER_LIST)
            }
        }
    }
}
