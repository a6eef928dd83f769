/*
 * Groups mainId, entityMainId, userMainId, position and status, each initially null.
 */
package com.fenvonia.trucpal.entity

class RelationDto {
    var mainId: String? = null
    var entityMainId: String? = null
    var userMainId: String? = null
    var position: String? = null
    var status: String? = null
}
