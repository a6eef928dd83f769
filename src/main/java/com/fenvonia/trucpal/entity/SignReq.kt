/*
 * Bundles a nullable ScenesProtocol list with nullable SignUserReq signer details, both defaulting
 * to null.
 */
package com.fenvonia.trucpal.entity

class SignReq(
    var esignSignInfoList: List<ScenesProtocol>? = null,
    var esignSignUserInfo: SignUserReq? = null
)
