package com.fenvonia.trucpal.eventbus

/**
 * Description: 加入组织完成事件
 */
class ApplyJoinOrgOverEvent
