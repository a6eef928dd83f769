/*
 * Lets the user bind a mobile number to the account identified by the openIds argument: they type
 * a phone number and verification code, request the code, and submit both to BindMobileViewModel.
 * Text watchers on the two fields toggle their clear icons and recompute whether the Next button
 * is enabled. An observer on the view model's request-status LiveData drives the code button's
 * countdown and resend states and opens SelectOrgActivity once binding succeeds. onResume and
 * onPause bracket the screen as an analytics page.
 */
package com.fenvonia.trucpal.module.login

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
import com.fenvonia.trucpal.databinding.FragmentSetMobileBinding
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.utils.CustomUtils

class BindMobileFragment : MVVMFragment<FragmentSetMobileBinding, BindMobileViewModel>() {

    /**
     * Created lazily on first access and scoped to this fragment, so the lifecycle owner is
     * attached only once.
     */
    private val viewModelHolder: BindMobileViewModel by lazy {
        ViewModelProvider(this).get(BindMobileViewModel::class.java)
            .apply { setLifecycleOwner(this@BindMobileFragment) }
    }

    companion object {
        @JvmStatic
        fun newInstance(openIds: String) = BindMobileFragment().apply {
            val bundle = Bundle()
            bundle.putString("openIds", openIds)
            arguments = bundle
        }
    }

    override fun getLayoutId() = R.layout.fragment_set_mobile

    override val viewModel: BindMobileViewModel get() = this.viewModelHolder

