/*
 * Mutable result with code, message, H5 ticket, jump URL and trace ID, each starting null.
 */
package com.fenvonia.trucpal.entity

class BOpenAccountResult {


    //服务处理结果码
    var rspCode: String? = null

    //服务处理结果
    var rspMsg: String? = null

    //跳转至账户管理H5的票据
    var ticket: String? = null

    //跳转H5账户管理url
    var jumpUrl: String? = null

    //流水号
    var traceId: String? = null
}
