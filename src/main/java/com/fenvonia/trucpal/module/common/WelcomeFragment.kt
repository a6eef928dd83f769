/*
 * Welcome image shown by WelcomeActivity while it waits to route the user.
 */
package com.fenvonia.trucpal.module.common

import android.os.Bundle
import android.view.View
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.DataBindingFragment
import com.fenvonia.trucpal.databinding.FragmentWelcomeBinding
import me.jessyan.autosize.internal.CancelAdapt

class WelcomeFragment : DataBindingFragment<FragmentWelcomeBinding>(), CancelAdapt {

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun getLayoutId(): Int = R.layout.fragment_welcome

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fade to full opacity takes 800 ms and fits inside the activity's 2000 ms routing
        // delay; it is visible only if the layout starts ivWelcome below alpha 1.
        viewDataBinding.ivWelcome.animate().alpha(1f).setDuration(800).start()
    }
}
