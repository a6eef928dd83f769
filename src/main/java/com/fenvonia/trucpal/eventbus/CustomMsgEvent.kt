package com.fenvonia.trucpal.eventbus

/**
 * 接收到自定义通知事件
 * @param msgContentCount 通知数量
 * @param msgIntent 通知意图
 **/
class CustomMsgEvent(var emi: String, var msgContentCount: Int, var msgIntent: String?, var msgDesc: String?)
