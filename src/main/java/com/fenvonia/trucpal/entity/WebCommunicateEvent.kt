/*
 * Mutable event payload: key, optional JSON text and source, plus an optional flag and callback
 * name.
 */
package com.fenvonia.trucpal.entity

class WebCommunicateEvent {
    /**
     * 固定格式key_module，如"select_DriverStatus"
     */
    var key: String = ""
    var json: String? = null

    var from: String = ""
    /**
     * Three states: null means unset, which is distinct from false.
     */
    var onlyEffectSource: Boolean? = null/*仅作用于原生功能事件*/
    var name: String? = null/*当向web页面回调事件时，事件类型，格式："selectFreightFinished"*/
}
