/*
 * An open, Serializable holder of payment arguments, all nullable strings. Gson maps packageX to
 * the JSON key package, because package is a Kotlin keyword.
 */
package com.fenvonia.trucpal.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 微信支付参数，原样传给微信
 */
open class WxPayArgs : Serializable {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    @SerializedName("package") var packageX: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
    var transactionNo: String? = null
}
