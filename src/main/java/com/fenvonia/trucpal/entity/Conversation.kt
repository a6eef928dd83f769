package com.fenvonia.trucpal.entity

// 消息首页消息列表，每种消息的对象
data class Conversation(
        val msgFirstCategory: String, // 第一个类型：1000、2000、3000、4000 系统通知，交易通知，业务通知，发票通知
        val msgFirstCategoryTitle: String, // 第一个类型标题
        val unReadCount: Int, // 多少条未读消息
        val sendTime: String, // 发送时间
        val lastMsgContent: MsgEntity?, // 消息内容
        val lastMsgId: String?
)
