package com.fenvonia.trucpal.access.http

/**
 * 一个等待刷新结果的请求：value 由 RefreshStatus.notifyOb 写入（2 成功，3 失败）
 */
class RefreshKey(val key: String) {
    @Volatile
    var value = 0
}
