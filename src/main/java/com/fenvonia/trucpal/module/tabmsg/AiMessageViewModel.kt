package com.fenvonia.trucpal.module.tabmsg

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseListDataViewModel
import com.fenvonia.trucpal.entity.MsgDto
import com.fenvonia.trucpal.entity.MsgV2
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.interf.IListView
import com.fenvonia.trucpal.model.MsgModel

/**
 * The assistant's message list (AiMsgFragment): every source's messages, newest first, the ones the
 * workbench cards show the first three of.
 */
class AiMessageViewModel : BaseListDataViewModel<MsgDto, IListView<MsgDto>>() {

    @AutoInject
    private val msgModel = MsgModel()

    /**
     * Id of the newest message that was unread when the first page was loaded.
     */
    val lastUnreadMsgId = MutableLiveData<String?>()

    /**
     * True while the first page is (re)loaded.
     */
    fun isRefresh() = pageNo == 1

    override fun loadData() {
        RetrofitCall<MsgV2>(lifecycleOwner, this) {
            api { msgModel.loadMsgListV2("", "", pageNo, pageSize) }
            success {
                it ?: return@success
                view?.onDataListGet(it.records ?: listOf(), pageNo, false, it.total ?: 0)
                // Set after the rows are shown, so the divider finds the message among them.
                if (pageNo == 1) {
                    lastUnreadMsgId.value = it.lastUnreadMsgId
                }
            }
        }
    }
}
