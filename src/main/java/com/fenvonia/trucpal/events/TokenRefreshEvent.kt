package com.fenvonia.trucpal.events

/**
 * Description: Token刷新事件
 */
class TokenRefreshEvent
