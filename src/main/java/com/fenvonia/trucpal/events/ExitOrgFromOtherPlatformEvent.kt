package com.fenvonia.trucpal.events

/**
 * Description: 其他端退出了组织事件
 */
class ExitOrgFromOtherPlatformEvent
