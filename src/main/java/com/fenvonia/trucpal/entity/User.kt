/*
 * umi is lateinit and throws UninitializedPropertyAccessException if read before it is set.
 * nameOrMobile returns mobile when uname is null or empty, while name returns uname as it is.
 */
package com.fenvonia.trucpal.entity

/**
 * 登录用户，umi 为主键
 */
class User {
    lateinit var umi: String
    var uname: String? = null
    var mobile: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var avatarUrl: String? = null
    var hasPersonalEntity: Boolean = false
    var entitySize: Int = 0
    var entityId: String? = null
    var entityName: String? = null
    var entityType: String? = null

    fun name(): String? = uname

    fun nameOrMobile(): String? = if (uname.isNullOrEmpty()) mobile else uname
}
