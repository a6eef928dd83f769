/*
 * Tracks the app's foreground activity and its count of live activities through one set of
 * lifecycle callbacks registered in onCreate. It also keeps a registry of named instance makers
 * that inject consults, so addInstanceMaker must run before inject can return anything for a type.
 * Subclasses supply the environment flag, base URL, user sign-in hooks, OkHttp interceptor lists
 * and an optional Gson.
 */
package com.fenvonia.trucpal.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.multidex.MultiDexApplication
import com.google.gson.Gson
import me.jessyan.autosize.AutoSizeConfig
import okhttp3.Interceptor

/**
 * 基类应用
 */
abstract class BaseApp : MultiDexApplication() {

    /**
     * 最高栈界面
     */
    var topActivity: BaseActivity? = null

    /**
     * 实例生产集合
     */
    private val injectMaker = hashMapOf<String, InjectMaker>()

    /**
     * 活动数量
     */
    var activityCount = 0

    /**
     * Subclasses overriding onCreate must call super, or neither topActivity nor activityCount is
     * ever updated.
     */
    override fun onCreate() {
        super.onCreate()
        // A non-zero private font scale makes AutoSize use it instead of the system font scale, so
        // sp text keeps scale 1 whatever the user's font setting.
        AutoSizeConfig.getInstance().privateFontScale = 1f
        //判断是否运行在前台
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Every Activity counts, not only BaseActivity, and the count drops only on
                // destroy, so it is the number of live activities. For example, three created and
                // one destroyed leaves 2.
                activityCount++
                if (activity is BaseActivity) {
                    // Created, started and resumed all overwrite topActivity, so the last
                    // BaseActivity to come forward wins, while a plain Activity leaves the
                    // previous value in place.
                    topActivity = activity
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if (activity is BaseActivity) {
                    topActivity = activity
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity is BaseActivity) {
                    topActivity = activity
                }
            }

            // Pausing or stopping leaves topActivity set, so it can still point at an activity in
            // the background.
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityCount--
                if (topActivity == activity)
                    topActivity = null
            }
        })
    }

    /**
     * 开发环境 : 配置Debug信息输出
     */
    abstract fun prodEnv(): Boolean

    /**
     * 部署环境 : 正式接口域名
     */
    abstract fun configBaseUrl(): String

    /**
     * 注册用户信息
     * @param emi : String                  手机的EMI标识号
     * @param umi : String                  调用生产事件的APP用户ID
     */
    abstract fun onProfileSignIn(emi: String?, umi: String?)

    /**
     * 启用用户信息
     * @param umi String                    调用生成事件的APP用户ID
     */
    abstract fun doAfterUserDataSet(umi: String)

    /**
     * 提供拦截器
     * @return List<(Interceptor?)>
     */
    abstract fun interceptors(): List<(Interceptor?)>

    /**
     * 提供网络拦截器
     * @return List<(Interceptor?)>
     */
    abstract fun networkInterceptors(): List<(Interceptor?)>

    /**
     * 注入Json解析器
     * @return Gson?
     */
    open fun gson(): Gson? {
        // Returns null unless a subclass overrides it.
        return null
    }

    /**
     * PG密钥
     */
    abstract val passGuardKey: String

    /**
     *
     * @param type String
     * @param maker InjectMaker
     */
    fun addInstanceMaker(type: String, maker: InjectMaker) {
        // Registering the same type again replaces the earlier maker.
        injectMaker[type] = maker
    }

    /**
     * 注入以创建的实例
     * @param type String
     * @param args HashMap<String, Any>
     * @return Any
     */
    fun inject(type: String, args: HashMap<String, Any>? = null): Any? {
        // Returns null when no maker is registered for the type. The args map, possibly null, is
        // passed to the maker unchanged.
        return injectMaker[type]?.makeInstance(args)
    }
}
