/*
 * Immutable result: achieveType is required; entityMainId, flowNode and token may be null.
 */
package com.fenvonia.trucpal.entity

data class CompleteUserResult (
    val achieveType:String,
    val entityMainId:String?,//主体id
    val flowNode:String?,
    val token: TokenBean?
)
