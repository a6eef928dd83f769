package com.fenvonia.trucpal.eventbus

/**
 * Description: 创建组织成功事件
 */
class CreateOrgOverEvent(val emi: String)
