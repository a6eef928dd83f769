/*
 * Generic wrapper pairing a nullable error code and message with a nullable result of type T.
 */
package com.fenvonia.trucpal.entity

class ORCBaseModel<T> {
    var error_msg:String?=null
    var error_code:String?=null
    var result:T?=null

}
