/*
 * Completes registration by letting the user pick a user name and password in the shared form
 * template, backed by SetPwdViewModel. The mobile number and verification code arrive as fragment
 * arguments and are copied into the view model when observation starts. Submitting the form calls
 * onNext, and a success status, like the skip action, opens SelectOrgActivity with source 1 and
 * closes the host activity.
 */
package com.fenvonia.trucpal.module.register

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.template.SetUserNameAndPwdFragment

/**
 * @Description: 设置密码
 */
class SetPwdFragment : SetUserNameAndPwdFragment<SetPwdViewModel>() {
    /**
     * Built on first access so the lifecycle owner is attached before onNext passes it to the
     * request call.
     */
    private val viewModelInstance: SetPwdViewModel by lazy {
        ViewModelProvider(this).get(SetPwdViewModel::class.java).also { findVM ->
            findVM.lifecycleOwner = this@SetPwdFragment
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(mobile:String?,verifyCode:String?): SetPwdFragment {
            val args = Bundle().apply {
                putString("mobile",mobile)
                putString("verifyCode",verifyCode)
            }
            return SetPwdFragment().apply {
                arguments = args
            }
        }
    }

    override val viewModel: SetPwdViewModel get() {
        return viewModelInstance
    }

    override fun observeData() {
        // Missing arguments fall back to empty strings instead of null.
        getViewModel().mobile = arguments?.getString("mobile") ?: ""
        getViewModel().verifyCode = arguments?.getString("verifyCode") ?: ""

        getViewModel().requestStatus.observe(viewLifecycleOwner){
            if (it != null && it ==SetPwdViewModel.REGISTER_SUCCESS){
                startActivity(
                    Intent(
                        mContext,
                        SelectOrgActivity::class.java
                    ).apply {
                        putExtra("source", 1)
                    }
                )
                // Finishing the host activity takes the registration screen off the back stack.
                mContext.finish()
            }
        }
    }

    override fun skip() {
        startActivity(
            Intent(
                mContext,
                SelectOrgActivity::class.java
            ).apply {
                putExtra("source", 1)
            }
        )
        mContext.finish()
    }


    override fun onBackPressed(): Boolean {
        // Back closes the whole host activity, not just this fragment.
        mContext.finish()
        return true
    }

    override fun onDone(userName: String, pwd: String) {
        getViewModel().onNext(userName, pwd)
    }

}
