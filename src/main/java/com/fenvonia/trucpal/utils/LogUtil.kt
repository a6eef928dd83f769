/*
 * Wraps android.util.Log so every level is written only while DEBUG is true. Each message is also
 * forwarded to an ILogger taken from the application under the key "logger". DEBUG starts false
 * because the two literals differ.
 */
package com.fenvonia.trucpal.utils

import android.util.Log
import com.fenvonia.trucpal.ext.getApplication
import com.fenvonia.trucpal.interf.ILogger

/**
 * 打印的log日志
 */
object LogUtil {

    // 构建类型为 debug 时才输出日志
    var DEBUG = "release" == "debug"

    var logger: ILogger? = null

    init {
        if (DEBUG) {
            // This lookup runs once, when the object is first used, so turning DEBUG on later
            // leaves logger null.
            logger = getApplication().inject("logger") as ILogger?
        }
    }

    @JvmStatic
    fun v(tag: String?, msg: String?) {
        if (DEBUG) {
            logger?.v(tag = tag, msg = msg)
            Log.v(tag, msg!!) // 级别为冗余和无用的信息
        }
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        if (DEBUG) {
            logger?.i(tag = tag, msg = msg)
            Log.i(tag, msg!!) // 级别为一般的信息
        }
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        if (DEBUG) {
            logger?.e(tag = tag, msg = msg)
            Log.e(tag, msg!!) // 级别为异常
        }
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        if (DEBUG) {
            logger?.d(tag = tag, msg = msg)
            Log.d(tag, msg!!) // 级别为调试
        }
    }


    fun w(tag: String?, msg: String?) {
        if (DEBUG) {
            logger?.w(tag = tag, msg = msg)
            Log.w(tag, msg!!) // 级别为警告
        }
    }


}
