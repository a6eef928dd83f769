package com.fenvonia.trucpal.entity

/**
 * access_token 的载荷
 */
class JwtAccesstokenEntity {
    var user: UserBean? = null

    class UserBean {
        var umi: String = ""
        var uname: String? = null
    }
}
