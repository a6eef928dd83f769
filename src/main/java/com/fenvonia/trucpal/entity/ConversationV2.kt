/*
 * Carries one entry of the message home list: title, digest, icon, send time, total count and the
 * unread messages, all nullable.
 */
package com.fenvonia.trucpal.entity

data class ConversationV2(
        // 对应消息的title
        var handleMsgTitle:String?,
        // 对应消息的digest摘要
        var handleMsgSubTitle:String?,
        // 消息首页字段icon
        var icon: String?,
        // 消息发送时间
        var  sendTime:String?,
        // 消息总量
        var handleMsgTotal:Int?,
        // 未读消息列表
        var unreadMsgList: List<UnreadMsg>?
)
