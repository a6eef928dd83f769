/*
 * Drives the login screen, where a user signs in with a mobile number plus either an SMS code or a
 * password, or starts a WeChat login through the view model. Text watchers and the agreement
 * checkbox keep the login button's enabled state current. Clicks, the IME done action and
 * event-bus events call into LoginViewModel, and one requestStatus observer turns its status codes
 * into toasts, countdown updates and navigation. On every resume a privacy-consent dialog chain
 * runs until the "agreePrivacyPolicy" key is stored as true, and accepting it initializes push,
 * analytics and crash reporting. onViewCreated wires all listeners and observers before it asks
 * the view model to clear the device id and log out.
 */
package com.fenvonia.trucpal.module.login

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import cn.jpush.android.api.JPushInterface

import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.klinker.android.link_builder.TouchableBaseSpan
import com.klinker.android.link_builder.TouchableMovementMethod
import com.umeng.analytics.MobclickAgent
import com.umeng.hybrid.UMHBCommonSDK
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.app.DialogSureCancel
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentLoginBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.eventbus.BackToLoginAndSetMobileEvent
import com.fenvonia.trucpal.eventbus.LoginByWxAndRspCodeEvent
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.ext.setMargin
import com.fenvonia.trucpal.module.common.EnvConfigActivity
import com.fenvonia.trucpal.module.common.EnvFastSwitchDialogFragment
import com.fenvonia.trucpal.module.completuser.CompleteUserActivity
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.forgetpwd.ForgetPwdFragment
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.register.RegisterActivity
import com.fenvonia.trucpal.module.selectorg.OperateEntityListActivity
import com.fenvonia.trucpal.module.upgrade.UpgradeDialog
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.utils.AppUtils
import com.fenvonia.trucpal.utils.BuglyUtil
import com.fenvonia.trucpal.utils.CustomUtils
import com.fenvonia.trucpal.utils.DBHelper
import com.fenvonia.trucpal.utils.SPUtils
import com.fenvonia.trucpal.widget.dialog.DialogConfirm
import com.fenvonia.trucpal.widget.dialog.DialogFirstUse

import kotlin.jvm.JvmStatic

import me.jessyan.autosize.utils.ScreenUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Works as one MVVMFragment whose data binding sets host to this fragment, so the bound layout can
 * route clicks into onViewClicked.
 */
class LoginFragment : MVVMFragment<FragmentLoginBinding, LoginViewModel>() {

    /**
     * newInstance attaches an empty Bundle, so arguments is never null for instances made here.
     */
    companion object {
        @JvmStatic
        fun newInstance(): LoginFragment {
            val args = Bundle()
            val fragment = LoginFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Built on first access, so ViewModelProvider is queried once and setLifecycleOwner runs only
     * once per fragment instance.
     */
    private val lazyViewModel: LoginViewModel by lazy {
        val vm = ViewModelProvider(this)[LoginViewModel::class.java]
        vm.setLifecycleOwner(this@LoginFragment)
        return@lazy vm
    }

    /**
     * Set when a link inside the agreement dialog opens a web page, so that onResume can show that
     * dialog again when the user comes back.
     */
    private var resumeDialog = false

    /**
     * Registers the observer before starting the check, so the result of
     * getViewModel().checkUpdate() reaches it; callers run this at most once while
     * BaseApplication.hasCheckUpdate stays false.
     */
    private fun checkUpdate() {
        getViewModel().updateInfoLiveData.observe(viewLifecycleOwner) {
            checkPermissions(
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // The upgrade dialog is queued only from inside the checkPermissions callback for
                // the two storage permissions, with "Upgrade" as its tag.
                mContext.queue?.add(UpgradeDialog(mContext, it), -2, "Upgrade")
            }
        }

        getViewModel().checkUpdate()
    }

    /*是否验证码登录*/
    private var isVerifyCodeLogin = true

    /**
     * Built once and reused, so every show() displays the same dialog with its spans and confirm
     * handler already set.
     */
    private val noticeDialog by lazy {
        val confirm = DialogConfirm(mContext)
        val span1 = ForegroundColorSpan(Color.parseColor("#0054F9"))
        val span2 = ForegroundColorSpan(Color.parseColor("#0054F9"))
        // TouchableBaseSpan handles the tap, and the transparent background keeps the pressed link
        // from drawing a highlight box.
        val span3 = object : TouchableBaseSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
            }

            override fun onClick(widget: View) {
                super.onClick(widget)
                resumeDialog = true
                // resumeDialog is set before the web page opens, and the dialog closes 100 ms
                // later, so when the page is left onResume shows this dialog again.
                ImproveWebViewActivity.showMiniApp(confirm.mContext, "5", "/userProtocol")
                widget.postDelayed({ confirm.dismiss() }, 100)
            }
        }
        val span4 = object : TouchableBaseSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
            }

