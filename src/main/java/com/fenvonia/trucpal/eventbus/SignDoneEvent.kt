package com.fenvonia.trucpal.eventbus

import com.fenvonia.trucpal.entity.SignFleetEntity

/**
 * 签到事件
 **/
class SignDoneEvent(val fleet: SignFleetEntity? = null)
