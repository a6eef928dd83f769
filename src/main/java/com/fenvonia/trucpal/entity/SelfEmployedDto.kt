/*
 * Plain nullable holder for a self-employed business record: name, unified code, controller
 * identity, tax number and logo image.
 */
package com.fenvonia.trucpal.entity

class SelfEmployedDto {
    var id: String? = null

    var entityMainId: String? = null

    var selfemployedName: String? = null

    var unifiedCode: String? = null

    var controllerIdCard: String? = null

    var controllerName: String? = null

    var taxNumber: String? = null

    var logoImgId: String? = null

    var logoImgUrl: String? = null
}
