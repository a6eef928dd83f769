package com.fenvonia.trucpal.entity

/**
 * 唤起微信，成功后发送的事件
 * @property userName String
 * @property path String?
 * @property miniprogramType Int
 */
data class WxWakeUpEvent(var userName:String,var path:String?,var miniprogramType:Int)
