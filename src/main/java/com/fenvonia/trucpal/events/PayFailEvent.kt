package com.fenvonia.trucpal.events

/**
* 支付失败通知事件
*/
class PayFailEvent
