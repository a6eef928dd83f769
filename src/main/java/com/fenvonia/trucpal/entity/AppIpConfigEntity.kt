/*
 * Describes one switchable host for a module. envColor gives env 0, 1, 4 and 5 their own colors,
 * and every other env value falls back to dark gray.
 */
package com.fenvonia.trucpal.entity

import android.graphics.Color

/**
 * 各模块可切换的服务地址
 */
class AppIpConfigEntity {
    var id: Long? = null
    var module: String? = null
    var hostName: String? = null
    var hostDomain: String? = null
    var env: Int = 0
    var order: Int = 0

    /**
     * 环境名的标注颜色，每个环境一色
     */
    val envColor: Int
        get() = when (env) {
            0 -> Color.RED
            1 -> Color.BLUE
            4 -> Color.MAGENTA
            5 -> Color.rgb(0, 150, 0)
            else -> Color.DKGRAY
        }
}
