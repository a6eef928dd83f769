package com.fenvonia.trucpal.managers

import com.fenvonia.trucpal.entity.PushExtra
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.utils.GsonUtils

/**
 * 推送消息（通知附加字段 json）：需要时发出本地通知
 */
class PushMsgManager {

    fun cachePushMsg(message: String, withNotification: Boolean) {
        try {
            val extra = GsonUtils.fromJson(message, PushExtra::class.java)
            if (withNotification) NotifyManager.getInstance().notify(extra)
        } catch (e: Exception) {
            e.wormLog()
        }
    }
}
