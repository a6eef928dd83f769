/*
 * Handles the page's 8024 message by clearing the current client's entity type, id and name,
 * saving that through Db, and then opening a screen to choose an entity. OperateEntityListActivity
 * opens when the payload says stillHasEntity; otherwise SelectOrgActivity opens, and both get
 * source 3. A null payload takes the second path. A QuitEntityEvent is posted on EventBus last,
 * after the activity start is requested.
 */
package com.fenvonia.trucpal.module.webview.js

import android.content.Intent
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.Code8024Entity
import com.fenvonia.trucpal.entity.QuitEntityEvent
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.selectorg.OperateEntityListActivity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import org.greenrobot.eventbus.EventBus

class Code8024Event(webViewFragment: WebViewFragment) :
    EntityEvent<Code8024Entity>(webViewFragment) {
    override fun handleEvent(data: Code8024Entity?) {

        /**
         * 清空主体类型、主体id和主体名称
         */
        ClientManager.getInstance().client?.apply {
            entityType = ""
            entityId = ""
            entityName = ""
            // Saves the blanked fields; this whole block is skipped when there is no current
            // client.
            Db.putUser(this)
        }

        if (data?.stillHasEntity == true) {
            getWebFragment()?.apply {
                startActivity(
                    Intent(
                        mContext,
                        OperateEntityListActivity::class.java
                    ).apply {
                        putExtra("source", 3)
                    }
                )
            }
        } else {
            getWebFragment()?.apply {
                startActivity(
                    Intent(mContext, SelectOrgActivity::class.java).apply {
                        putExtra("source", 3)
                    }
                )
            }
        }

        EventBus.getDefault().post(QuitEntityEvent())

    }
}
