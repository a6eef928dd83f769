/*
 * Builds one shared OkHttpClient when the companion first creates util. The application
 * interceptors are added first, skipping nulls, then the network interceptors, each list in its
 * own order. The client uses a FastDns resolver and 60-second connect, read and write timeouts.
 * application must be ready before util is first touched.
 */
package com.fenvonia.trucpal.http

import com.fenvonia.trucpal.ext.application
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * 全局 OkHttpClient：拦截器由 BaseApp 提供（ConfigHost 换主机、token 刷新）
 */
class OkHttpUtil private constructor() {

    @JvmField
    val okHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
        // it?.let drops null entries, so a null in either list is skipped rather than added.
        application.interceptors().forEach { it?.let { i -> addInterceptor(i) } }
        application.networkInterceptors().forEach { it?.let { i -> addNetworkInterceptor(i) } }
    }
        .dns(FastDns(10_000))
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    fun getOkHttpClient() = okHttpClient

    companion object {
        @JvmField
        val util = OkHttpUtil()

        @JvmStatic
        fun getUtil() = util
    }
}
