package com.fenvonia.trucpal.events

/**
 * Description: 支付成功通知事件
 */
class PaySuccessEvent
