/*
 * Parses one push-message JSON twice, as PushExtra and as MsgEntity. It optionally notifies from
 * the extra, fills the entity's null fields from the extra and the current ClientManager ids, then
 * passes the entity to Db.putMsg. Any exception along the way, bad JSON included, is only logged
 * and ends the call.
 */
package com.fenvonia.trucpal.managers

import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.MsgEntity
import com.fenvonia.trucpal.entity.PushExtra
import com.fenvonia.trucpal.ext.wormLog
import com.fenvonia.trucpal.utils.GsonUtils

/**
 * 推送消息（通知附加字段 json）：存入消息表，需要时发出本地通知
 */
class PushMsgManager {

    fun cachePushMsg(message: String, withNotification: Boolean) {
        try {
            val extra = GsonUtils.fromJson(message, PushExtra::class.java)
            // Notifying comes first, so an exception from notify also skips putMsg.
            if (withNotification) NotifyManager.getInstance().notify(extra)
            // kept in the message table the lists read, with this session's user and entity
            val msg = GsonUtils.fromJson(message, MsgEntity::class.java).apply {
                // Only null fields are filled. For example, JSON with title "A" and no mainTitle
                // gets mainTitle "A" from the extra.
                umi = umi ?: ClientManager.instance.customId
                emi = emi ?: ClientManager.instance.entityId
                msgFirstCategory = msgFirstCategory ?: extra.sourceCode
                mainTitle = mainTitle ?: extra.title
                subTitle = subTitle ?: extra.subTitle
                iconTitle = iconTitle ?: extra.sendName
                icon = icon ?: extra.icon
                detailLinkUrl = detailLinkUrl ?: extra.url
            }
            Db.putMsg(msg)
        } catch (e: Exception) {
            e.wormLog()
        }
    }
}
