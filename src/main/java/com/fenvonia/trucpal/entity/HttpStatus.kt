/*
 * Wraps a response in a generic envelope of status code, payload, message and business code, with
 * Gson mapping the last two from "msg" and "buss". The factories build success or error envelopes,
 * and any code other than "success", null included, counts as invalid.
 */
package com.fenvonia.trucpal.entity

import com.google.gson.annotations.SerializedName

class HttpStatus<T> {

    var code: String? = null

    var data: T? = null

    @SerializedName("msg")
    var message: String? = null

    @SerializedName("buss")
    var bizCode: String? = null

    companion object {
        fun <D> ok(t: D?): HttpStatus<D> = HttpStatus<D>().apply {
            data = t
            code = "success"
        }

        fun <D> fail(t: D?): HttpStatus<D> = HttpStatus<D>().apply {
            data = t
            code = "error"
        }

        /**
         * Leaves data null; code defaults to "error" but a caller can pass any value.
         */
        fun <D> fail(msg: String?, bizCode: String?,code:String? = "error"): HttpStatus<D> = HttpStatus<D>().apply {
            this.code = code
            this.message = msg
            this.bizCode = bizCode
        }
    }

    val isResultCodeInvalid: Boolean
        @JvmName("resultCodeInvalid") get() = isResultCodeInvalid()

    fun isResultCodeInvalid(): Boolean {
        return this.code != "success"
    }
}
