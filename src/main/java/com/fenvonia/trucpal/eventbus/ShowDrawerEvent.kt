package com.fenvonia.trucpal.eventbus

/**
 * Description: 打开侧边栏
 */
class ShowDrawerEvent
