/*
 * A Serializable holder whose five fields are all nullable strings, versionCode included.
 */
package com.fenvonia.trucpal.entity

import java.io.Serializable

/**
 * 版本信息：mode "1" 可忽略，"2" 强制更新
 */
class UpdateInfo : Serializable {
    var versionCode: String? = null
    var versionName: String? = null
    var mode: String? = null
    var description: String? = null
    // 安装包下载地址
    var downloadUrl: String? = null
}
