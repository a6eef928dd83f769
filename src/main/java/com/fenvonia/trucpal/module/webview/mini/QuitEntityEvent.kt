/*
 * Clears the current client's entity fields and saves the user, then asks the fragment to quit the
 * entity. The boolean the callback receives chooses between the entity list screen and
 * organisation selection, both opened with source 3. After either one, a QuitEntityEvent is posted
 * on the EventBus.
 */
package com.fenvonia.trucpal.module.webview.mini

import android.content.Intent
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.selectorg.OperateEntityListActivity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.VoidEvent
import org.greenrobot.eventbus.EventBus

class QuitEntityEvent(webViewFragment: WebViewFragment) : VoidEvent(webViewFragment) {
    override fun handleEvent() {
        // With no client, the local clearing is skipped, but quitEntity still runs.
        ClientManager.getInstance().client?.run {
            entityType = ""
            entityId = ""
            entityName = ""
            Db.putUser(this)
        }
        webFragment?.quitEntity {
            if (it) webFragment?.run {
                startActivity(Intent(mContext, OperateEntityListActivity::class.java).apply {
                    putExtra("source", 3)
                })
            } else webFragment?.run {
                startActivity(Intent(mContext, SelectOrgActivity::class.java).apply {
                    putExtra("source", 3)
                })
            }
            // Fully qualified because this class has the same simple name as the entity class; it
            // is posted after either branch.
            EventBus.getDefault().post(com.fenvonia.trucpal.entity.QuitEntityEvent())
        }
    }
}
