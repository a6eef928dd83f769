package com.fenvonia.trucpal.entity

/**
 * 各模块可切换的服务地址
 */
class AppIpConfigEntity {
    var id: Long? = null
    var module: String? = null
    var hostName: String? = null
    var hostDomain: String? = null
    var env: Int = 0
    var order: Int = 0
}
