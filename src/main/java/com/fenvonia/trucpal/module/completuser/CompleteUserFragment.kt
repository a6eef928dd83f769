/*
 * Completes account setup from the shared user-name-and-password form. The entered name and
 * password go to SetPwdViewModel along with the phone number and code received as arguments. When
 * requestStatus reports REGISTER_SUCCESS, SelectOrgActivity opens.
 */
package com.fenvonia.trucpal.module.completuser

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.register.SetPwdViewModel
import com.fenvonia.trucpal.module.template.SetUserNameAndPwdFragment

class CompleteUserFragment : SetUserNameAndPwdFragment<SetPwdViewModel>() {

    /**
     * The view model is scoped to the host activity, so the fragment and activity share one
     * instance.
     */
    override val viewModel by lazy {
        ViewModelProvider(mContext)[SetPwdViewModel::class.java].also {
            it.lifecycleOwner = mContext
        }
    }

    override fun onDone(userName: String, pwd: String) {
        viewModel.onNext(userName, pwd)
    }

    override fun observeData() {
        // Absent arguments fall back to empty strings rather than null.
        viewModel.mobile = arguments?.getString("cellphone") ?: ""
        viewModel.verifyCode = arguments?.getString("code") ?: ""
        viewModel.smsType = "login"
        viewModel.requestStatus.observe(viewLifecycleOwner, Observer {
            it?.let { status ->
                if (status == SetPwdViewModel.REGISTER_SUCCESS) {
                    // Passes source = 1 as an extra, then finishes the host activity so this form
                    // leaves the back stack.
                    val intent = Intent(mContext, SelectOrgActivity::class.java).putExtra("source", 1)
                    startActivity(intent)
                    mContext.finish()
                }
            }
        })
    }
}
