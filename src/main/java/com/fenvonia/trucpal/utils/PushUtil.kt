/*
 * Registers and removes this client's JPush alias and tags, and does nothing while
 * BaseApplication.jPushEnable is false. Both methods first resume a stopped push service. Binding
 * needs a non-empty customId. The alias is the uppercased md5 result of customId followed by
 * entityId, and the tags are reset to those two ids.
 */
package com.fenvonia.trucpal.utils

import android.content.Context
import android.text.TextUtils
import cn.jpush.android.api.JPushInterface
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.ext.md5
import com.fenvonia.trucpal.managers.ClientManager
import java.util.Locale

class PushUtil private constructor() {


    companion object {

        /**
         * 上传推送绑定
         */
        fun bindPushMessage(context: Context) {
            if (!BaseApplication.jPushEnable) {
                return
            }
            if (JPushInterface.isPushStopped(context)) {
                JPushInterface.resumePush(context)
            }

            val customId = ClientManager.instance.getCustomId()
            val entityId = ClientManager.instance.getEntityId()
            if (!TextUtils.isEmpty(customId)) {
                info("PushUtil.bindPushMessage clientId = $customId", "极光推送")
                val tagAlias = "${customId}${entityId}"
                val md5String = md5(tagAlias).uppercase(Locale.getDefault())
                // 绑定别名
                JPushInterface.setAlias(context, 0, md5String)
                // 绑定标签
                JPushInterface.cleanTags(context, 0)
                // Tags are cleared before this call, so ids from an earlier binding are dropped.
                // Equal ids collapse into one tag in the set.
                JPushInterface.addTags(context, 0, setOf(customId, entityId))
            }
        }

        /**
         * 解绑推送
         */
        fun stopPush(context: Context) {
            if (!BaseApplication.jPushEnable) {
                return
            }
            if (JPushInterface.isPushStopped(context)) {
                JPushInterface.resumePush(context)
            }
            JPushInterface.deleteAlias(context, 0)
            JPushInterface.cleanTags(context, 0)
        }
    }
}
