/*
 * Only the nested UserBean has fields, umi and uname; the outer class has none.
 */
package com.fenvonia.trucpal.entity

/**
 * access_token 的载荷
 */
class JwtAccesstokenEntity {
    class UserBean {
        var umi: String = ""
        var uname: String? = null
    }
}
