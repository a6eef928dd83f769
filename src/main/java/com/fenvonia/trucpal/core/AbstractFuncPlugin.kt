package com.fenvonia.trucpal.core

/**
 * All Counter Business Plugin Abstraction
 */
interface AbstractFuncPlugin {

    /**
     * 功能被调用
     */
    fun invoke(activity: BaseActivity)

    /**
     * 功能启用
     */
    fun enable() {}

    /**
     * 功能禁用
     */
    fun disable() {}

}
