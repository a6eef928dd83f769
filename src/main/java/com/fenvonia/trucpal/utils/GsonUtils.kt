/*
 * Routes JSON reads and writes through the single Gson held by db.GsonUtil, so type adapters stay
 * consistent.
 */
package com.fenvonia.trucpal.utils

import com.fenvonia.trucpal.db.GsonUtil
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Json 解析，与 db.GsonUtil 共用一个 Gson
 */
object GsonUtils {

    @JvmStatic
    fun getGson(): Gson = GsonUtil.gson

    @JvmStatic
    fun toJson(any: Any?): String = getGson().toJson(any)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = getGson().fromJson(json, clazz)

    /**
     * Takes a Type so that generic targets built with TypeToken keep their type arguments.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = getGson().fromJson(json, type)
}
