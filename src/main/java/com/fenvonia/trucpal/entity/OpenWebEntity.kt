/*
 * Every field is nullable, the finishCurrent flag included, so unset values stay null.
 */
package com.fenvonia.trucpal.entity

/**
 * 打开网页或小程序：有 appId 时打开小程序的 page
 */
class OpenWebEntity {
    var url: String? = null
    var appId: String? = null
    var page: String? = null
    var args: String? = null
    var finishCurrent: Boolean? = null
}
