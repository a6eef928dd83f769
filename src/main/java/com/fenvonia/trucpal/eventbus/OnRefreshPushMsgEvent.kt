package com.fenvonia.trucpal.eventbus

/**
 * Description: 收到推送消息，刷新消息列表
 */
class OnRefreshPushMsgEvent
