/*
 * Carries a return code and its message, both nullable and read-only.
 */
package com.fenvonia.trucpal.entity

class AutoPaySignResult {

    //返回码
    val txnReturnCode: String? = null

    //返回码含义说明
    val txnReturnMsg: String? = null
}
