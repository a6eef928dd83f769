package com.fenvonia.trucpal.core

import android.view.MotionEvent

/**
 * 请求触屏接口
 */
interface TouchEventRequester {

    /***
     * 分发当前点击事件
     */
    fun dispatchTouchEvent(ev: MotionEvent)
}
