package com.fenvonia.trucpal.module.webview

import android.net.Uri

/**
 * Reads the query parameters of a link, decoded, e.g. "…/startapp?appid=1&page=a" gives
 * {appid=1, page=a}.
 */
object UriParser {
    @JvmStatic
    fun parse(url: String): Map<String, String?> {
        val uri = Uri.parse(url)
        if (uri.isOpaque) return mapOf()
        return uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
    }
}
