/*
 * Hosts the login screen: it adds LoginFragment into flContent under the tag "login", asks for
 * dark status bar icons on a light background, and tries to reset the launcher badge to zero on
 * Huawei and vivo launchers. Touch events go to that fragment before normal dispatch while it is
 * the showing fragment. A denied-permission dialog also records the current time under "denyTime".
 * The boolean extra jumpToRegisterPrompt opens RegisterActivity on top right after this setup.
 */
package com.fenvonia.trucpal.module.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.module.register.RegisterActivity
import com.fenvonia.trucpal.utils.DBHelper

class LoginActivity : BaseActivity() {

  override fun getLayoutId(): Int
    = R.layout.activity_login


  companion object {
    fun show(context: Context) {
      context.startActivity(Intent(context, LoginActivity::class.java))
    }
  }


  /**
   * Each flag is cleared when its badge call throws, so a later setBade call in this instance
   * skips that launcher.
   */
  private var mIsSupportedBade = true //华为角标开关
  private var mIsSupportedVivoBade = true //vivo角标开关

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    addContentFragment(LoginFragment.newInstance(), R.id.flContent, "login")
    //动态设置状态栏图标颜色
    val windowInsetsController = ViewCompat.getWindowInsetsController((window.decorView as ViewGroup).getChildAt(0))
    windowInsetsController?.isAppearanceLightStatusBars = true

    setBade()


    val jumpToRegisterPrompt = intent.getBooleanExtra("jumpToRegisterPrompt", false)
    if (jumpToRegisterPrompt) {
      startActivity(Intent(mContext, RegisterActivity::class.java))
    }
  }


  /**
   * 设置角标
   */
  private fun setBade() {
    if (mIsSupportedBade) {
      setBadgeNum()
    }
    if (mIsSupportedVivoBade) {
      setVivoBadgeNum()
    }
  }

  /**
   * 华为角标设置
   */
  private fun setBadgeNum() {
    // Calls the Huawei launcher's badge provider through ContentResolver.call with a count of 0
    // for WelcomeActivity; if the call throws, the error is logged and the flag is cleared instead
    // of crashing onCreate.
    try {
      val bundle = Bundle()
      bundle.putString("package", "com.fenvonia.trucpal") //包名
      bundle.putString("class", "com.fenvonia.trucpal.module.common.WelcomeActivity") //类名
      bundle.putInt("badgenumber", 0) //未读消息
      mContext.contentResolver.call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle)
    } catch (e: Exception) {
      info("不支持华为桌面角标设置:" + e.message)
      mIsSupportedBade = false
    }
  }

  /**
   * vivo桌面角标设置
   */
  private fun setVivoBadgeNum() {
    // Broadcasts a notification count of 0 for WelcomeActivity to the vivo launcher, and any
    // exception is logged and clears the vivo flag.
    try {
      val intent = Intent()
      intent.action = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"
      intent.putExtra("packageName", "com.fenvonia.trucpal")
      intent.putExtra("className", "com.fenvonia.trucpal.module.common.WelcomeActivity")
      intent.putExtra("notificationNum", 0)
      intent.addFlags(0x01000000)
      mContext.sendBroadcast(intent)
    } catch (e: Exception) {
      info("不支持vivo桌面角标设置:" + e.message)
      mIsSupportedVivoBade = false
    }
  }

  /*  重写父类点击事件分发，转发给登录页面。 */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    // The fragment sees each event first and its return value is ignored, so the activity still
    // dispatches every event normally.
    if (showingFragment is LoginFragment) { //  当为登录页面时
      val loginFragment =
        supportFragmentManager.findFragmentByTag("login") as LoginFragment?
      loginFragment?.dispatchTouchEvent(ev)
    }
    return super.dispatchTouchEvent(ev)
  }

  override fun showPermissionDeniedDialog(
    content: Int,
    deniedList: List<String>,
    onPermissionGranted: () -> Unit
  ) {
    // Shows the parent's dialog first, then stores the current time in milliseconds under the
    // "denyTime" key of DBHelper's HTTP cache.
    super.showPermissionDeniedDialog(content, deniedList, onPermissionGranted)
    //存储时间
    DBHelper.instance.putHttpCache("denyTime", System.currentTimeMillis(), true)
  }
}
