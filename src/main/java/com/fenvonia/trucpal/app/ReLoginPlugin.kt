/*
 * Logs the user out and returns to the login screen. It stops push, clears the saved login flag
 * and all notifications, then posts CloseMainEvent for its subscribers. Finally it starts
 * LoginActivity with CLEAR_TOP and finishes the calling activity.
 */
package com.fenvonia.trucpal.app

import android.content.Intent
import com.fenvonia.trucpal.core.AbstractFuncPlugin
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.events.CloseMainEvent
import com.fenvonia.trucpal.managers.NotifyManager
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.utils.PushUtil
import com.fenvonia.trucpal.utils.SPUtils
import org.greenrobot.eventbus.EventBus

class ReLoginPlugin : AbstractFuncPlugin {
    override fun invoke(activity: BaseActivity) {
        PushUtil.stopPush(activity)
        SPUtils.setPrefsIsAlreadyLogin(activity, false)
        // 退出时清除所有通知
        NotifyManager.getInstance().clearAllNotify()

        val intent = Intent(activity, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        EventBus.getDefault().post(CloseMainEvent())
        activity.startActivity(intent)
        activity.finish()
    }
}
