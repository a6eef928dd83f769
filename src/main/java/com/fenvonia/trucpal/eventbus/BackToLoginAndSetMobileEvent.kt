package com.fenvonia.trucpal.eventbus

/**
 * Description: 返回登录页并填入手机号
 */
class BackToLoginAndSetMobileEvent(var mobile: String)
