/*
 * Exposes a read-only, nullable EntityInfo that starts null.
 */
package com.fenvonia.trucpal.entity

/**
 * @des: 获取用户信息
 */
class Code8003Entity {
    val entityInfo: EntityInfo? = null
}
