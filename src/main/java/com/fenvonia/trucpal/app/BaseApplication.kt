/*
 * Gives BaseApp this app's wiring. onCreate records the singleton, sets up ContextProvider and the
 * database, and registers the session-end plugins by name along with a logger factory. The
 * overrides hand BaseApp the holder base address, the interceptor chain, Gson, and the sign-in and
 * push hooks. prodEnv and HostManager.install read the same config_env preference, so they agree
 * on which environment is live.
 */
package com.fenvonia.trucpal.app

import com.fenvonia.trucpal.access.http.HostManager
import com.fenvonia.trucpal.access.http.TokenRefreshInterceptor
import com.fenvonia.trucpal.common.LibConstants
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.core.BaseApp
import com.fenvonia.trucpal.core.ContextProvider
import com.fenvonia.trucpal.core.InjectMaker
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.interf.ILogger
import com.fenvonia.trucpal.utils.GsonUtils
import com.fenvonia.trucpal.utils.PushUtil
import com.fenvonia.trucpal.utils.SPUtils
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.Interceptor

/**
 * 应用入口：JPush、友盟、Bugly 要等用户同意隐私政策后才初始化（WelcomeActivity、LoginFragment）。
 * As a CoroutineScope it runs work that must outlive the screen that started it.
 */
class BaseApplication : BaseApp(), CoroutineScope {

    /**
     * SupervisorJob keeps one failed child from cancelling the others; work starts on the main
     * thread.
     */
    override val coroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * 创建经营主体的入口：SelectOrgFragment 写入，CreateOrgSuccessFragment 读取
     */
    var source = 0

    companion object {
        /**
         * Set at the start of onCreate; reading instance or getInstance() before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: BaseApplication

        val instance: BaseApplication
            @JvmName("instance") get() = app

        @JvmStatic
        fun getInstance() = app

        /**
         * 本进程是否已检查过更新 / 旧版应用
         */
        var hasCheckUpdate = false
        var hasCheckUninstall = false

        /**
         * 推送已初始化（同意隐私政策后）
         */
        @JvmField
        var jPushEnable = false

        @JvmStatic
        fun setJPushEnable(enable: Boolean) {
            jPushEnable = enable
        }
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        // ContextProvider must be ready before anything calls HostManager.install, which returns
        // early while the context is not valid.
        ContextProvider.init(this)
        Db.build(this)
        BaseActivity.registerPlugin("token_invalid", TokenInvalidPlugin::class.java)
        BaseActivity.registerPlugin("user_invalid", UserInvalidPlugin::class.java)
        BaseActivity.registerPlugin("user_del", UserDelPlugin::class.java)
        BaseActivity.registerPlugin("re_login", ReLoginPlugin::class.java)
        // Each makeInstance call returns a new logger that prints the level letter and tag to
        // standard output, so d("Net", "ok") prints "D/Net: ok".
        addInstanceMaker("logger", object : InjectMaker {
            override fun makeInstance(args: HashMap<String, Any>?): Any = object : ILogger {
                override fun v(tag: String?, msg: String?) = println("V/$tag: $msg")
                override fun d(tag: String?, msg: String?) = println("D/$tag: $msg")
                override fun i(tag: String?, msg: String?) = println("I/$tag: $msg")
                override fun w(tag: String?, msg: String?) = println("W/$tag: $msg")
                override fun e(tag: String?, msg: String?) = println("E/$tag: $msg")
            }
        })
    }

    override fun prodEnv() = SPUtils.get(this, "config_env", 0) == 0

    /**
     * Every Retrofit base is the holder; HostManager.interceptor swaps it per request for the
     * service named in ConfigHost.
     */
    override fun configBaseUrl(): String = LibConstants.BASE_URL_HOLDER

    override fun onProfileSignIn(emi: String?, umi: String?) {
        MobclickAgent.onProfileSignIn(emi, umi)
    }

    override fun doAfterUserDataSet(umi: String) {
        PushUtil.bindPushMessage(this)
    }

    /**
     * OkHttp runs application interceptors in list order, so TokenRefreshInterceptor sees the
     * rewritten URL with the ConfigHost header already removed.
     */
    override fun interceptors(): List<Interceptor?> = listOf(HostManager.interceptor, TokenRefreshInterceptor())

    override fun networkInterceptors(): List<Interceptor?> = listOf()

    override fun gson() = GsonUtils.getGson()

    /**
     * PassGuard 公钥：占位，与 LibConstants 中的其它密钥一样
     */
    override val passGuardKey = "YOUR_PASS_GUARD_KEY"
}
