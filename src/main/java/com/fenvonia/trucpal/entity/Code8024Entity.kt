/*
 * Holds a nullable stillHasEntity flag that starts false rather than null.
 */
package com.fenvonia.trucpal.entity

/**
 * @des: 登录失效，返回
 */
class Code8024Entity{
    var stillHasEntity: Boolean? = false
}
