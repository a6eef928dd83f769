/*
 * Seven nullable session strings, from token and umi to cellPhone and appType, all null until set.
 */
package com.fenvonia.trucpal.entity

/**
 * 同步给H5的cookie
 */
class CookieEntity {
    var token: String? = null
    var umi: String? = null
    var emi: String? = null
    var ename: String? = null
    var identity: String? = null
    var cellPhone: String? = null
    var appType: String? = null
}
