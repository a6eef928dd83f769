package com.fenvonia.trucpal.entity

/**
 * 首页消息通知实体类
 */
class HomeMsgEntity{
    var customId: String? = null
    var avatarUrl: String? = null // 图标
    var title: String? = null // 首页列表中展示的标题
    var msgContent: String? = null // 首页列表中展示的消息详情
    var msgId: String? = null // 消息Id
    var msgType: String? = null // 消息类型
    /**
     * Non-null with default 0, so a missing count reads as zero.
     */
    var msgCount: Int = 0 //消息总条数
    var lastMsgTime: String? = null // 最后一条消息时间
    var tradeCustomId: String? = null // 交易Id
}
