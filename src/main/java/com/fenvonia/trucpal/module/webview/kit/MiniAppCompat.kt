/*
 * Detects URLs containing "weminiapp" for mini-program jump adaptation.
 */
package com.fenvonia.trucpal.module.webview.kit

/**
 * MiniAppCompat 描述: 小程序跳转适配
 */
class MiniAppCompat {
    companion object {
        fun isMiniAppUrl(url: String): Boolean {
            return url.contains("weminiapp")
        }
    }
}
