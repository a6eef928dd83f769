/*
 * Runs a screen where the user enters a mobile number and a verification code, asks for the code,
 * and then moves on to a password-update fragment. Text watchers on the two fields show or hide
 * the clear icons and call showLoginTvEnable to decide whether the next button is enabled. Clicks
 * and the keyboard done action call ForgetPwdViewModel, and its requestStatus LiveData is observed
 * to drive the UI. A code success disables the get-code button and starts countDown,
 * COUNT_DOWN_COMPLETED re-enables it, and OPEN_UPDATE_PWD_PAGE swaps in UpdatePwdFragment and
 * closes this one.
 */
package com.fenvonia.trucpal.module.forgetpwd

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentForgetPwdBinding
import com.fenvonia.trucpal.module.register.RegisterActivity
import com.fenvonia.trucpal.utils.CustomUtils

class ForgetPwdFragment : MVVMFragment<FragmentForgetPwdBinding, ForgetPwdViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(mobile: String?): ForgetPwdFragment {
            return ForgetPwdFragment().apply {
                arguments = Bundle().apply {
                    putString("mobile", mobile)
                }
            }
        }
    }


    private val mobile: String by lazy {
        // Falls back to an empty string when there are no arguments or the key is absent, so
        // onViewCreated then skips prefilling the field.
        arguments?.getString("mobile") ?: ""
    }

    /**
     * Lazy, so the provider lookup and setLifecycleOwner happen once, on the first access to
     * viewModel.
     */
    private val viewModelInstance by lazy {
        ViewModelProvider(this).get(ForgetPwdViewModel::class.java).also {
            it.setLifecycleOwner(this)
        }
    }
    override fun getLayoutId(): Int = R.layout.fragment_forget_pwd
    override val viewModel: ForgetPwdViewModel get() = viewModelInstance
    override fun onDataBinding() {
        // The layout refers to this fragment as host, which is how its click bindings reach
        // onViewClicked.
        getViewDataBinding().host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!TextUtils.isEmpty(mobile)) {
            getViewDataBinding().etMobile.setText(mobile)
            // Puts the cursor after the prefilled number so the user can keep typing at the end.
            setEditSelection()
        }
        getViewDataBinding().etCode.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && getViewDataBinding().tvNext.isEnabled) {
                getViewModel().onNext(
                    getViewDataBinding().etMobile.text.toString().trim(),
                    getViewDataBinding().etCode.text.toString().trim()
                )
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return@setOnEditorActionListener false
        }
        //输入长度变化
        getViewDataBinding().etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Despite its name, isEmpty is true when the trimmed text is not empty, and in
                // that case the clear icon is shown.
                val isEmpty: Boolean =
                    !TextUtils.isEmpty(getViewDataBinding().etMobile.text.toString().trim())

                getViewDataBinding().ivClearMobile.visibility =
                    if (isEmpty) View.VISIBLE else View.INVISIBLE
                // Any edit hides the unregistered prompt, so the prompt only ever refers to the
                // number that was last checked.
                getViewDataBinding().llUnRegister.visibility = View.GONE
                showLoginTvEnable()

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // On focus changes the clear icon is shown only while the field has focus and holds text.
        getViewDataBinding().etMobile.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                val focus = hasFocus &&
                        !TextUtils.isEmpty(getViewDataBinding().etMobile.text.toString().trim())
                getViewDataBinding().ivClearMobile.visibility =
                    if (focus) View.VISIBLE else View.INVISIBLE
            }

        getViewDataBinding().etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val hasFocus = !TextUtils.isEmpty(getViewDataBinding().etCode.text.toString().trim())

                getViewDataBinding().ivClearCode.visibility =
                    if (hasFocus) View.VISIBLE else View.INVISIBLE
                showLoginTvEnable()
            }
        })
        getViewDataBinding().etCode.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                val focus = hasFocus &&
                        !TextUtils.isEmpty(getViewDataBinding().etCode.text.toString().trim())
                getViewDataBinding().ivClearCode.visibility =
                    if (focus) View.VISIBLE else View.INVISIBLE
            }
        /**
         * 绑定操作
         */
        val pendingStatus = getViewModel().requestStatus.value
        // LiveData hands its latest value to a new observer, for example after the view is
        // recreated. If a status already existed, the first callback carrying that same value is
        // treated as a redelivery. The flag is cleared after the first callback, so later statuses
        // behave normally.
        var isRedelivery = pendingStatus != null
        getViewModel().requestStatus.observe(viewLifecycleOwner, Observer { status ->
            val redelivered = isRedelivery && status == pendingStatus
            isRedelivery = false
            when (status) {
                ForgetPwdViewModel.GET_VERIFY_CODE_SUCCESS -> {
                    getViewDataBinding().tvGetCode.isEnabled = false
                    // On a redelivered success the button stays disabled, but no toast is shown
                    // and countDown is not restarted.
                    if (!redelivered) {
                        showToast("验证码已发送")
                        // While the countdown runs, the button label follows countDownText through
                        // the observer below.
                        getViewModel().countDown()
                    }
                }
                ForgetPwdViewModel.MOBILE_UNREGISTER -> {
                    getViewDataBinding().llUnRegister.visibility = View.VISIBLE
                }
                ForgetPwdViewModel.COUNT_DOWN_COMPLETED -> {
                    getViewDataBinding().tvGetCode.isEnabled = true
                    getViewDataBinding().tvGetCode.text = "重新发送"
                }
                ForgetPwdViewModel.OPEN_UPDATE_PWD_PAGE -> {
                    // The !! calls require the view model to have set mobile and verifyCode before
                    // it emits this status; otherwise they throw.
                    mContext.swapContentFragment(
                        UpdatePwdFragment.newInstance(
                            getViewModel().mobile!!,
                            getViewModel().verifyCode!!
                        )
                    )
                    finishSelf()

                }
            }
        })
        getViewModel().countDownText.observe(viewLifecycleOwner, Observer {
            getViewDataBinding().tvGetCode.text = it
        })
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-enables the resend button if the last status was COUNT_DOWN_COMPLETED.
        if (getViewModel().requestStatus.value == ForgetPwdViewModel.COUNT_DOWN_COMPLETED) {
            getViewDataBinding().tvGetCode.isEnabled = true
            getViewDataBinding().tvGetCode.text = "重新发送"
        }
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("忘记密码");
    }

    /**
     * 设置光标在整个文字最后
     */
    private fun setEditSelection() {
        val inputNumber =
            getViewDataBinding().etMobile.text.toString().trim()
        getViewDataBinding().etMobile.setSelection(inputNumber.length)
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tvGetCode -> {
                // The number is checked locally, so an invalid number sends no request and only
                // shows a toast.
                if (CustomUtils.isValidMobile(getViewDataBinding().etMobile.text.toString().trim())) {
                    getViewModel().getVerifyCode(
                        getViewDataBinding().etMobile.text.toString().trim()
                    )
                } else {
                    showToast("请输入有效的手机号")
                }

            }
            R.id.ivClearMobile -> {
                getViewDataBinding().etMobile.setText("")
            }
            R.id.ivClearCode -> {
                getViewDataBinding().etCode.setText("")
            }
            R.id.llUnRegister -> {
                // Passes the current trimmed number to RegisterActivity under the same "mobile"
                // key.
                val intent = Intent(mContext, RegisterActivity::class.java)
                intent.putExtra(
                    "mobile",
                    getViewDataBinding().etMobile.text.toString().trim()
                )
                startActivity(intent)
            }
            R.id.tvNext -> {
                getViewModel().onNext(
                    getViewDataBinding().etMobile.text.toString().trim(),
                    getViewDataBinding().etCode.text.toString().trim()
                )
            }

        }
    }

    /**
     * Called from both text watchers, so an edit to either field re-evaluates the button. The
     * button is enabled only when the mobile field is non-empty and passes isValidMobile and the
     * code field is non-empty. The code's length and format are not checked here.
     */
    private fun showLoginTvEnable() {
        val isAllValid =
            !TextUtils.isEmpty(getViewDataBinding().etMobile.text.toString().trim()) &&
                    CustomUtils.isValidMobile(
                        getViewDataBinding().etMobile.text.toString().trim()
                    ) &&
                    !TextUtils.isEmpty(
                        getViewDataBinding().etCode.text.toString().trim()
                    )
        getViewDataBinding().tvNext.isEnabled = isAllValid
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("忘记密码");
    }

}
