/*
 * Hosts the main screen, keeping one MainFragment in flContent and reusing the same instance after
 * the activity is recreated. Links in the intent are handled in both onCreate and onNewIntent:
 * payment callbacks carry errCode/errStr query parameters, /startapp links open a mini app, and
 * every link is also passed to Router. Prompts for old-app removal and for card authorisation are
 * added to the shared queue. The "conversation" extra is stored when an intent arrives and opened
 * once in onResume. EventBus events close the screen or send the user back to choose an operating
 * entity.
 */
package com.fenvonia.trucpal.module.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import cn.jpush.android.api.JPushInterface
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.app.DialogSureCancel
import com.fenvonia.trucpal.core.MVVMActivity
import com.fenvonia.trucpal.databinding.ActivityMainBinding
import com.fenvonia.trucpal.entity.AtomUnOptNumber
import com.fenvonia.trucpal.entity.QuitEntityEvent
import com.fenvonia.trucpal.entity.UnreadMsg
import com.fenvonia.trucpal.eventbus.MaybeCreateAtomEvent
import com.fenvonia.trucpal.events.CloseMainEvent
import com.fenvonia.trucpal.events.ExitOrgFromOtherPlatformEvent
import com.fenvonia.trucpal.events.PayFailEvent
import com.fenvonia.trucpal.events.PaySuccessEvent
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.module.selectorg.OperateEntityListActivity
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.tabmsg.AllMsgFragment
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.module.webview.UriParser
import com.fenvonia.trucpal.utils.AppUtils
import com.fenvonia.trucpal.utils.PushUtil
import com.fenvonia.trucpal.utils.QiyuSdk
import com.fenvonia.trucpal.utils.SPUtils
import com.fenvonia.trucpal.utils.StatusBarUtil
import com.fenvonia.trucpal.widget.dialog.DialogConfirm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : MVVMActivity<ActivityMainBinding, MainViewModel>() {
    /**
     * Built on first access and given this activity as lifecycle owner; the viewModel getter
     * always returns this one instance.
     */
    private val viewModelLazy: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java).apply {
            this.setLifecycleOwner(this@MainActivity)
        }
    }

    private var onceReqDone = false
    /**
     * Set to true when a MaybeCreateAtomEvent arrives; nothing in this class resets it.
     */
    private var maybeCreateAtomEvent = false
    /**
     * Either restored from saved state or newly created in onCreate, and written back in
     * onSaveInstanceState.
     */
    private var mainFragment: MainFragment? = null
    /**
     * Set from the intent extra in onCreate and onNewIntent, then opened and cleared by
     * openMsgDetail in onResume.
     */
    private var conversation: UnreadMsg? = null

    /**
     * The same key must be used by putFragment in onSaveInstanceState and by getFragment in
     * onCreate, or the restored fragment is not found.
     */
    private val FRAGMENT_KEY_MAIN = "FRAGMENT_KEY_MAIN"

    override val viewModel: MainViewModel get() {
        return viewModelLazy
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onDataBind(dataBinding: ActivityMainBinding) {
        dataBinding.host = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QiyuSdk.initInMainActivity()

        SPUtils.setPrefsIsAlreadyLogin(this, true)

        StatusBarUtil.setTransparentForImageViewInFragment(this, null)
        StatusBarUtil.setLightMode(this)

        // Only stored here; the message page opens later in onResume, after the fragment has been
        // added.
        conversation = intent.getParcelableExtra("conversation")

        PushUtil.bindPushMessage(mContext)

        // After recreation the fragment manager has already restored the fragment, so fetch that
        // instance rather than adding a second MainFragment on top of it.
        if (savedInstanceState != null) {
            mainFragment = supportFragmentManager.getFragment(
                savedInstanceState,
                FRAGMENT_KEY_MAIN
            ) as MainFragment?
        }

        if (mainFragment == null) {
            mainFragment = MainFragment()
            addContentFragment(mainFragment!!, R.id.flContent, "main")
        } else {
            // A restored fragment is not added again, so only the lifecycle callbacks are
            // registered.
            addFragmentLifecycleCallbacks()
        }

        viewModel.uploadDeviceId(JPushInterface.getRegistrationID(mContext))

        checkOldAppUninstall()

        //检测支付宝返回值
        checkPayResult(intent)
        // Runs after checkPayResult and reads the same intent data.
        checkIntentData(intent)
    }

    /**
     * Maps payment result codes to the messages used by getResultMsg for logging; a code that is
     * not listed gets a fallback message.
     */
    var payResultCode = HashMap<String, String>().apply {
        put("0000", "支付请求发送成功。商户订单是否成功支付应该以商户后台收到支付结果为准。")
        put("1000", "用户取消支付")
        put("1001", "参数错误")
        put("1002", "网络连接错误")
        put("1003", "支付客户端未安装")
        put("2001", "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态")
        put("2002", "订单号重复")
        put("2003", "订单支付失败")
        put("9999", "其他支付错误")
    }

    /**
     * 处理支付宝的回调
     */
    private fun checkPayResult(intent: Intent) {
        try {
            val uri = intent.data
            if (uri != null) {
                // /startapp links are mini-app launches handled by checkIntentData, so they are
                // not treated as payment results.
                if (uri.path.equals("/startapp")) {
                    return
                }

                val url = uri.toString()
                info("onNewIntent" + url, "支付宝")
                val errCode = uri.getQueryParameter("errCode")
                val errStr = uri.getQueryParameter("errStr")

                val text =
                    "支付结果 ===》 errCode = $errCode" + " ------ errStr = $errStr 支付状态 ---> ${getResultMsg(
                        errCode
                    )}"


                // "0000" posts success. Any other code that is present shows a toast and posts
                // PayFailEvent, so errCode=1000 (user cancelled) is also reported as a failure.
                // When errCode is absent, no event is posted and the link is only logged.
                if (errCode == "0000") {
                    EventBus.getDefault().post(PaySuccessEvent())
                } else if (errCode != null) {
                    showToast("支付失败，请重新支付")
                    EventBus.getDefault().post(PayFailEvent())
                }

                info("Scheme url=$url\n ------------ \n$text")
            }
        } catch (e: Exception) {
            // Any exception while parsing the link is printed and swallowed, so a malformed link
            // cannot stop onCreate or onNewIntent.
            e.printStackTrace()
        }

    }

    /**
     * 根据errorCode  得到错误信息 汉字
     */
    private fun getResultMsg(s: String?): String? {
        // Strips leading and trailing characters at or below space, so " 1002 " finds the
        // network-error message. A null code or an unknown code such as "abc" returns "状态不存在".
        val errorCode = s?.trim { it <= ' ' }
        val msg = if (errorCode == null) null else payResultCode[errorCode]
        return if (TextUtils.isEmpty(msg)) {
            "状态不存在"
        } else msg
    }

    private fun checkOldAppUninstall() {
        // The flag is set before the check, so later MainActivity instances skip it for as long as
        // BaseApplication keeps the flag true.
        if (!BaseApplication.hasCheckUninstall) {
            BaseApplication.hasCheckUninstall = true
            val installed = AppUtils.isAppInstalled("com.hczd.hgc", mContext)
            if (installed) {
                // When queue is null, no dialog is shown at all.
                queue?.apply {
                    val dialog = DialogSureCancel(mContext)
                    dialog.setTitle("提示")
                    dialog.setContent("检测到旧版汇管车，是否卸载？")
                    dialog.setCancelText("取消")
                    dialog.setSureText("确定")
                    dialog.onSure {
                        val packageURI = Uri.parse("package:com.hczd.hgc")
                        // ACTION_DELETE with a package: URI asks the system to show its uninstall
                        // screen for that package.
                        val uninstallIntent = Intent(Intent.ACTION_DELETE, packageURI)
                        startActivity(uninstallIntent)
                    }
                    this.add(dialog, 3, "FindOldApk")
                }
            }
        }
    }


    //显示个人授权列表
    private fun addAtomAuthDialog(optNumber: AtomUnOptNumber) {
        queue?.apply {
            val dialog = DialogSureCancel(mContext)
            dialog.setTitle("授权卡片")
            // Sure opens the authorisation record page. Cancel leads to the confirm dialog, but
            // only when OtherforI is greater than zero.
            dialog.setContent("他人授权给您${optNumber.authNumForI}张运力宝卡")
            dialog.setSureText("前往查看")
            dialog.setCancelText("取消")
            dialog.onSure {
                ImproveWebViewActivity.show(
                    this@MainActivity, String.format(
                        URL.ATOM_AUTH_RECORD, ""
                    )
                )
            }
            dialog.onCancel {
                if (optNumber.OtherforI > 0) {
                    addAtomConfirmDialog(
                        optNumber
                    )
                }
            }
            this.add(
                dialog,
                1,
                "AtomAuth"
            )
        }
    }

    //显示运力宝待确认
    internal fun addAtomConfirmDialog(optNumber: AtomUnOptNumber) {
        queue?.apply {
            val dialog = DialogSureCancel(mContext)
            dialog.setTitle("运力宝卡待确认")
            dialog.setContent("有人为你申请了${optNumber.OtherforI}张运力宝卡哦,快去确认并使用吧~")
            dialog.setSureText("去看看")
            dialog.setCancelText("取消")
            dialog.onSure {
                // Both placeholders in the template are filled with empty strings.
                val uri = String.format(URL.ATOM_APPLY_RECORD, "", "")
                ImproveWebViewActivity.show(this@MainActivity, uri)
            }
            this.add(
                dialog,
                2,
                "AtomConfirm"
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // putFragment needs the fragment to be attached to this activity's supportFragmentManager,
        // so it is skipped when the fragment is detached or held by another manager.
        if (mainFragment != null) {
            if (!mainFragment!!.isDetached) {
                if (supportFragmentManager == mainFragment?.fragmentManager) {
                    supportFragmentManager.putFragment(
                        outState,
                        FRAGMENT_KEY_MAIN,
                        mainFragment!!
                    )
                }
            }
        }
        super.onSaveInstanceState(outState)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Overwritten on every new intent, including with null, so a pending conversation from an
        // earlier intent is dropped; onResume runs after this and opens the stored value.
        conversation = intent.getParcelableExtra("conversation")
        // The "showMain" extra returns to the root fragment before the link data is handled.
        if (intent.getBooleanExtra("showMain", false)) {
            backToRootFragment()
        }
        "onNewIntent".info(this)
        checkPayResult(intent)
        this@MainActivity.checkIntentData(intent)
    }

    private fun checkIntentData(intent: Intent) {
        val data = intent.data
        // trucpal://native/... links open their page
        if (data != null) Router.navigate(this, data.toString())
        if (data != null && data.path == "/startapp") {
            val mpId = data.getQueryParameter("appid")
            // A /startapp link without an appid opens nothing beyond the Router call above.
            if (mpId.isNullOrEmpty()) return
            val url = data.toString()
            val params = UriParser.parse(url)
            // The parsed "page" value and "args" are passed on; "args" is supplied for two
            // parameters.
            ImproveWebViewActivity.showMiniApp(
                mContext,
                mpId,
                params["page"],
                params["args"],
                params["args"]
            )
        }

    }

    private fun openMsgDetail() {
        if (conversation != null) {
            swapContentFragment(AllMsgFragment.newInstance(conversation!!))
        }
        // Cleared in every case, so resuming again does not open the same conversation twice.
        conversation = null
    }

    override fun onResume() {
        super.onResume()
        openMsgDetail()
        userInvalidPlugin?.enable()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(entityEvent: CloseMainEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(entityEvent: MaybeCreateAtomEvent) {
        maybeCreateAtomEvent = true
    }


    /**
     * Without a threadMode, this handler runs on the thread that posted the event.
     */
    @Subscribe
    fun onEvent(event: QuitEntityEvent) {
        finish()
    }

    /**
     * 其他平台退出了本当前的企业
     */
    @Subscribe
    fun onEvent(event: ExitOrgFromOtherPlatformEvent) {
        // The cancel listener, not a sure callback, does the navigation, and outside touches are
        // disabled, so tapping outside the dialog does not trigger it.
        val dialogConfirm = DialogConfirm(mContext)
        dialogConfirm.setTitle("提示")
        dialogConfirm.setContent("当前登录实体已在其他平台退出，请返回重新选择经营实体")
        dialogConfirm.setSureText("确定")
        dialogConfirm.setCanceledOnTouchOutside(false)
        dialogConfirm.setOnCancelListener {
            val intent = Intent(this@MainActivity, OperateEntityListActivity::class.java)
            // Passes source=3 to the entity list, then finishes this activity.
            intent.putExtra("source", 3)
            startActivity(intent)
            finish()
        }
        dialogConfirm.show()
    }

    /**
     * Refreshes the authentication status, the unread message count and the other entities' unread
     * counts after the entity changes.
     */
    fun changeEntity() {
        viewModel.getAuthenticationStatus(true)
        viewModel.loadMsgUnReadCount()
        viewModel.readOtherEntityUnreadCount()
    }

    override fun onBackPressed() {
        // On the origin fragment, Back sends the task to the background instead of finishing the
        // activity; anywhere else, Back keeps its default behaviour.
        if (showingFragment == originFragment) {
            moveTaskToBack(true)
        } else
            super.onBackPressed()
    }


}
