/*
 * Holds emi, userType and avatarUrl as nullable strings, all null until set.
 */
package com.fenvonia.trucpal.entity

/**
 * H5 认证成功后回传的机构信息
 */
class ClientInfoEntity {
    var emi: String? = null
    var userType: String? = null
    var avatarUrl: String? = null
}