            override fun onClick(widget: View) {
                super.onClick(widget)
                resumeDialog = true
                ImproveWebViewActivity.showMiniApp(confirm.mContext, "5", "/privacyProtocol")
                widget.postDelayed({ confirm.dismiss() }, 100)
            }
        }
        // The prefix before the first bracket is 9 characters, so the first bracketed title covers
        // indices 9 to 18, one joining character sits at 18, and the second title covers 19 to 28.
        val builder = SpannableStringBuilder("请您认真阅读并同意《汇管车用户协议》和《汇管车隐私政策》的全部条款")
        // Each title gets two spans over the same range, one for the blue color and one for the
        // click, because ForegroundColorSpan does not react to touches.
        builder.setSpan(span1, 9, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(span2, 19, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(span3, 9, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(span4, 19, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        confirm.formatSureTextView {
            it?.text = "同意并登录"
            it?.setFakeBold(false)
            it?.setTextColor(Color.parseColor("#212121"))
            it?.setTextSize(18f)
        }
        confirm.formatContentTextView {
            it?.highlightColor = Color.TRANSPARENT
            // TouchableMovementMethod is needed for the TouchableBaseSpan clicks to reach their
            // onClick handlers.
            it?.movementMethod = TouchableMovementMethod.instance
            it?.setMargin(22.dp.toInt(), 1.dp.toInt(), 22.dp.toInt(), 36.dp.toInt())
            it?.setTextColor(Color.parseColor("#6C6C6C"))
            it?.text = builder
            it?.setTextSize(16f)
        }
        confirm.setTitle(null)
        confirm.formatCloseView {
            it?.setPadding(0, 0, 0, 0)
            it?.layoutParams?.height = 45.dp.toInt()
            it?.layoutParams?.width = 45.dp.toInt()
            // Assigning layoutParams back to the view makes it apply the new width and height,
            // which changing the fields alone does not trigger.
            it?.layoutParams = it?.layoutParams
            it?.scaleType = ImageView.ScaleType.CENTER_INSIDE
            it?.setImageResource(R.mipmap.icon_down)
        }
        // Confirming counts as agreement: it ticks the checkbox and then logs in at once, without
        // a second tap on the login button.
        confirm.onConfirm {
            viewDataBinding.cbProtocol.isChecked = true
            viewDataBinding.etMobile.requestFocus()
            CustomUtils.hideSoftInput(confirm.mContext, viewDataBinding.etMobile)
            val verifyCode = viewDataBinding.etCode.text.toString().trim { it <= ' ' }
            // In password mode the etCode text is sent as the password and the code is empty; in
            // code mode it is the other way round.
            val userPwd = if (isVerifyCodeLogin) "" else verifyCode
            val userCode = if (isVerifyCodeLogin) verifyCode else ""
            // Only this login path passes a fourth argument "0"; the button and the IME action use
            // the three-argument call.
            getViewModel().onLogin(
                viewDataBinding.etMobile.text.toString().trim { it <= ' ' },
                userPwd,
                userCode,
                "0"
            )
        }
        confirm
    }

    override fun getLayoutId() = R.layout.fragment_login

    override val viewModel get() = lazyViewModel

    /**
     * Each time the screen is created, the stored logged-in flag is cleared and the analytics
     * profile is signed off.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity() throws if the fragment is not attached, which cannot happen in
        // onCreate.
        SPUtils.setPrefsIsAlreadyLogin(requireActivity(), false)
        MobclickAgent.onProfileSignOff()
    }

    override fun onDataBinding() {
        viewDataBinding.host = this
        viewDataBinding.vm = getViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.apply {
            // Waits for a global layout pass before adding the status bar height as top padding,
            // so the content starts below the status bar.
            flParent.doAfterGlobalLayout {
                it.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
            }

            // The debug flag and both environment-switch entries are always hidden here, so their
            // click cases in onViewClicked cannot be reached from this screen.
            tvFlagDebug.visibility = View.GONE
            tvEnvConfig.visibility = View.GONE
            tvFastSwitch.visibility = View.GONE

            // Sets up the initial code mode the same way onClickLoginByVerfOrPwd(true) does:
            // digits only, at most 6 characters, matching isVerifyCodeLogin starting as true.
            etCode.inputType = InputType.TYPE_CLASS_NUMBER
            etCode.filters = arrayOf(InputFilter.LengthFilter(6))

            // Both links open their agreement pages directly and do not set resumeDialog, unlike
            // the spans in noticeDialog.
            val linkOne = Link("《汇管车用户协议》")
                .setTextColor(Color.parseColor("#0054F9"))
                .setTextColorOfHighlightedLink(
                    ContextCompat.getColor(
                        mContext,
                        R.color.transparent
                    )
                )
                .setHighlightAlpha(0f)
                .setUnderlined(false)
                .setBold(false)
                .setOnClickListener {
                    ImproveWebViewActivity.showMiniApp(mContext, "5", "/userProtocol")
                }
            val linkTwo = Link("《汇管车隐私政策》")
                .setTextColor(Color.parseColor("#0054F9"))
                .setTextColorOfHighlightedLink(
                    ContextCompat.getColor(
                        mContext,
                        R.color.transparent
                    )
                )
                .setHighlightAlpha(0f)
                .setUnderlined(false)
                .setBold(false)
                .setOnClickListener {
                    ImproveWebViewActivity.showMiniApp(mContext, "5", "/privacyProtocol")
                }

            // LinkBuilder finds the two bracketed titles in tvLoginNotice's existing text and
            // makes them clickable.
            LinkBuilder.on(tvLoginNotice)
                .addLink(linkOne)
                .addLink(linkTwo)
                .build()

            // The keyboard done key logs in only while tvLogin is enabled, so it follows the same
            // rule as the button set by showLoginTvEnable. Unlike the button, it does not check
            // the agreement checkbox.
            etCode.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (viewDataBinding.tvLogin.isEnabled) {
                        val verifyCode = viewDataBinding.etCode.text.toString().trim { it <= ' ' }
                        val userPwd = if (isVerifyCodeLogin) "" else verifyCode
                        val userCode = if (isVerifyCodeLogin) verifyCode else ""
                        getViewModel().onLogin(
                            viewDataBinding.etMobile.text.toString().trim { it <= ' ' },
                            userPwd,
                            userCode
                        )
                    }
                }

                // Returning false leaves the action unconsumed, so the IME still performs its
                // default done behavior.
                return@setOnEditorActionListener false
            }

            tvGetCode.setFakeBold(false)
            etMobile.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // INVISIBLE rather than GONE keeps the clear icon's space, so the field does not
                // shift as text appears and disappears.
                override fun afterTextChanged(s: Editable?) {
                    ivClearMobile.visibility = if ((s?.length ?: 0) > 0) View.VISIBLE else View.INVISIBLE
                    // Any change to the number cancels the running countdown and resets the code
                    // button. A code sent for the old number should not hold the button locked,
                    // and the unregistered hint no longer applies.
                    getViewModel().countDownJob?.cancel()
                    viewDataBinding.tvGetCode.isEnabled = true
                    viewDataBinding.tvGetCode.text = "获取验证码"
                    viewDataBinding.tvGetCode.setFakeBold(false)
                    viewDataBinding.llUnRegister.visibility = View.GONE
                    showLoginTvEnable()
                }
            })
            // The clear icon shows only while the field both has focus and holds text; the watcher
            // above does not check focus.
            etMobile.setOnFocusChangeListener { v, hasFocus ->
                ivClearMobile.visibility =
                    if (hasFocus && viewDataBinding.etMobile.length() > 0) View.VISIBLE else View.INVISIBLE
            }
            etCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    ivClearCode.visibility = if ((s?.length ?: 0) > 0) View.VISIBLE else View.INVISIBLE
                    showLoginTvEnable()
                }
            })
            etCode.setOnFocusChangeListener { v, hasFocus ->
                ivClearCode.visibility =
                    if (hasFocus && viewDataBinding.etCode.length() > 0) View.VISIBLE else View.INVISIBLE
            }
            // Ticking or unticking the agreement re-runs the enable check, although
            // showLoginTvEnable itself does not read the checkbox.
            cbProtocol.setOnCheckedChangeListener { buttonView, isChecked ->
                showLoginTvEnable()
            }

            // LiveData delivers its current value to a new observer, so the value present before
            // observing marks the first callback as a possible replay from an earlier view.
            val pendingStatus = getViewModel().requestStatus.value
            var isRedelivery = pendingStatus != null
            getViewModel().requestStatus.observe(viewLifecycleOwner) {
                // Only the first callback can count as a replay. For example, if
                // GET_VERIFY_CODE_SUCCESS was pending when the view was recreated, the first
                // delivery is a replay and later ones are new.
                val redelivered = isRedelivery && it == pendingStatus
                isRedelivery = false
                when (it) {
                    LoginViewModel.GET_VERIFY_CODE_SUCCESS -> {
                        //发送验证码成功
                        tvGetCode.isEnabled = false
                        // On a replay the toast and a second countdown are skipped, so rotating
                        // the screen neither repeats the message nor restarts the timer.
                        if (!redelivered) {
                            showToast("验证码已发送")
                            getViewModel().countDown()
                        }
                    }
                    // Shows llUnRegister, which the mobile text watcher hides again on the next
                    // edit; tapping it opens registration with the typed number.
                    LoginViewModel.MOBILE_UNREGISTER -> {
                        showToast("手机号码未注册")
                        llUnRegister.visibility = View.VISIBLE
                    }
                    LoginViewModel.COUNT_DOWN_COMPLETED -> {
                        showVerfTvEnable()
                    }
                    LoginViewModel.WX_NOT_INSTALL -> {
                        showToast("未安装微信app")
                    }
                    LoginViewModel.BIND_ENTITY_ALREADY -> {
                        openMainActivity()
                    }
                    LoginViewModel.NO_ENTITY_LIST -> {
                        openSelectOrgActivity()
                    }
                    // Relies on the view model setting openid before it posts this status; a null
                    // openid throws here.
                    LoginViewModel.OPEN_BIND_MOBILE_PAGE -> {
                        //设置手机号
                        openSetMobileActivity(getViewModel().openid!!)
                    }
                    LoginViewModel.REGISTER_SUCCESS -> {
                        //完善信息
                        val intent = Intent(mContext, CompleteUserActivity::class.java)
                        // The untrimmed text of both fields is passed on, unlike the login calls,
                        // which trim spaces and control characters.
                        intent.putExtra("cellphone", viewDataBinding.etMobile.text.toString())
                        intent.putExtra("code", viewDataBinding.etCode.text.toString())
                        startActivity(intent)
                    }
                    LoginViewModel.HAS_ENTITY_LIST -> {
                        // Both this screen and openSelectOrgActivity send source 1, but to
                        // different activities depending on whether an entity list exists.
                        val selectOrgIntent = Intent(mContext, OperateEntityListActivity::class.java)
                        selectOrgIntent.putExtra("source", 1)
                        startActivity(selectOrgIntent)
                    }
                }
            }

            getViewModel().countDownText.observe(viewLifecycleOwner) {
                tvGetCode.text = it
                tvGetCode.setFakeBold(true)
            }

            // The flag is set before the check runs, so later creations of this fragment skip the
            // update check while the flag stays true.
            if (!BaseApplication.hasCheckUpdate) {
                BaseApplication.hasCheckUpdate = true
                checkUpdate()
            }

            // Same once-only pattern for the check for an older package installed under a fixed
            // name.
            if (!BaseApplication.hasCheckUninstall) {
                BaseApplication.hasCheckUninstall = true
                // Posting to a view defers the check until the view is attached, so mContext.queue
                // and startActivity can be used.
                viewDataBinding.tvLoginByWx.post {
                    // Confirming launches the system uninstall screen for that package; cancelling
                    // only closes the dialog.
                    if (AppUtils.isAppInstalled("com.hczd.hgc", mContext)) {
                        mContext.queue?.let { queue ->
                            val uninstallDialog = DialogSureCancel(mContext)
                            uninstallDialog.setTitle("提示")
                            uninstallDialog.setContent("检测到旧版汇管车，是否卸载？")
                            uninstallDialog.setCancelText("取消")
                            uninstallDialog.setSureText("确定")
                            uninstallDialog.onSure {
                                val packageURI = Uri.parse("package:com.hczd.hgc")
                                val uninstallIntent =
                                    Intent(Intent.ACTION_DELETE, packageURI)
                                startActivity(uninstallIntent)
                            }
                            queue.add(uninstallDialog, 1, "uninstallDialog")
                        }
                    }
                }
            }

            // The push registration id is handed to clearDeviceId before logout is called, in that
            // order, each time the view is created.
            getViewModel().clearDeviceId(JPushInterface.getRegistrationID(mContext))
            getViewModel().logout()
        }
    }

    /**
     * onResume restores the code button, shows the consent dialog if needed, and reopens the
     * agreement dialog after a link visit, in that order.
     */
    override fun onResume() {
        super.onResume()

        // If the countdown finished while the fragment was paused, the observer may not have
        // updated the button, so it is re-enabled here.
        if (getViewModel().requestStatus.value == LoginViewModel.COUNT_DOWN_COMPLETED) {
            showVerfTvEnable()
        }

        DBHelper.getInstance()
        var agreePrivacyPolicy = false
        // A missing row or a null boolVal both count as not agreed, so the consent dialog shows on
        // each resume until the key is stored true.
        val privacyEntity = Db.dataBaseCreator.kvDao().get("agreePrivacyPolicy", null)
        if (privacyEntity != null) {
            privacyEntity.boolVal?.let { agreePrivacyPolicy = it }
        }
        // showFirstUseDialog queues a new dialog on each call, so each resume without consent adds
        // one.
        if (!agreePrivacyPolicy) {
            showFirstUseDialog()
        }

        // The flag is cleared before showing, so each link visit brings the dialog back once.
        if (resumeDialog) {
            resumeDialog = false
            noticeDialog.show()
        }
    }

    /**
     * Handles the mobile number from a BackToLoginAndSetMobileEvent. A null or empty number leaves
     * the field alone; otherwise the cursor is placed after the last digit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun setMobile(event: BackToLoginAndSetMobileEvent) {
        // Setting the text fires the mobile watcher, which also resets any countdown and refreshes
        // the login button.
        if (!TextUtils.isEmpty(event.mobile)) {
            viewDataBinding.etMobile.setText(event.mobile)
            viewDataBinding.etMobile.setSelection(viewDataBinding.etMobile.length())
        }
    }

    /**
     * Handles a WeChat auth code from a LoginByWxAndRspCodeEvent. A null event or an empty code is
     * ignored, and the checked code is passed to getWXAccessToken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun getWXAccessToken(event: LoginByWxAndRspCodeEvent?) {
        // The !! follows the isEmpty check, which has already excluded null.
        if (event != null && !TextUtils.isEmpty(event.code)) getViewModel()
            .getWXAccessToken(event.code!!)
    }

    private fun openSelectOrgActivity() {
        val intent = Intent(mContext, SelectOrgActivity::class.java)
        intent.putExtra("source", 1)
        startActivity(intent)
    }

    /**
     * Shows the warning that declining makes login impossible. The dialog cannot be cancelled or
     * closed, so confirming is the only way out, and it reopens the consent dialog.
     */
    private fun showIKnowDialog() {
        mContext.queue?.let { queue ->
            val iKnowDialog = DialogConfirm(mContext)
            // Cancel on the consent dialog leads here and confirm here leads back, so the two
            // dialogs alternate until the user agrees.
            iKnowDialog.onConfirm {
                showFirstUseDialog()
            }
            iKnowDialog.setTitle("温馨提示")
            iKnowDialog.setIvCloseVisible(false)
            iKnowDialog.setSureText("我知道了")
            iKnowDialog.setCancelable(false)
            iKnowDialog.setCanceledOnTouchOutside(false)
            iKnowDialog.setContent("若不同意协议则无法登录使用哦~")
            iKnowDialog.setGravityCenterHorizontal()
            queue.add(iKnowDialog, 0, "MustSure")
        }
    }

    /**
     * Queues the first-use consent dialog. Declining goes to showIKnowDialog; agreeing stores
     * consent and starts the SDKs.
     */
    private fun showFirstUseDialog() {
        mContext.queue?.let { queue ->
            val firstUseDialog = DialogFirstUse(mContext)
            firstUseDialog.onCancel {
                showIKnowDialog()
            }
            firstUseDialog.onConfirm {
                // Writes the same "agreePrivacyPolicy" key that onResume reads, so the next resume
                // no longer shows this dialog.
                DBHelper.getInstance().putHttpCache("agreePrivacyPolicy", true, true)
                val permission = ContextCompat.checkSelfPermission(
                    firstUseDialog.mContext,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED

                // If push is not yet enabled and phone-state permission is granted, the first
                // branch runs. Every other case runs the else branch, which also enables push and
                // initializes the same SDKs with the same arguments.
                if (!BaseApplication.jPushEnable && permission) {
                    BaseApplication.jPushEnable = true
                    JPushInterface.setDebugMode(true)
                    JPushInterface.init(firstUseDialog.mContext.applicationContext)
                    UMHBCommonSDK.init(
                        firstUseDialog.mContext.applicationContext,
                        "YOUR_UMENG_APP_KEY",
                        "prod",
                        1,
                        ""
                    )
                } else {
                    // The else branch reads the stored "agreePermissions" value before the SDK
                    // setup.
                    DBHelper.getInstance()
                    var agreePermission = false
                    val permissionEntity = Db.dataBaseCreator.kvDao().get("agreePermissions", null)
                    if (permissionEntity != null) {
                        permissionEntity.boolVal?.let { agreePermission = it }
                    }
                    BaseApplication.jPushEnable = true
                    JPushInterface.setDebugMode(true)
                    JPushInterface.init(firstUseDialog.mContext.applicationContext)
                    UMHBCommonSDK.init(
                        firstUseDialog.mContext.applicationContext,
                        "YOUR_UMENG_APP_KEY",
                        "prod",
                        1,
                        ""
                    )
                }

                // Crash reporting starts after either branch, so it also depends on the user
                // agreeing to the policy.
                val appContext = firstUseDialog.mContext.applicationContext
                BuglyUtil.init(appContext)
            }
            queue.add(firstUseDialog, 0, "FirstUseApp")
        }
    }

    /**
     * Re-enables the code button with the resend label once a countdown has finished.
     */
    private fun showVerfTvEnable() {
        viewDataBinding.tvGetCode.isEnabled = true
        viewDataBinding.tvGetCode.setFakeBold(false)
        viewDataBinding.tvGetCode.text = "重新发送"
    }

    /**
     * Both modes use one rule: the login button enables only for exactly 11 characters in the
     * mobile field and a non-empty etCode, for example a 10-digit number keeps it disabled.
     */
    private fun showLoginTvEnable() {
        val isEnable = viewDataBinding.etMobile.length() == 11 && viewDataBinding.etCode.length() > 0

        if (isVerifyCodeLogin) {
            viewDataBinding.tvLogin.isEnabled = isEnable
        } else {
            viewDataBinding.tvLogin.isEnabled = isEnable
        }
    }

    /**
     * Switches etCode between code and password input. It moves the indicator, swaps the tab
     * colors, and shows or hides the forgot-password link and the get-code button.
     */
    private fun onClickLoginByVerfOrPwd(isVerifyCode: Boolean) {
        isVerifyCodeLogin = isVerifyCode

        if (isVerifyCode) {
            viewDataBinding.vIndicator.animate().translationX(0f).setDuration(200).start()
            viewDataBinding.tvLoginByCode.setTextColor(Color.parseColor("#0054F9"))
            viewDataBinding.tvLoginByPwd.setTextColor(Color.parseColor("#B0B9CF"))
            viewDataBinding.tvForgetPwd.isEnabled = false
            viewDataBinding.tvForgetPwd.animate().alpha(0f).setDuration(150).start()
            viewDataBinding.tvGetCode.visibility = View.VISIBLE
            viewDataBinding.etCode.hint = "请输入验证码"
            viewDataBinding.etCode.inputType = InputType.TYPE_CLASS_NUMBER
            viewDataBinding.etCode.transformationMethod = HideReturnsTransformationMethod.getInstance()
            viewDataBinding.etCode.filters = arrayOf(InputFilter.LengthFilter(6))
        } else {
            // Centers are matched by arithmetic. For example, with tvLoginByPwd.left 200, its
            // width 100 and tvLoginByCode width 80, the indicator moves to 200 + 50 - 40 = 210
            // pixels.
            val offsetX = viewDataBinding.tvLoginByPwd.left + viewDataBinding.tvLoginByPwd.width / 2 - viewDataBinding.tvLoginByCode.width / 2
            viewDataBinding.vIndicator.animate().translationX(offsetX.toFloat()).setDuration(200).start()
            viewDataBinding.tvLoginByCode.setTextColor(Color.parseColor("#B0B9CF"))
            viewDataBinding.tvLoginByPwd.setTextColor(Color.parseColor("#0054F9"))
            viewDataBinding.tvForgetPwd.isEnabled = true
            viewDataBinding.tvForgetPwd.animate().alpha(1f).setDuration(150).start()
            viewDataBinding.tvGetCode.visibility = View.GONE
            viewDataBinding.etCode.hint = "请输入密码"
            // The password mode allows 20 characters and masks them, while code mode allows 6
            // digits and shows them plainly.
            viewDataBinding.etCode.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            viewDataBinding.etCode.transformationMethod = PasswordTransformationMethod.getInstance()
            viewDataBinding.etCode.filters = arrayOf(InputFilter.LengthFilter(20))
        }

        // Swap the current input with the text kept for the other login mode
        val tempText = viewDataBinding.etCode.text.toString()
        // Filters are set before this setText, so the restored text passes the new mode's length
        // limit. For example, typing "123456" in code mode and switching stores "123456" in
        // tempPwdText and puts the earlier password back.
        viewDataBinding.etCode.setText(getViewModel().tempPwdText)
        viewDataBinding.etCode.setSelection(viewDataBinding.etCode.length())
        getViewModel().tempPwdText = tempText
    }

    /**
     * Click target for the bound layout, which reaches it through the host variable set in
     * onDataBinding.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_login_by_wx -> {
                getViewModel().loginByWx()
            }
            // A code is requested only for a number that CustomUtils.isValidMobile accepts;
            // otherwise a toast asks for a valid number.
            R.id.tvGetCode -> {
                if (CustomUtils.isValidMobile(viewDataBinding.etMobile.text.toString().trim { it <= ' ' })) {
                    getViewModel().getVerifyCode(viewDataBinding.etMobile.text.toString().trim { it <= ' ' })
                } else {
                    showToast("请输入有效的手机号")
                }
            }
            R.id.tvLoginByCode -> {
                onClickLoginByVerfOrPwd(true)
            }
            R.id.tvLoginByPwd -> {
                onClickLoginByVerfOrPwd(false)
            }
            // Login needs the agreement checkbox. When it is unticked, noticeDialog appears
            // instead, and its confirm ticks the box and logs in.
            R.id.tvLogin -> {
                // Focus moves to the mobile field before the keyboard is hidden for that field.
                if (!viewDataBinding.cbProtocol.isChecked) {
                    noticeDialog.show()
                } else {
                    viewDataBinding.etMobile.requestFocus()
                    CustomUtils.hideSoftInput(mContext, viewDataBinding.etMobile)
                    val verifyCode = viewDataBinding.etCode.text.toString().trim { it <= ' ' }
                    val userPwd = if (isVerifyCodeLogin) "" else verifyCode
                    val userCode = if (isVerifyCodeLogin) verifyCode else ""
                    getViewModel().onLogin(
                        viewDataBinding.etMobile.text.toString().trim { it <= ' ' },
                        userPwd,
                        userCode
                    )
                }
            }
            R.id.tvForgetPwd -> {
                // The trimmed mobile number is carried into the forgot-password screen, which
                // replaces this fragment in the same activity.
                mContext.swapContentFragment(ForgetPwdFragment.newInstance(viewDataBinding.etMobile.text.toString().trim { it <= ' ' }))
            }
            R.id.tvRegister, R.id.tvRegisterBottom -> {
                startActivity(Intent(mContext, RegisterActivity::class.java))
            }
            // Registration from the unregistered hint is pre-filled with the typed number; the
            // plain register entries start empty.
            R.id.llUnRegister -> {
                val intent = Intent(mContext, RegisterActivity::class.java)
                intent.putExtra("mobile", viewDataBinding.etMobile.text.toString().trim { it <= ' ' })
                startActivity(intent)
            }
            R.id.ivClearMobile -> {
                viewDataBinding.etMobile.setText("")
            }
            R.id.ivClearCode -> {
                viewDataBinding.etCode.setText("")
            }
            R.id.tvEnvConfig -> {
                startActivity(Intent(mContext, EnvConfigActivity::class.java))
            }
            R.id.tvFastSwitch -> {
                EnvFastSwitchDialogFragment().show(childFragmentManager, "switch")
            }
        }
    }

    /**
     * Forwards the activity's incoming intent data to MainActivity, so data delivered to the login
     * activity is not lost.
     */
    private fun openMainActivity() {
        val intent = Intent(mContext, MainActivity::class.java)
            .setData(mContext.intent.data)
        // NEW_TASK with CLEAR_TASK removes the login activity from the back stack, so Back from
        // the main screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        mContext.finish()
    }

    /**
     * Replaces this fragment with the mobile-binding screen for the WeChat openid.
     */
    private fun openSetMobileActivity(openid: String) {
        mContext.swapContentFragment(BindMobileFragment.newInstance(openid))
    }

    /**
     * Hides the keyboard when a touch lands outside both input fields. The rectangles come from
     * getLocationOnScreen plus each field's size, and a null event counts as the point (0, 0).
     */
    fun dispatchTouchEvent(ev: MotionEvent?) {
        val codeLoc = IntArray(2)
        val mobileLoc = IntArray(2)
        viewDataBinding.etCode.getLocationOnScreen(codeLoc)
        viewDataBinding.etMobile.getLocationOnScreen(mobileLoc)
        val codeRect = Rect(
            codeLoc[0], codeLoc[1], codeLoc[0] + viewDataBinding.etCode.width, codeLoc[1] + viewDataBinding.etCode.height
        )
        val mobileRect = Rect(
            mobileLoc[0], mobileLoc[1], mobileLoc[0] + viewDataBinding.etMobile.width, mobileLoc[1] + viewDataBinding.etMobile.height
        )
        // For example, with etCode at (40, 600) and 300 by 50 in size, a touch at (100, 620) is
        // inside and keeps the keyboard, while (100, 700) hides it unless it falls inside
        // etMobile.
        if (!codeRect.contains(
                (ev?.x ?: 0f).toInt(),
                (ev?.y ?: 0f).toInt()
            ) && !mobileRect.contains((ev?.x ?: 0f).toInt(), (ev?.y ?: 0f).toInt())
        ) {
            // Focus then moves to tvTitle, so neither input field keeps the cursor after the
            // keyboard closes.
            mContext.hideKeyBord()
            viewDataBinding.tvTitle.requestFocus()
        }
    }
}
