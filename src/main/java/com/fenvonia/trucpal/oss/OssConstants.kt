/*
 * String codes for image upload state: "1" succeeded, "0" failed, "-1" in progress.
 */
package com.fenvonia.trucpal.oss

class OssConstants {
    companion object {
        // 上传成功
        const val STATUS_UPLOAD_SUCCEED = "1"

        // 上传失败
        const val STATUS_UPLOAD_FAILED = "0"

        // 上传中
        const val STATUS_UPLOADING = "-1"
    }
}
