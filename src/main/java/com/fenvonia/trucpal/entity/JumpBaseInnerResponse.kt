/*
 * Holds a nullable trace ID, jump URL, ticket and response code.
 */
package com.fenvonia.trucpal.entity

class JumpBaseInnerResponse {

    var traceId: String? = null
    var jumpUrl: String? = null
    var ticket: String? = null
    var rspCode: String? = null
}
