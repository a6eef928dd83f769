/*
 * Requests an SMS verification code from the auth service, sending only the phone number and SMS
 * type, with no client headers.
 */
package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.core.BaseModel
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.VerfEntity
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.http.APIRequest
import com.fenvonia.trucpal.service.AuthService

class SmsModel: BaseModel() {
    private val authService by lazy {  APIRequest.getInstance().create(AuthService::class.java)}

    suspend fun sendSms(cellphone: String, smsType: String): HttpStatus<VerfEntity>  {
        "获取验证码".info(this)
        return authService.sendSms(mapOf(
            "cellphone" to cellphone,
            "smsType" to smsType
        ))
    }
}
