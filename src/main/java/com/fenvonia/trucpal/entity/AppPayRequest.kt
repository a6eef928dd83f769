/*
 * Extends WxPayArgs with a message type, the payment QR code and an app scheme.
 */
package com.fenvonia.trucpal.entity

class AppPayRequest : WxPayArgs() {

    var msgType: String? = null

    /**
     * 支付二维码
     */
    var qrCode: String? = null

    var appScheme: String? = null
}
