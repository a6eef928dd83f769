/*
 * Drives a phone-number registration screen where the user enters a mobile number and a
 * verification code, requests the code, and must accept two agreement links before the view model
 * checks the code. Input listeners enable the register button only for a valid number, a non-empty
 * code and a ticked checkbox. Values from RegisterViewModel.requestStatus set the code button's
 * state, start the toast and countdown, open an already-registered dialog, or swap in
 * SetPwdFragment. An unticked attempt shows a lazily built agreement dialog. Opening a link from
 * that dialog sets resumeDialog, so onResume shows the dialog again on return.
 */
package com.fenvonia.trucpal.module.register

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.klinker.android.link_builder.TouchableBaseSpan
import com.klinker.android.link_builder.TouchableMovementMethod
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentRegisterBinding
import com.fenvonia.trucpal.ext.bindClearBtn
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.ext.setMargin
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.utils.CustomUtils
import com.fenvonia.trucpal.widget.dialog.DialogAlreadyRegister
import com.fenvonia.trucpal.widget.dialog.DialogConfirm

class RegisterFragment : MVVMFragment<FragmentRegisterBinding, RegisterViewModel>() {
    /**
     * Read once from the arguments set by newInstance; a missing argument or null value becomes an
     * empty string.
     */
    private val mobile: String by lazy { arguments?.getString("mobile") ?: "" }

    override val viewModel: RegisterViewModel by lazy {
        ViewModelProvider(this).get(RegisterViewModel::class.java).apply {
            setLifecycleOwner(this@RegisterFragment)
        }
    }

    /** 协议弹窗 */
    private val noticeDialog: Dialog by lazy {
        // Built once on first show and reused, so the span setup and formatting below run only
        // once per fragment instance.
        DialogConfirm(mContext).apply {
            val content = "请您认真阅读并同意《汇管车用户协议》和《汇管车隐私政策》的全部条款"
            val sb = SpannableStringBuilder(content)
            // Offsets index into content: the first bracketed title spans chars 9 to 17 and the
            // second 19 to 27, so the exclusive ends 18 and 28 cover each title including its
            // brackets; changing the text means recounting these.
            sb.setSpan(ForegroundColorSpan(Color.parseColor("#0054F9")), 9, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.setSpan(ForegroundColorSpan(Color.parseColor("#0054F9")), 19, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val userAgreement = object : TouchableBaseSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    // A transparent background removes the touch highlight that TouchableBaseSpan
                    // would otherwise paint while the link is pressed.
                    ds.bgColor = Color.TRANSPARENT
                }

                override fun onClick(widget: View) {
                    super.onClick(widget)
                    // Marks the dialog for reopening in onResume once the user comes back from the
                    // agreement page.
                    resumeDialog = true
                    ImproveWebViewActivity.showMiniApp(mContext, "5", "/userProtocol")
                    // Dismisses shortly after the click instead of at once; the dialog is reopened
                    // later through resumeDialog.
                    widget.postDelayed({
                        this@apply.dismiss()
                    }, 100)
                }
            }
            sb.setSpan(userAgreement, 9, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val privacyPolicy = object : TouchableBaseSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.bgColor = Color.TRANSPARENT
                }

                override fun onClick(widget: View) {
                    super.onClick(widget)
                    resumeDialog = true
                    ImproveWebViewActivity.showMiniApp(mContext, "5", "/privacyProtocol")
                    widget.postDelayed({
                        this@apply.dismiss()
                    }, 100)
                }
            }
            sb.setSpan(privacyPolicy, 19, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            formatSureTextView {
                it?.text = "同意并登录"
                it?.setFakeBold(false)
                it?.setTextColor(Color.parseColor("#212121"))
                it?.textSize = 18f
            }
            formatContentTextView {
                it?.highlightColor = Color.TRANSPARENT
                // TouchableMovementMethod is needed for the TouchableBaseSpan clicks to fire;
                // without it the spans are only coloured text.
                it?.movementMethod = TouchableMovementMethod.instance
                it?.setMargin(22.dp.toInt(), 1.dp.toInt(), 22.dp.toInt(), 36.dp.toInt())
                it?.setTextColor(Color.parseColor("#6C6C6C"))
                it?.text = sb
                it?.textSize = 16f
            }
            setTitle(null)
            formatCloseView {
                it?.setPadding(0, 0, 0, 0)
                it?.layoutParams?.height = 45.dp.toInt()
                it?.layoutParams?.width = 45.dp.toInt()
                // Reassigning the same params object makes the view apply the changed width and
                // height.
                it?.layoutParams = it?.layoutParams
                it?.scaleType = ImageView.ScaleType.CENTER_INSIDE
                it?.setImageResource(R.mipmap.icon_down)
            }
            // Accepting the dialog ticks the checkbox, which also re-runs showLoginTvEnable
            // through its listener, then submits with an extra "0" argument that the button path
            // does not pass.
            onConfirm {
                viewDataBinding.cbProtocol.isChecked = true
                viewDataBinding.etMobile.requestFocus()
                CustomUtils.hideSoftInput(mContext, viewDataBinding.etMobile)
                viewModel.onNext(
                    viewDataBinding.etMobile.text.toString().trim(),
                    viewDataBinding.etCode.text.toString().trim(),
                    "0"
                )
            }
        }
    }

