/*
 * Holds one nullable token string, null until a caller sets it.
 */
package com.fenvonia.trucpal.entity

/**
 * 同步给H5的token
 */
class AWSynCookieEntity {
    var token: String? = null
}
