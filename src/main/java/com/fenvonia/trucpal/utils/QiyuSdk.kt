/*
 * Wraps the Qiyu Unicorn SDK: starting it, making its service fragment, and keeping at most one
 * unread-count listener registered.
 */
package com.fenvonia.trucpal.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.app.BaseApplication
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions

/**
 * 七鱼客服入口：主页启动七鱼 SDK，客服页放入它的客服会话 fragment（SDK 未启动时为 null，客服页提示后关闭），
 * 未读消息数经 UnreadCountChangeListener（Ob）写入 liveData。
 */
object QiyuSdk {

    /** 七鱼管理后台的 App Key（设置 → APP 接入） */
    private const val APP_KEY = ""

    /**
     * This holds the single registered unread-count listener, or null when none is registered.
     */
    private var ob: Ob? = null

    @JvmStatic
    fun initInMainActivity() {
        Unicorn.init(BaseApplication.instance, APP_KEY, YSFOptions(), null)
    }

    @JvmStatic
    fun createQiyuFragment(activity: Activity): Fragment? {
        // Returns null until the SDK reports that its service is available.
        if (!Unicorn.isServiceAvailable()) return null
        return Unicorn.newServiceFragment("在线客服", ConsultSource(null, activity.javaClass.simpleName, null))
    }

    /** 未读消息数写入 liveData */
    @JvmStatic
    fun obUnreadCount(liveData: MutableLiveData<Int>) {
        // The previous listener is removed first, so that two LiveData targets never both receive
        // updates.
        removeUnreadCountOb()
        ob = Ob(liveData).also { Unicorn.addUnreadCountChangeListener(it, true) }
    }

    @JvmStatic
    fun removeUnreadCountOb() {
        // Passing false unregisters the listener.
        ob?.let { Unicorn.addUnreadCountChangeListener(it, false) }
        ob?.clear()
        ob = null
    }
}
