/*
 * Binds itself as the layout's host and starts the cloud animation once the view exists. It wires
 * tvUse's click to finishSelf. CancelAdapt opts this page out of AndroidAutoSize's screen
 * adaptation.
 */
package com.fenvonia.trucpal.module.common

import android.os.Bundle
import android.view.View
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.DataBindingFragment
import com.fenvonia.trucpal.databinding.FragmentSplashBinding
import me.jessyan.autosize.internal.CancelAdapt

/**
 * First-launch screen: the cloud drifts behind the rocket until "use now" closes it.
 */
class SplashFragment : DataBindingFragment<FragmentSplashBinding>(), CancelAdapt {

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun getLayoutId(): Int = R.layout.fragment_splash

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.vCloud.doAnimation()
        viewDataBinding.tvUse.setOnClickListener { finishSelf() }
    }

    override fun onDestroyView() {
        // Cancelled before super, while viewDataBinding still holds the view.
        viewDataBinding.vCloud.cancelAnimation()
        super.onDestroyView()
    }
}
