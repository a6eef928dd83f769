/*
 * Data class pairing a mobile number with the message content to send.
 */
package com.fenvonia.trucpal.entity

data class SendSmsEntity(var mobile: String?, var content: String?)
