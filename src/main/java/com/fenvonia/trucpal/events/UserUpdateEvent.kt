package com.fenvonia.trucpal.events

/**
 * Description: 用户信息修改事件
 */
class UserUpdateEvent
