/*
 * Holds shared string constants for a cookie domain, four HTTP response status strings and four
 * business codes. All of them are read through the companion object.
 */
package com.fenvonia.trucpal.common

/**
 * The private constructor means no instance is ever created, so callers use each value as
 * BizCode.NAME.
 */
class BizCode private constructor() {

    companion object {
        /* Cookie域名 */
        const val COOKIE_DOMIAN = "cookie-domain.example"

        /* 响应吗-成功 */
        const val HTTP_RESP_CODE_SUCCEED = "success"

        /* 响应吗-失败 */
        const val HTTP_RESP_CODE_FAILURE = "failure"

        /* 响应吗-异常 */
        const val HTTP_RESP_CODE_ERROR = "error"

        /* 响应吗-未认证 */
        const val HTTP_RESP_CODE_UN_AUTH = "unauth"

        /* 业务-已经注册 */
        const val BUSSINESS_CODE_A00001_ALREADY_REGISTER = "A00001"

        /* 业务-未注册 */
        const val BUSSINESS_CODE_A00002_UN_REGISTER = "A00002"

        /* 业务-未登录 */
        const val BUSSINESS_CODE_A00004_UN_REGISTER = "A00004"

        /* 业务-刷新Token业务 */
        const val BUSSINESS_CODE_B00001_REFRESH_TOKEN_FALIED = "B00001"
    }

}
