package com.fenvonia.trucpal.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/**
 * 七鱼客服入口。七鱼 SDK 不在构建里：不提供客服界面（createQiyuFragment 为 null，客服页提示后关闭），
 * 未读数不变。
 */
object QiyuSdk {

    private var ob: Ob? = null

    @JvmStatic
    fun initInMainActivity() {
    }

    @JvmStatic
    fun createQiyuFragment(activity: Activity): Fragment? = null

    /** 未读消息数写入 liveData */
    @JvmStatic
    fun obUnreadCount(liveData: MutableLiveData<Int>) {
        ob?.clear()
        ob = Ob(liveData)
    }

    @JvmStatic
    fun removeUnreadCountOb() {
        ob?.clear()
        ob = null
    }
}
