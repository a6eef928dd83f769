/*
 * Same key, JSON and source fields as WebCommunicateEvent, without the flag or name.
 */
package com.fenvonia.trucpal.entity

class WebCommunicateOldEvent {
    /**
     * 固定格式key_module，如"select_DriverStatus"
     */
    var key: String = ""
    var json: String? = null

    var from: String = ""
}
