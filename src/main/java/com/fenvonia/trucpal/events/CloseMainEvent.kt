package com.fenvonia.trucpal.events

/**
* describe:关闭主界面事件
*/
class CloseMainEvent
