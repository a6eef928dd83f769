package com.fenvonia.trucpal.eventbus

/**
 * Description: 显示未读消息数（tab 与桌面角标）
 */
class ShowMsgCountEvent(var count: Int)
