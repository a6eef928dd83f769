package com.fenvonia.trucpal.entity

/**
 * 获取已读时间 处理时间
 */
class DateDto{
    // 发送时间
    var sendTime: String? = null
    // 阅读状态：0/1--未读/已读
    var readStatus: Int? = 0
    // 处理状态 0/1 未处理/已处理
    var handleStatus:Int? = 0

}
