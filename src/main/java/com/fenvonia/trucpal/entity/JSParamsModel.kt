/*
 * Generic App/H5 payload whose data keeps its type argument. of() fills only code and data and
 * leaves method null, so method must be set separately where it is needed.
 */
package com.fenvonia.trucpal.entity

/**
 * App 与 H5 之间传递的参数：code（或小程序的 method）区分事件，data 为内容
 */
class JSParamsModel<T> {
    var code: String? = null
    var method: String? = null
    var data: T? = null

    companion object {
        fun <T> of(code: String, data: T): JSParamsModel<T> {
            return JSParamsModel<T>().apply {
                this.code = code
                this.data = data
            }
        }
    }
}
