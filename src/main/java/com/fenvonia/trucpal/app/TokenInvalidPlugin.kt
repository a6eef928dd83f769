/*
 * Tells the user that the login has expired with a single-button dialog, and on confirm runs the
 * logout steps and opens the login screen. The dialog is built once per plugin instance and
 * reused, so repeated invokes show the same dialog instead of stacking new ones.
 */
package com.fenvonia.trucpal.app

import android.content.Intent
import com.fenvonia.trucpal.core.AbstractFuncPlugin
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.managers.NotifyManager
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.utils.PushUtil
import com.fenvonia.trucpal.utils.SPUtils
import com.fenvonia.trucpal.widget.dialog.DialogConfirm

class TokenInvalidPlugin : AbstractFuncPlugin {
    private var mDialogTokenInvalid: DialogConfirm? = null

    override fun invoke(activity: BaseActivity) {
        if (mDialogTokenInvalid == null) {
            mDialogTokenInvalid = DialogConfirm(activity).apply {
                onConfirm {
                    PushUtil.stopPush(mContext)
                    SPUtils.setPrefsIsAlreadyLogin(mContext, false)
                    // 退出时清除所有通知
                    NotifyManager.getInstance().clearAllNotify()

                    val intent = Intent(mContext, LoginActivity::class.java)
                    // CLEAR_TASK with NEW_TASK empties the current task, so no screen from the
                    // expired session stays on the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

                    activity.startActivity(intent)
                }
                setTitle("提示")
                setIvCloseVisible(false)
                setSureText("确定")
                // With back, outside touches and the close icon all disabled, confirming is the
                // only way to leave the dialog.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setContent("账号登录过期，请重新登录")
                setGravityCenterHorizontal()
            }
        }
        mDialogTokenInvalid?.show()
    }
}
