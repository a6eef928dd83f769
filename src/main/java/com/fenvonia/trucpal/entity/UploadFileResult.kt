/*
 * Holds three nullable address strings, each null until set.
 */
package com.fenvonia.trucpal.entity

/**
 * 上传文件结果：url 为远程地址，localPath 为本地文件
 */
class UploadFileResult {
    var url: String? = null
    var localPath: String? = null
    var fileUrl: String? = null
}
