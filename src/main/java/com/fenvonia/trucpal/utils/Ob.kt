/*
 * Posts each unread-count change into a LiveData, from any thread; after clear, later counts are
 * ignored.
 */
package com.fenvonia.trucpal.utils

import androidx.lifecycle.MutableLiveData
import com.qiyukf.unicorn.api.UnreadCountChangeListener

/**
 *
 * 未读消息数监听
 */
class Ob(private var liveData: MutableLiveData<Int>?) : UnreadCountChangeListener {

    override fun onUnreadCountChange(unreadCount: Int) {
        liveData?.postValue(unreadCount)
    }

    fun clear() {
        liveData = null
    }
}
