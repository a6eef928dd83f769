package com.fenvonia.trucpal.entity

/**
 * @description: 扫码二维码结果
 */
data class ScanCode6003Result(
    var data: String?,
    var code: String?
)
