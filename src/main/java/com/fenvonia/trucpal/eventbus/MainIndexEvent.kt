package com.fenvonia.trucpal.eventbus

/**
 * Description: 切换主页 tab（0 工作台，1 发现，2 消息，3 我的）
 */
class MainIndexEvent(var index: Int)
