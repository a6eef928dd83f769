/*
 * appId is lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
 */
package com.fenvonia.trucpal.entity

/**
 * 小程序信息，appId 为主键
 */
class MiniAppInfo {
    lateinit var appId: String
    var path: String? = null
    var name: String? = null
    var icon: String? = null
}
