/*
 * Holds a single string switch for online WeChat Pay recharge.
 */
package com.fenvonia.trucpal.entity

class DebugSwitchDto {
    /**
     * 1 ，线上充值-微信支付
     */
    var debugOrderWitholdRecharge: String? = null
}
