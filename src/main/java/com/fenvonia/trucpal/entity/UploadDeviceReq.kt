/*
 * Carries umi, emi and the push registrationId, all nullable.
 */
package com.fenvonia.trucpal.entity

/**
 * 上传推送设备id
 */
class UploadDeviceReq {
    var umi: String? = null
    var emi: String? = null
    var registrationId: String? = null
}
