/*
 * Holds the shared token-refresh state; notifyOb hands each waiting RefreshKey the result once,
 * then empties the list.
 */
package com.fenvonia.trucpal.access.http

import java.util.concurrent.CopyOnWriteArrayList

/**
 * token 刷新状态：0 未刷新，1 刷新中；obList 为等待刷新结果的请求
 */
class RefreshStatus {
    @Volatile
    var status = 0

    val obList = CopyOnWriteArrayList<RefreshKey>()

    /**
     * 把刷新结果交给所有等待者，并清空等待列表
     */
    fun notifyOb(result: Int) {
        obList.forEach { it.value = result }
        obList.clear()
    }
}