    /** 是否要重新显示协议弹窗 */
    private var resumeDialog = false
    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.etMobile.setText(mobile)
        // Puts the cursor after the prefilled number.
        viewDataBinding.etMobile.setSelection(viewDataBinding.etMobile.length())
        // The keyboard's Done key submits only when the register button is enabled, so it keeps
        // the same checks as a tap.
        viewDataBinding.etCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && viewDataBinding.tvRegister.isEnabled) {
                viewModel.onNext(
                    viewDataBinding.etMobile.text.toString().trim(),
                    viewDataBinding.etCode.text.toString().trim()
                )
            }
            // Returning false leaves the IME's default Done handling in place.
            false
        }
        viewDataBinding.etMobile.bindClearBtn(viewDataBinding.ivClearMobile) {
            showLoginTvEnable()
        }
        viewDataBinding.etCode.bindClearBtn(viewDataBinding.ivClearCode) {
            showLoginTvEnable()
        }
        // The clear icon shows only while the field has focus and holds text; empty or unfocused
        // fields hide it.
        viewDataBinding.etMobile.setOnFocusChangeListener { _, hasFocus ->
            viewDataBinding.ivClearMobile.visibility =
                if (hasFocus && viewDataBinding.etMobile.length() > 0) View.VISIBLE else View.GONE
        }
        viewDataBinding.etCode.setOnFocusChangeListener { _, hasFocus ->
            viewDataBinding.ivClearCode.visibility =
                if (hasFocus && viewDataBinding.etCode.length() > 0) View.VISIBLE else View.GONE
        }
        viewDataBinding.cbProtocol.setOnCheckedChangeListener { _, _ ->
            showLoginTvEnable()
        }
        val linkUser = Link("《汇管车用户协议》")
            .setTextColor(Color.parseColor("#0054F9"))
            .setTextColorOfHighlightedLink(ContextCompat.getColor(mContext, R.color.transparent))
            .setHighlightAlpha(0F)
            .setUnderlined(false)
            .setBold(false)
            .setOnClickListener {
                ImproveWebViewActivity.showMiniApp(mContext, "5", "/userProtocol")
            }
        val linkPrivacy = Link("《汇管车隐私政策》")
            .setTextColor(Color.parseColor("#0054F9"))
            .setTextColorOfHighlightedLink(ContextCompat.getColor(mContext, R.color.transparent))
            .setHighlightAlpha(0F)
            .setUnderlined(false)
            .setBold(false)
            .setOnClickListener {
                ImproveWebViewActivity.showMiniApp(mContext, "5", "/privacyProtocol")
            }
        // The notice under the form gets the same two agreement links, but these only open the
        // pages and do not touch resumeDialog.
        LinkBuilder.on(viewDataBinding.tvLoginNotice)
            .addLink(linkUser)
            .addLink(linkPrivacy)
            .build()
        // LiveData hands its current value to a new observer at once. Capturing that value first
        // lets the observer tell a replayed status, such as after the view is recreated, from a
        // new one.
        val pendingStatus = viewModel.requestStatus.value
        var isRedelivery = pendingStatus != null
        viewModel.requestStatus.observe(viewLifecycleOwner) {
            // Only the first delivery can count as a replay. Later ones, including a repeat of the
            // same value, are treated as new.
            val redelivered = isRedelivery && it == pendingStatus
            isRedelivery = false
            when (it) {
                RegisterViewModel.GET_VERIFY_CODE_SUCCESS -> {
                    showVerifyTvUnable()
                    // A replayed success keeps the button disabled but does not toast again or
                    // restart the countdown.
                    if (!redelivered) {
                        showToast("验证码已发送")
                        viewModel.countDown()
                    }
                }
                RegisterViewModel.MOBILE_REGISTERED -> {
                    showAlreadyRegisterUI()
                }
                RegisterViewModel.COUNT_DOWN_COMPLETED -> {
                    showVerifyTvEnable()
                }
                RegisterViewModel.VERIFY_SUCCESS -> {
                    // Moves on with the number and code held by the view model, not with the
                    // current field text.
                    mContext.swapContentFragment(SetPwdFragment.newInstance(viewModel.mobile, viewModel.verifyCode))
                }
            }
        }
        viewModel.countDownText.observe(viewLifecycleOwner) {
            viewDataBinding.tvGetCode.text = it
        }
    }

    private fun fillCode(code: String?) {
        viewDataBinding.etCode.setText(code)
    }

    override fun onResume() {
        super.onResume()
        // If the countdown ended while the screen was away, the code button is restored here as
        // well as by the observer.
        if (viewModel.requestStatus.value == RegisterViewModel.COUNT_DOWN_COMPLETED) {
            viewDataBinding.tvGetCode.isEnabled = true
            viewDataBinding.tvGetCode.text = "重新发送"
        }
        MobclickAgent.onPageStart("注册")
        // Cleared before showing so that the dialog reopens once per return from an agreement
        // page.
        if (resumeDialog) {
            resumeDialog = false
            noticeDialog.show()
        }
    }

    private fun showVerifyTvEnable() {
        viewDataBinding.tvGetCode.isEnabled = true
        viewDataBinding.tvGetCode.text = "重新发送"
    }

    private fun showVerifyTvUnable() {
        viewDataBinding.tvGetCode.isEnabled = false
    }

    /** 手机号已注册弹窗 */
    private fun showAlreadyRegisterUI() {
        DialogAlreadyRegister(mContext, viewDataBinding.etMobile.text.toString()).show()
    }

    /**
     * Single click handler for the layout, dispatched by view id.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ivClearCode -> {
                viewDataBinding.etCode.setText("")
            }
            R.id.ivClearMobile -> {
                viewDataBinding.etMobile.setText("")
            }
            R.id.tvGetCode -> {
                val mobile = viewDataBinding.etMobile.text.toString().trim()
                // An invalid number stops here with a toast and no request is made.
                if (!CustomUtils.isValidMobile(mobile)) {
                    showToast("请输入有效的手机号")
                    return
                }
                viewModel.getVerifyCode(mobile)
            }
            R.id.tvRegister -> {
                // 协议复选框
                if (!viewDataBinding.cbProtocol.isChecked) {
                    // An unticked checkbox routes through the agreement dialog. Its confirm button
                    // ticks the box and submits.
                    noticeDialog.show()
                    return
                }
                // Moving focus to the number field before hiding the keyboard gives hideSoftInput
                // a focused view to close it from.
                viewDataBinding.etMobile.requestFocus()
                CustomUtils.hideSoftInput(mContext, viewDataBinding.etMobile)
                val mobile = viewDataBinding.etMobile.text.toString().trim()
                val code = viewDataBinding.etCode.text.toString().trim()
                viewModel.onNext(mobile, code)
            }
        }
    }

    private fun showLoginTvEnable() {
        // Both fields must be non-empty before the number is validated. For example, a valid
        // number with an empty code or an unticked box leaves the button disabled.
        viewDataBinding.tvRegister.isEnabled =
            if (viewDataBinding.etMobile.length() > 0 && viewDataBinding.etCode.length() > 0) {
                CustomUtils.isValidMobile(viewDataBinding.etMobile.text.toString().trim()) && viewDataBinding.cbProtocol.isChecked
            } else false
    }

    override fun getLayoutId(): Int = R.layout.fragment_register
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("注册")
    }

    companion object {
        @JvmStatic
        fun newInstance(mobile: String?) =
            RegisterFragment().apply {
                arguments = Bundle().apply {
                    putString("mobile", mobile)
                }
            }
    }
}
