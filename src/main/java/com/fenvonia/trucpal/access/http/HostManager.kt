/*
 * Routes each service's requests to an address chosen at runtime. Retrofit calls are built against
 * LibConstants.BASE_URL_HOLDER and tagged with a ConfigHost header. The interceptor looks that
 * header up in hosts and reads the matching static field of URL by reflection to get the real
 * base. install() writes those same URL fields once for a non-production environment, so the
 * interceptor and the page addresses both pick up the override with no further wiring. Both paths
 * share the hosts table, so every entry must name a field that exists on URL.
 */
package com.fenvonia.trucpal.access.http

import com.fenvonia.trucpal.common.LibConstants
import com.fenvonia.trucpal.core.ContextProvider
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.utils.SPUtils
import okhttp3.Interceptor

/**
 * 多服务主机：每个 Retrofit 方法带请求头 "ConfigHost: <KEY>"，请求发往 URL 中该 KEY 对应的地址。
 * install() 由 URL.initBaseUrl() 在生成页面地址前调用，按 EnvConfigActivity 存下的 config_env 改写各地址：
 * 999 取 SP 中的 BASE_URL_*，其它非 0 环境取 IP 配置表里该环境的地址（没有的模块保持生产地址）。
 */
object HostManager {

    const val HOST_HEADER = "ConfigHost"

    /**
     * 模块（ConfigHost / IP 配置表）→ URL 字段、SP 键
     */
    private val hosts = listOf(
        Triple(LibConstants.AUTH_HOST_KEY, "BASE_URL_AUTH", "BASE_URL_AUTH"),
        Triple(LibConstants.ORGANIZATION_HOST_KEY, "BASE_URL_ORGANIZATION", "BASE_URL_ORGANIZATION"),
        Triple(LibConstants.MOTOR_API_HOST_KEY, "BASE_URL_MOTOR_API", "BASE_URL_MOTOR_API"),
        Triple(LibConstants.BFF_HOST_KEY, "BASE_URL_BFF", "BASE_URL_BFF"),
        Triple(LibConstants.E_SIGN_KEY, "BASE_URL_SIGN", "BASE_URL_SIGN"),
        Triple(LibConstants.FINANCE_TAX_KEY, "BASE_URL_FINANCE", "BASE_URL_FINANCE"),
        Triple(LibConstants.BASIC_HOST_KEY, "BASE_URL_HGC_DATA", "BASE_URL_HGC_DATA"),
        Triple(LibConstants.H5_HOST_KEY, "BASE_URL_NV_H5", "BASE_URL_NV_H5"),
        Triple(LibConstants.STATIC_ETC_H5_HOST_KEY, "BASE_URL_NV_H5_XM_ETC", "BASE_URL_H5_XM_ETC"),
        Triple(LibConstants.STATIC_LUCKY_H5_HOST_KEY, "BASE_URL_NV_H5_XM_LUCKY", "BASE_URL_H5_XM_LUCKY"),
        Triple(LibConstants.STATIC_HHY_H5_HOST_KEY, "BASE_URL_HHY", "BASE_URL_HHY"),
        Triple(LibConstants.HHY_API_HOST_KEY, "BASE_URL_HHY_API", "BASE_URL_HHY_API"),
        Triple(LibConstants.STATIC_YL_H5_HOST_KEY, "BASE_URL_TRUCPOINT", "BASE_URL_TRUCPOINT"),
        Triple(LibConstants.ETC_HOST_KEY, "BASE_URL_ETC", "BASE_URL_ETC"),
        Triple(LibConstants.MSG_KEY, "BASE_URL_MSG", "BASE_URL_MSG"),
        Triple(LibConstants.STATIC_MINI_H5_HOST_KEY, "BASE_URL_MINI", "BASE_URL_MINI"),
        Triple(LibConstants.PAY_API_HOST_KEY, "BASE_URL_PAY", "BASE_URL_PAY"),
        Triple(LibConstants.USER_SYSTEM_KEY, "BASE_URL_USER_SYSTEM", "BASE_URL_USER_SYSTEM"),
        Triple(LibConstants.PAGES_KEY, "BASE_URL_PAGES", "BASE_URL_PAGES"),
        Triple(LibConstants.H5_LUCKY_MICROAPP_KEY, "BASE_URL_LUCK_MICRO", "BASE_URL_LUCK_MICRO"),
        Triple(LibConstants.H5_OIL_HOST_KEY, "BASE_URL_H5_OIL", "BASE_URL_H5_OIL"),
        Triple(LibConstants.OSS_HOST_KEY, "BASE_URL_OSS", "BASE_URL_OSS"),
        Triple(LibConstants.OCR_HOST_KEY, "BASE_URL_OCR", "BASE_URL_OCR"),
    )

    /**
     * Looks the field up by reflection on every call. getField only finds public fields, and
     * set(null, …) and get(null) need them to be static, so each name in hosts must be a public
     * static field of URL or a NoSuchFieldException is thrown.
     */
    private fun field(name: String) = URL::class.java.getField(name)

    @JvmStatic
    fun install() {
        if (!ContextProvider.contextValid()) return
        val context = ContextProvider.getApplicationContext()
        val env = SPUtils.get(context, "config_env", 0)
        // 0 is production, so the URL fields keep their built-in values.
        if (env == 0) return
        hosts.forEach { (module, name, spKey) ->
            val host = if (env == 999) SPUtils.get(context, spKey, "")
            else Db.getIpList(module).firstOrNull { it.env == env }?.hostDomain
            // An empty or missing host leaves the field as it was. For example, env 2 with no
            // IP-table row for a module keeps that module's production address.
            if (!host.isNullOrEmpty()) field(name).set(null, host)
        }
    }

    /**
     * 把发往占位地址 LibConstants.BASE_URL_HOLDER 的请求改发到 ConfigHost 所指服务的地址
     */
    val interceptor = Interceptor { chain ->
        val request = chain.request()
        val key = request.header(HOST_HEADER) ?: return@Interceptor chain.proceed(request)
        val url = request.url.toString()
        // An unknown key gives null and leaves the URL alone, but the header is still stripped.
        // With BASE_URL_HOLDER + "user/info" and BASE_URL_AUTH holding H, the request goes to H +
        // "user/info"; if several entries share a key, the first one wins.
        val base = hosts.firstOrNull { it.first == key }?.let { field(it.second).get(null) as String? }
        val builder = request.newBuilder().removeHeader(HOST_HEADER)
        if (base != null && url.startsWith(LibConstants.BASE_URL_HOLDER)) {
            builder.url(base + url.removePrefix(LibConstants.BASE_URL_HOLDER))
        }
        chain.proceed(builder.build())
    }
}
