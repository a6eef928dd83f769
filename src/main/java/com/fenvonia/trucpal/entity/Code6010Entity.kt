package com.fenvonia.trucpal.entity

/**
 * @des: 上传照片的url
 */
class Code6010Entity(
    var fileUrl: String,
    var fileName: String?,
    var imgData: String?,
)
