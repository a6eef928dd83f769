package com.fenvonia.trucpal.eventbus

/**
 * Description: 关闭侧边栏
 */
class CloseDrawerEvent
