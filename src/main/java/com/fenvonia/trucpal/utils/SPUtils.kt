/*
 * Stores primitives and strings in one private preferences file. The type of the value or the
 * default chooses the typed editor call or getter.
 */
package com.fenvonia.trucpal.utils

import android.content.Context

/**
 * SharedPreferences 读写：值按默认值 / 写入值的类型存取
 */
object SPUtils {

    private const val FILE_NAME = "share_data"

    private fun sp(context: Context) = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun put(context: Context, key: String?, value: Any?) {
        val editor = sp(context).edit()
        // Any type other than Int, Boolean, Long or Float, Double included, is stored as its
        // toString text. A null value writes putString(key, null), which removes the key.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value?.toString())
        }
        // apply writes in the background. A get that follows right after still sees the new value
        // in memory.
        editor.apply()
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(context: Context, key: String?, default: T): T {
        val sp = sp(context)
        // The runtime type of the default chooses the getter. If the key was stored as a different
        // type, SharedPreferences throws ClassCastException.
        return when (default) {
            is Int -> sp.getInt(key, default)
            is Boolean -> sp.getBoolean(key, default)
            is Long -> sp.getLong(key, default)
            is Float -> sp.getFloat(key, default)
            else -> sp.getString(key, default?.toString())
        } as T
    }

    @JvmStatic
    fun remove(context: Context, key: String?) {
        sp(context).edit().remove(key).apply()
    }

    /**
     * The false default routes this through getBoolean.
     */
    @JvmStatic
    fun isAlreadyLogin(context: Context) = get(context, "is_already_login", false)

    @JvmStatic
    fun setPrefsIsAlreadyLogin(context: Context, login: Boolean) = put(context, "is_already_login", login)
}
