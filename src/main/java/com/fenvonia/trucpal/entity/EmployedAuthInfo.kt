/*
 * Holds authentication data for a self-employed business; each field starts as an empty string,
 * never null.
 */
package com.fenvonia.trucpal.entity

//个人工商户
class EmployedAuthInfo {
    var controllerIdCard: String = ""
    var controllerName: String = ""
    var entityMainId: String = ""
    var id: String = ""
    var selfemployedName: String = ""
    var unifiedCode: String = ""
    var taxNumber: String = ""
}
