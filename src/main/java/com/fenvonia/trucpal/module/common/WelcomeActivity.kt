/*
 * Launch screen for the app. On a normal launch it sets up the push, crash and analytics SDKs if
 * privacy consent was stored, then shows WelcomeFragment. After a delay it sends the user to the
 * login, entity-selection or main screen and finishes. When it is only brought back to the front,
 * it finishes at once and routes only if the intent carries a data URI. Each onResume also fetches
 * the mini-app list in the background, preloads the icons and stores the list in Db.
 */
package com.fenvonia.trucpal.module.common

import android.content.Intent
import android.os.Bundle
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.bumptech.glide.Glide
import com.umeng.hybrid.UMHBCommonSDK
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.core.DataBindingActivity
import com.fenvonia.trucpal.databinding.ActivityWelcomeBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.http.APIRequest
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.selectorg.OperateEntityListActivity
import com.fenvonia.trucpal.service.EtcService
import com.fenvonia.trucpal.utils.BuglyUtil
import com.fenvonia.trucpal.utils.DBHelper
import com.fenvonia.trucpal.utils.SPUtils
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CancelAdapt
import me.jessyan.autosize.utils.AutoSizeUtils

class WelcomeActivity : DataBindingActivity<ActivityWelcomeBinding>(), CancelAdapt {

    override fun getLayoutId(): Int = R.layout.activity_welcome

    override fun onDataBind(dataBinding: ActivityWelcomeBinding) {
        dataBinding.host = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme has to come before super.onCreate so the theme applies before any views are
        // inflated.
        setTheme(R.style.App_Theme_NO_TITLE)
        super.onCreate(savedInstanceState)
        // This flag means an existing task was brought forward, so the splash and SDK setup are
        // skipped.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            if (intent.data != null) {
                showLoginActivityOrMainActivity()
            }
            finish()
            return
        }
        initSdk()
        addContentFragment(WelcomeFragment(), R.id.flContent)
    }

    /**
     * 48 × 60 × 60 × 1000 = 172,800,000 ms, which is 48 hours.
     */
    val timeLine = 48 * 60 * 60 * 1000L

    /**
     * One shared Runnable instance, so removeCallbacks in onDestroy can cancel whichever post is
     * still pending.
     */
    private val job = Runnable {
        onNeedOpenLoginUIOrGuideUI()
    }

    private fun initSdk() {
        JCollectionAuth.setAuth(applicationContext, false)
        val nowTime = System.currentTimeMillis()
        DBHelper.instance.getHttpCache("denyTime", nowTime)
        // The SDKs start only when the stored consent value is true; false or null skips all
        // three.
        DBHelper.instance.getHttpCache("agreePrivacyPolicy", false)?.let {
            if (it) {
                //初始化bugly
                BuglyUtil.init(applicationContext)
                //初始化推送
                BaseApplication.setJPushEnable(true)
                JPushInterface.setDebugMode(true)
                JPushInterface.init(applicationContext)
                //友盟初始化
                UMHBCommonSDK.init(
                    applicationContext, "YOUR_UMENG_APP_KEY",
                    "prod",
                    1, ""
                )
            }
        }
        // Posted whatever the consent state is, so the splash always shows for 2000 ms before
        // routing.
        viewDataBinding.flContent.postDelayed(job, 2000)
    }

    override fun onResume() {
        super.onResume()
        // Runs in the application's scope, so the request continues after this activity finishes,
        // and it repeats on every resume.
        BaseApplication.instance.launch {
            try {
                val result = APIRequest.instance.create(EtcService::class.java).getMiniAppList()
                // With no data the coroutine ends quietly and Db is left untouched.
                val list = result.data ?: return@launch
                // Each icon is preloaded by Glide at 68 dp square, converted to pixels for the
                // current screen.
                list.forEach { info ->
                    Glide.with(application)
                        .load(info.icon)
                        .preload(AutoSizeUtils.dp2px(application, 68f), AutoSizeUtils.dp2px(application, 68f))
                }
                Db.putMiniAppInfoList(list)
            } catch (e: Exception) {
                // Any failure in the fetch, preload or save is logged and swallowed; the splash
                // flow is unaffected.
                wormLog(e)
            }
        }
    }

    override fun onDestroy() {
        // Cancels a pending route so it cannot start another screen after this activity is
        // destroyed.
        viewDataBinding.flContent.removeCallbacks(job)
        super.onDestroy()
    }

    override fun showPermissionDeniedDialog(
        content: Int,
        deniedList: List<String>,
        onPermissionGranted: () -> Unit,
    ) {
        super.showPermissionDeniedDialog(content, deniedList, onPermissionGranted)
        // Records when permission was denied, after the base dialog is shown.
        DBHelper.instance.putHttpCache("denyTime", System.currentTimeMillis(), true)
    }

    /**
     * Dismissing the permission dialog re-posts the route with the full 2000 ms delay.
     */
    override fun onPerDialogCancel() {
        viewDataBinding.flContent.postDelayed(job, 2000)
    }

    /**
     * Confirming the dialog routes sooner, after 1000 ms.
     */
    override fun onPerDialogSure() {
        viewDataBinding.flContent.postDelayed(job, 1000)
    }

    private fun onNeedOpenLoginUIOrGuideUI() {
        showLoginActivityOrMainActivity()
    }

    /**
     * 根据登录状态跳转登录界面、选择主体界面或主界面
     */
    private fun showLoginActivityOrMainActivity() {
        if (SPUtils.isAlreadyLogin(mContext)) {
            // True when there is no client or its entityId is null or empty; such users are sent
            // to pick an entity first.
            val isSubAdmin = ClientManager.instance.getClient()?.entityId.let {
                it == null || it.isEmpty()
            }
            if (isSubAdmin) {
                startActivity(
                    Intent(
                        mContext,
                        OperateEntityListActivity::class.java
                    ).apply { putExtra("source", 3) })
            } else {
                // Forwards the launch URI so a deep link reaches the main or login screen; the
                // entity-selection route does not receive it.
                startActivity(Intent(mContext, MainActivity::class.java).apply {
                    data = intent.data
                })
            }
        } else {
            startActivity(Intent(mContext, LoginActivity::class.java).apply {
                data = intent.data
            })
        }
        // Finishing keeps Back from returning to the splash; no enter animation is used, and
        // alpha_out plays on exit.
        finish()
        overridePendingTransition(0, R.anim.alpha_out)
    }
}
