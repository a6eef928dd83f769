/*
 * Answers the page's request for basic app and environment info by building a nested map and
 * pushing it back as JSON under method "appInfo", combining screen metrics, the fragment's
 * mini-app args, name and icon, and the installed version code and name.
 */
package com.fenvonia.trucpal.module.webview.mini

import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.VoidEvent
import com.fenvonia.trucpal.utils.AppUtils
import me.jessyan.autosize.utils.ScreenUtils

/**
 * @Description: 获取基础信息
 */
class AppInfoEvent(fragment: WebViewFragment) :  VoidEvent(fragment) {
    override fun handleEvent() {
        // The status bar height is the only inset measured; it fills safeInset.top,
        // statusBarHeight and top, while left, right and bottom are fixed at 0, so a height of 24
        // reports top 24 and zeros elsewhere.
        val statusBarHeight = ScreenUtils.getStatusBarHeight()
        webFragment?.appCallWeb(
            mapOf(
                "method" to "appInfo",
                "data" to mapOf(
                    "safeInset" to mapOf(
                        "top" to statusBarHeight,
                        "left" to 0,
                        "right" to 0,
                        "bottom" to 0
                    ),
                    "statusBarHeight" to statusBarHeight,
                    "top" to statusBarHeight,
                    "args" to webFragment?.args,
                    "miniAppName" to webFragment?.getMiniAppName(),
                    "miniAppIcon" to webFragment?.getMiniAppIcon(),
                    "versionCode" to AppUtils.getAppVersionCode(application),
                    "versionName" to AppUtils.getAppVersionName(application),
                    "apiVersion" to 4
                )
            ).toJsonString()
        )
    }
}
