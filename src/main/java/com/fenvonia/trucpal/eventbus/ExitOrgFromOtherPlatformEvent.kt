package com.fenvonia.trucpal.eventbus

/**
 * 其他端退出了组织事件
 **/
class ExitOrgFromOtherPlatformEvent
