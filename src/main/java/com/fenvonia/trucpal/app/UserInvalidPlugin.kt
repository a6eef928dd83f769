/*
 * Handles an invalid account by clearing the stored client's entity fields and refreshing the
 * token and user info in a coroutine. The result then routes to one of two selection screens, and
 * an event is posted to close the current main page. hasHandler and enableVal gate the work so it
 * runs once. After that, disable() must reset hasHandler and enable() must reopen the gate before
 * it can run again.
 */
package com.fenvonia.trucpal.app

import android.content.Intent
import com.fenvonia.trucpal.core.AbstractFuncPlugin
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.QuitEntityEvent
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.selectorg.OperateEntityListActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * <pre>
 * 账号异常
 * </pre>
 */
class UserInvalidPlugin : AbstractFuncPlugin {

    override fun invoke(activity: BaseActivity) {

        // hasHandler stays true after the first run, so later invocations do nothing until
        // disable() clears it.
        if (!hasHandler && enableVal) {
            hasHandler = true

            val client = ClientManager.getInstance().client
            if (client != null) {
                client.entityType = ""
                client.entityId = ""
                client.entityName = ""
                // The emptied entity fields are saved, so the stored user no longer carries an
                // entity id, type or name.
                Db.putUser(client)
            }

            activity.launch {
                val model = UserSystemModel().apply {
                    init(activity)
                }

                RetrofitCall<Boolean>(activity, this) {
                    api {
                        model.refreshTokenAndInfo()
                    }
                    showDialog {
                        false
                    }
                    success {
                        // Only an explicit true goes to the entity list. False or a null result
                        // goes to SelectOrgActivity.
                        if (it == true) {
                            //有组织
                            activity.startActivity(
                                Intent(activity, OperateEntityListActivity::class.java)
                                    .putExtra("source", 1)
                            )
                        } else {
                            activity.startActivity(
                                Intent(activity, SelectOrgActivity::class.java)
                                    .putExtra("source", 1)
                            )
                        }
                        // 退出当前主页面
                        EventBus.getDefault().post(QuitEntityEvent())
                    }
                }
            }
        }
    }

    /**
     * Set on the first handled invocation and reset only by disable().
     */
    var hasHandler = false

    var enableVal = true

    override fun enable() {
        enableVal = true
    }

    override fun disable() {
        enableVal = false
        hasHandler = false
    }
}
