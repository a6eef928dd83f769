/*
 * Stores values in Db's cache, scoped to the current user and entity or global, and reads them
 * back.
 */
package com.fenvonia.trucpal.utils

import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.managers.ClientManager

/**
 * 键值缓存（Db 的 KV 表）：global 为 true 时不分用户，否则按当前用户 + 经营主体（customId + entityId）存；
 * 读取的都是不分用户的值。
 */
class DBHelper private constructor() {

    companion object {
        @JvmField
        val instance = DBHelper()

        @JvmStatic
        fun getInstance() = instance
    }

    fun <T> putHttpCache(key: String, value: T?, global: Boolean = false) {
        val manager = ClientManager.getInstance()
        // A global write passes a null scope. Any other write is scoped by customId + entityId
        // from ClientManager at the moment of the call.
        Db.putHttpCache(key, value, if (global) null else manager.getCustomId() + manager.getEntityId())
    }

    /**
     * The scope is always null here, so a value written with global = false is never read back by
     * this method.
     */
    inline fun <reified T> getHttpCache(key: String, default: T? = null): T? = Db.readHttpCache(key, null, default)
}
