package com.fenvonia.trucpal.eventbus

/**
 * Description: 微信授权登录返回的 code
 */
class LoginByWxAndRspCodeEvent(var code: String?)
