/*
 * Holds an agreement id, signed value and scene protocol list, all null.
 */
package com.fenvonia.trucpal.entity

class ProtocolEntity {
    var agreementId:String?=null
    val signed: String? = null
    val scenesProtocols: List<ScenesProtocol>? = null
}
