package com.fenvonia.trucpal.interf

/**
 * 日志输出，由 BaseApp 以 "logger" 注入 LogUtil
 */
interface ILogger {
    fun v(tag: String?, msg: String?)
    fun d(tag: String?, msg: String?)
    fun i(tag: String?, msg: String?)
    fun w(tag: String?, msg: String?)
    fun e(tag: String?, msg: String?)
}
