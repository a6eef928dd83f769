package com.fenvonia.trucpal.eventbus

/**
 * Description: 获取定位事件
 */
class LocationGetEvent(var city: String)