    override fun onDataBinding() {
        viewDataBinding.run {
            setHost(this@BindMobileFragment)
        }

        // A missing argument reaches the view model as an empty string, not null.
        getViewModel().setOpenid(arguments?.getString("openIds")?:"")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Submits only while tvNext is enabled, so the keyboard's Done action applies the same
        // validation as the button. Returning false leaves the action unconsumed.
        viewDataBinding.etVerf.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && viewDataBinding.tvNext.isEnabled) {
                info("完成按钮使能", this)
                val mobile = viewDataBinding.etMobile.text.toString().trim { it <= ' ' }
                val verf = viewDataBinding.etVerf.text.toString().trim { it <= ' ' }
                getViewModel().onNext(mobile, verf)
            }
            false
        }

        viewDataBinding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val mobile = viewDataBinding.etMobile.text.toString().trim { it <= ' ' }
                // The value is trimmed first, so a field holding only spaces counts as empty and
                // hides the clear icon.
                viewDataBinding.ivClearMobile.visibility =
                    if (!TextUtils.isEmpty(mobile)) View.VISIBLE else View.INVISIBLE
                showLoginTvEnable()
            }
        })

        // The clear icon shows only while the field has focus and is non-empty, so leaving the
        // field hides it.
        viewDataBinding.etMobile.setOnFocusChangeListener { _, hasFocus ->
            viewDataBinding.ivClearMobile.visibility =
                if (hasFocus && viewDataBinding.etMobile.text.toString().trim { it <= ' ' }.isNotEmpty())
                    View.VISIBLE
                else
                    View.INVISIBLE
        }

        viewDataBinding.etVerf.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val verf = viewDataBinding.etVerf.text.toString().trim { it <= ' ' }
                viewDataBinding.ivClearVerf.visibility =
                    if (!TextUtils.isEmpty(verf)) View.VISIBLE else View.INVISIBLE
                showLoginTvEnable()
            }
        })
        viewDataBinding.etVerf.setOnFocusChangeListener { _, hasFocus ->
            viewDataBinding.ivClearVerf.visibility =
                if (hasFocus && viewDataBinding.etVerf.text.toString().trim { it <= ' ' }.isNotEmpty())
                    View.VISIBLE
                else
                    View.INVISIBLE
        }
        // LiveData hands its current value to a new observer straight away, for example when the
        // view is recreated. The status captured here lets the first callback recognise that
        // replay.
        val pendingStatus = getViewModel().getRequestStatus().value
        var isRedelivery = pendingStatus != null
        getViewModel().getRequestStatus().observe(viewLifecycleOwner, Observer{
            // Example: the status is already GET_VERIFY_CODE_SUCCESS when the view is rebuilt. The
            // first callback then disables the button but neither shows the toast nor restarts the
            // countdown. Because isRedelivery is cleared after one callback, later identical
            // statuses run fully.
            val redelivered = isRedelivery && it == pendingStatus
            isRedelivery = false
            when (it) {
                BindMobileViewModel.GET_VERIFY_CODE_SUCCESS -> {
                    viewDataBinding.tvGetVerf.isEnabled = false
                    if (!redelivered) {
                        showToast("验证码已发送")
                        getViewModel().countDown()
                    }
                }

                BindMobileViewModel.MOBILE_REGISTERED_AND_BIND_ALREADY -> {

                }

                BindMobileViewModel.COUNT_DOWN_COMPLETED -> {
                    viewDataBinding.tvGetVerf.isEnabled = true
                    viewDataBinding.tvGetVerf.text = "重新发送"
                }
                BindMobileViewModel.OPEN_SELECT_ORG_PAGE->{
                    //绑定成功，跳转到选择组织页面
                    val it = Intent(mContext, SelectOrgActivity::class.java)
                    it.putExtra("source", 1)
                    startActivity(it)
                }
            }
        })
        // Countdown text is written directly onto the get-code button.
        getViewModel().getCountDownText().observe(viewLifecycleOwner, Observer {text->
            viewDataBinding.tvGetVerf.text = text
        })
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the resend state whenever the fragment resumes with the countdown already
        // finished, without waiting for an observer callback.
        val requestStatus = getViewModel().getRequestStatus().value
        if (requestStatus == BindMobileViewModel.COUNT_DOWN_COMPLETED) {
            viewDataBinding.tvGetVerf.isEnabled = true
            viewDataBinding.tvGetVerf.text = "重新发送"
        }
        //统计 输入手机号并绑定
        MobclickAgent.onPageStart("输入手机号并绑定")
    }

    /**
     * Dispatches clicks by view id. An unknown id does nothing.
     */
    fun onViewClicked(v: View) {
        when (v.id) {
            R.id.tv_next -> {
                // Focus is moved to the mobile field first because that field is the one passed to
                // hideSoftInput.
                viewDataBinding.etMobile.requestFocus()
                CustomUtils.hideSoftInput(mContext, viewDataBinding.etMobile)
                val mobile = viewDataBinding.etMobile.text.toString().trim { it <= ' ' }
                val verf = viewDataBinding.etVerf.text.toString().trim { it <= ' ' }
                getViewModel().onNext(mobile, verf)
            }
            R.id.tv_get_verf -> {
                //请求验证码
                val mobile = viewDataBinding.etMobile.text.toString().trim { it <= ' ' }
                // Invalid numbers are rejected locally with a toast, and no request is made.
                if (CustomUtils.isValidMobile(mobile)) {
                    getViewModel().getVerifyCode(viewDataBinding.etMobile.text.toString().trim { it <= ' ' })
                } else {
                    showToast("请输入有效的手机号")
                }
            }
            R.id.iv_clear_mobile -> {
                // Clearing the text triggers afterTextChanged, which hides the icon and disables
                // Next.
                viewDataBinding.etMobile.setText("")
            }
            R.id.iv_clear_verf -> {
                viewDataBinding.etVerf.setText("")
            }
        }
    }

    /**
     * Next is enabled only when the trimmed mobile passes isValidMobile and the code is non-empty.
     * The code's length or format is not checked.
     */
    private fun showLoginTvEnable() {
        val mobile = viewDataBinding.etMobile.text.toString().trim { it <= ' ' }
        val verf = viewDataBinding.etVerf.text.toString().trim { it <= ' ' }
        val isMobileAndVerfValid =
            mobile.isNotEmpty() && CustomUtils.isValidMobile(mobile) && verf.isNotEmpty()

        viewDataBinding.tvNext.isEnabled = isMobileAndVerfValid
    }


    override fun onPause() {
        super.onPause()
        // Pairs with the onPageStart call in onResume, so each visible period is recorded once.
        MobclickAgent.onPageEnd("输入手机号并绑定")
    }
}
