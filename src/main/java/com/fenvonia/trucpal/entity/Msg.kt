/*
 * Pairs a message id with its MsgEntity push payload.
 */
package com.fenvonia.trucpal.entity

data class Msg(var id: String, var pushData: MsgEntity)
