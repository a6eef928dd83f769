/*
 * Template screen for entering a user name and a password twice, with subclasses supplying the
 * completion action, data observation and optionally skip handling and button text. onViewCreated
 * wires each field to its clear icon, prefills the user name from the current client and then
 * calls observeData. Clicks are routed through onViewClicked, which validates the password before
 * handing both values to onDone.
 */
package com.fenvonia.trucpal.module.template

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentCompleteUserBinding
import com.fenvonia.trucpal.ext.bindClearBtn
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.utils.CustomUtils

/**
 * 设置用户名密码模板
 */
abstract class SetUserNameAndPwdFragment<VM : BaseViewModel> : MVVMFragment<FragmentCompleteUserBinding, VM>() {

    override fun getLayoutId() = R.layout.fragment_complete_user

    override fun onDataBinding() {
        getViewDataBinding().setHost(this)
    }

    abstract fun onDone(userName: String, pwd: String)

    abstract fun observeData()

    open fun skip() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getViewDataBinding().apply {
            bindEditTextWithClearButton(etUserName, ivClearUserName)
            bindEditTextWithClearButton(etPwd, ivClearPwd)
            bindEditTextWithClearButton(etPwdConfirm, ivClearPwdConfirm)

            tvComplete.text = doneText()
            // getClient() may yield null, in which case the safe call passes null instead of a
            // name.
            etUserName.setText(ClientManager.getInstance().getClient()?.name())
        }

        observeData()
    }

    open fun doneText() = "完成"

    private fun bindEditTextWithClearButton(editText: EditText, clear: ImageView) {
        // The callback given to bindClearBtn re-runs setCompleteEnable, so the complete button
        // tracks edits in any of the three fields.
        editText.bindClearBtn(clear) {
            setCompleteEnable()
        }
        // The clear icon shows only while the field is focused and non-empty; a focused empty
        // field or an unfocused filled one hides it.
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            clear.visibility = if (hasFocus && editText.length() > 0) View.VISIBLE else View.GONE
        }
    }

    fun onViewClicked(v: View) {
        when (v.id) {
            R.id.ivClearPwdConfirm -> {
                getViewDataBinding().etPwdConfirm.setText("")
            }
            R.id.ivVisiblePwdConfirm -> {
                setPwdVisible(v, getViewDataBinding().etPwdConfirm)
            }
            R.id.ivClearPwd -> {
                getViewDataBinding().etPwd.setText("")
            }
            R.id.ivVisiblePwd -> {
                setPwdVisible(v, getViewDataBinding().etPwd)
            }

            R.id.ivClearUserName -> {
                getViewDataBinding().etUserName.setText("")
            }
            R.id.tvComplete -> {
                // Trimming drops every character at or below the space, so "  abc12 " becomes
                // "abc12", whose length of 5 fails the six-character check.
                val pwd = getViewDataBinding().etPwd.text.toString().trim { it <= ' ' }
                val pwdConfirm = getViewDataBinding().etPwdConfirm.text.toString().trim { it <= ' ' }

                // Checks run in order of length, then format, then match, and the first failure
                // shows its toast and stops; the user name passed on below is not trimmed.
                if (pwd.length < 6) {
                    showToast("密码不能小于6位")
                    return
                }

                if (!CustomUtils.checkPwdFormat(pwd)) {
                    showToast("密码设置不符合要求")
                    return
                }

                if (pwd != pwdConfirm) {
                    showToast("两次输入的密码不一致，请重新输入")
                    return
                }
                onDone(getViewDataBinding().etUserName.text.toString(),pwd)
            }
            R.id.tvSkip -> {
                skip()
            }
        }
    }

    private fun setCompleteEnable() {
        getViewDataBinding().apply {
            // Uses raw lengths, so a field holding only spaces still enables the button and is
            // rejected later by the trimmed checks.
            tvComplete.isEnabled =
                    etUserName.length() > 0 && etPwd.length() > 0 && etPwdConfirm.length() > 0
        }
    }

    private fun setPwdVisible(v: View, editText: EditText) {
        // The selected state doubles as the visibility flag: selected means plain text, unselected
        // means masked.
        v.isSelected = !v.isSelected
        if (v.isSelected) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Places the cursor at the end of the text after the display mode changes.
        editText.setSelection(editText.length())
    }

    override fun onResume() {
        super.onResume()
        // The same page name must be passed to onPageEnd so Umeng can pair the start and end of
        // the page visit.
        MobclickAgent.onPageStart("新用户注册")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("新用户注册")
    }
}
