/*
 * Access and refresh tokens with their lifetimes. expires_in and refresh_expires_in start at 0,
 * and the flag starts false.
 */
package com.fenvonia.trucpal.entity

/**
 * 登录/刷新返回的token，有效期单位为秒
 */
class TokenBean {
    var access_token: String? = null
    var refresh_token: String? = null
    var expires_in: Int = 0
    var refresh_expires_in: Int = 0
    var isLoginRegister: Boolean = false
    var openid: String? = null
}
