/*
 * Logs the user out on this device when invoked. It stops push, stores a not-logged-in flag in
 * preferences, clears all notifications and then opens the login screen.
 */
package com.fenvonia.trucpal.app

import android.content.Intent
import com.fenvonia.trucpal.core.AbstractFuncPlugin
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.managers.NotifyManager
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.utils.PushUtil
import com.fenvonia.trucpal.utils.SPUtils

/**
 * <pre>
 * 用户被踢出的插件
 * </pre>
 */
class UserDelPlugin : AbstractFuncPlugin {

    override fun invoke(activity: BaseActivity) {
        //停止推送
        PushUtil.stopPush(activity)
        SPUtils.setPrefsIsAlreadyLogin(activity, false)
        NotifyManager.getInstance().clearAllNotify()
        val intent = Intent(activity, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back cannot
        // return to the logged-out screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

}
