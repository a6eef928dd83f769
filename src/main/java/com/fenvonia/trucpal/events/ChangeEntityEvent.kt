package com.fenvonia.trucpal.events

/**
 * Description: 切换组织事件
 */
class ChangeEntityEvent
