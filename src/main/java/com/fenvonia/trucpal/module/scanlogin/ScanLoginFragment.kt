/*
 * Shows the confirmation screen for a scanned login. The entity from the arguments Bundle is
 * copied into the view model during binding. The login button starts the view model's request, and
 * a success status observed from it closes the host activity. Cancel closes the activity without
 * any request.
 */
package com.fenvonia.trucpal.module.scanlogin

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.ActivityScanToLoginBinding

class ScanLoginFragment :
    MVVMFragment<ActivityScanToLoginBinding, ScanLoginViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_scan_to_login

    override val viewModel: ScanLoginViewModel by lazy {
        ViewModelProvider(this).get(ScanLoginViewModel::class.java).apply {
            lifecycleOwner = this@ScanLoginFragment
        }
    }

    override fun onDataBinding() {
        viewDataBinding.host = this
        // A missing argument becomes an empty string, so the click check below treats it as a
        // failed login.
        viewModel.entity = arguments?.getString("entity") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.requestStatus.observe(viewLifecycleOwner) {
            if (it == ScanLoginViewModel.SCAN_LOGIN_SUCCESS) {
                mContext.finish()
            }
        }
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_cancel -> {
                mContext.finish()
            }
            R.id.tv_login -> {
                // An empty entity only shows a failure toast and makes no network call.
                if (viewModel.entity.isNullOrEmpty()) {
                    showToast("登陆失败")
                } else {
                    viewModel.doLogin()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(entity: String?): ScanLoginFragment {
            val bundle = Bundle()
            bundle.putString("entity", entity)
            return ScanLoginFragment().apply {
                arguments = bundle
            }
        }
    }
}
