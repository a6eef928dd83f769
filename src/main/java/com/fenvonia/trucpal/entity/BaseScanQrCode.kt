package com.fenvonia.trucpal.entity

/**
 * 约定格式的二维码内容：code 区分类型，data 为内容
 */
class BaseScanQrCode<T> {
    var code: String? = null
    var data: T? = null
}
