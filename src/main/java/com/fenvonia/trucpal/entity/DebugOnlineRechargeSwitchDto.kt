/*
 * Holds the online-recharge switch value used in debug environments.
 */
package com.fenvonia.trucpal.entity

class DebugOnlineRechargeSwitchDto {
    /**
     * 1--调试环境中线上充值开关
     * 0--非调试环境中线上充值开关
     */
    var debugOnlineRecharge: String? = null
}
