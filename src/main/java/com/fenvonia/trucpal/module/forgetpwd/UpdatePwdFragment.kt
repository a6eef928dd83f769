/*
 * Collects a new password twice from a user who arrives with a mobile number and a verification
 * code, checks it, and hands it to UpdatePwdViewModel. The arguments set by newInstance are copied
 * into the view model in onDataBinding, before any submit. onViewClicked handles the visibility
 * toggles, the clear icons and the Complete action. After a submit, the view model posts a status
 * code to requestStatus, and the observer turns that code into navigation: to the main screen, to
 * one of two entity screens, or back to login with the number kept.
 */
package com.fenvonia.trucpal.module.forgetpwd

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentUpdatePwdBinding
import com.fenvonia.trucpal.eventbus.BackToLoginAndSetMobileEvent
import com.fenvonia.trucpal.ext.bindClearBtn
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.selectorg.OperateEntityListActivity
import com.fenvonia.trucpal.utils.CustomUtils
import org.greenrobot.eventbus.EventBus

class UpdatePwdFragment : MVVMFragment<FragmentUpdatePwdBinding, UpdatePwdViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(mobile: String, verifyCode: String) : UpdatePwdFragment{
            val bundle = Bundle()
            bundle.putString("mobile", mobile)
            bundle.putString("verifyCode", verifyCode)
            val fragment = UpdatePwdFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_update_pwd
    }

    /**
     * Created lazily on first access. The fragment is set as the view model's lifecycleOwner,
     * which the view model then passes to RetrofitCall.
     */
    override val viewModel: UpdatePwdViewModel by lazy {
        ViewModelProvider(this).get(UpdatePwdViewModel::class.java).also {
            it.lifecycleOwner = this
        }
    }

    override fun onDataBinding() {
        viewDataBinding.host = this
        // A missing argument becomes an empty string, so the view model always holds a non-null
        // value.
        viewModel.mobile = arguments?.getString("mobile") ?: ""
        viewModel.verifyCode = arguments?.getString("verifyCode") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val etPwd = viewDataBinding.etPwd
        val ivClearPwd = viewDataBinding.ivClearPwd

        // The callback re-checks whether Complete should be enabled each time bindClearBtn invokes
        // it.
        etPwd.bindClearBtn(ivClearPwd){
            showTvEnable()
        }
        // The clear icon shows only while the field has focus and holds text, so losing focus
        // hides it even if text remains.
        etPwd.setOnFocusChangeListener { _, hasFocus ->
            ivClearPwd.visibility = if(hasFocus && etPwd.length() > 0) View.VISIBLE else View.GONE
        }

        val etPwdConfirm = viewDataBinding.etPwdConfirm
        val ivClearPwdConfirm = viewDataBinding.ivClearPwdConfirm

        etPwdConfirm.bindClearBtn(ivClearPwdConfirm){
            showTvEnable()
        }
        etPwdConfirm.setOnFocusChangeListener { _, hasFocus ->
            ivClearPwdConfirm.visibility =  if(hasFocus && etPwdConfirm.length() > 0) View.VISIBLE else View.GONE
        }

        // Observing with viewLifecycleOwner stops navigation callbacks once the view is destroyed.
        // SET_PWD_SUCCESS and BIND_ENTITY_ALREADY both open the main screen, and both entity
        // screens get the extra "source" = 1.
        viewModel.requestStatus.observe(viewLifecycleOwner, Observer {
            when(it){
                UpdatePwdViewModel.SET_PWD_SUCCESS, UpdatePwdViewModel.BIND_ENTITY_ALREADY -> {
                    openMainActivity()
                }
                UpdatePwdViewModel.SET_PWD_FAIL -> {
                    loginFailedAndOpenLoginActivity(viewModel.mobile)
                }
                UpdatePwdViewModel.HAS_ENTITY_LIST -> {
                    val intent = Intent(mContext, OperateEntityListActivity::class.java)
                    intent.putExtra("source", 1)
                    startActivity(intent)
                }
                UpdatePwdViewModel.NO_ENTITY_LIST -> {
                    val intent = Intent(mContext, SelectOrgActivity::class.java)
                    intent.putExtra("source", 1)
                    startActivity(intent)
                }
            }
        })

    }

    private fun openMainActivity() {
        val intent = Intent(mContext, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task with nothing
        // beneath it, so Back cannot return to this flow; the host is then finished as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        mContext.finish()
    }

    /**
     * 登录失败时，返回登录页面并设置手机号码
     * @param mobile
     */
    private fun loginFailedAndOpenLoginActivity(mobile: String) {
        // The event carrying the mobile number is posted before leaving this screen, so it exists
        // by the time the previous page shows again.
        EventBus.getDefault().post(BackToLoginAndSetMobileEvent(mobile))
        onBackPressed()
    }

    /**
     * The icon's selected state records the mode: selected shows plain text and unselected masks
     * it. The cursor is then put back at the end of the text.
     */
    private fun setPwdVisible(v: View, editText: EditText) {
        v.isSelected = !v.isSelected
        if (v.isSelected) {
            //明文
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            //密码
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        editText.setSelection(editText.length())
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ivVisiblePwd -> {
                setPwdVisible(view, viewDataBinding.etPwd)
            }
            R.id.ivVisiblePwdConfirm -> {
                setPwdVisible(view, viewDataBinding.etPwdConfirm)
            }
            R.id.ivClearPwd -> {
                viewDataBinding.etPwd.setText("")
            }
            R.id.ivClearPwdConfirm -> {
                viewDataBinding.etPwdConfirm.setText("")
            }
            R.id.tvComplete -> {
                // Trimming with it <= ' ' strips spaces and control characters at both ends, so "
                // abc123 " is checked as "abc123".
                val pwd = viewDataBinding.etPwd.text.toString().trim { it <= ' ' }
                val confirmPwd = viewDataBinding.etPwdConfirm.text.toString().trim { it <= ' ' }
                when {
                    pwd.length < 6 -> {
                        showToast("密码不能小于6位")
                    }
                    !CustomUtils.checkPwdFormat(pwd) -> {
                        showToast("密码设置不符合要求")
                    }
                    pwd != confirmPwd -> {
                        showToast("两次输入的密码不一致，请重新输入")
                    }
                    else -> {
                        viewModel.onNext(pwd)
                    }
                }
            }
        }//end 【switch】
    }

    private fun showTvEnable() {
        // This uses the raw length, so a field holding only spaces enables the button but later
        // fails the trimmed length check.
        viewDataBinding.tvComplete.isEnabled = (viewDataBinding.etPwd.length() > 0 && viewDataBinding.etPwdConfirm.length() > 0)
    }

    override fun onResume() {
        super.onResume()
        // The same page name is used for onPageStart and onPageEnd, so the two calls pair up for
        // this screen.
        MobclickAgent.onPageStart("设置新密码")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("设置新密码")
    }

}
