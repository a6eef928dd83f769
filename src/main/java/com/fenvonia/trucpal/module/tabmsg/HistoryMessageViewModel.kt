/*
 * Loads one page of messages for the conversation's first category and optional second type
 * through MsgModel, and hands the list, page number and total to the attached list view.
 * conversationEntity is lateinit, so it must be assigned before loadData runs.
 */
package com.fenvonia.trucpal.module.tabmsg

import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseListDataViewModel
import com.fenvonia.trucpal.entity.ConversationBean
import com.fenvonia.trucpal.entity.ListObjWrapper
import com.fenvonia.trucpal.entity.MsgEntity
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.interf.IListView
import com.fenvonia.trucpal.model.MsgModel
import java.util.ArrayList

class HistoryMessageViewModel : BaseListDataViewModel<MsgEntity, IListView<MsgEntity>>() {
    lateinit var conversationEntity: ConversationBean
    var secondType: String? = null

    @AutoInject
    private val msgModel: MsgModel = MsgModel()

    override fun loadData() {
        RetrofitCall<ListObjWrapper<MsgEntity>>(lifecycleOwner, this@HistoryMessageViewModel) {
            api {
                // A null first category is sent as an empty string, while secondType is passed on
                // even when it is null.
                msgModel.loadMsgList(conversationEntity.msgFirstCategory ?: "", secondType, pageNo, pageSize)
            }
            success {
                view?.onDataListGet(it!!.list, pageNo, true, it.total)
            }
        }
    }

    fun updateLocalReadStatus(delayCommitList: ArrayList<MsgEntity>) {
        msgModel.setRead(delayCommitList)
    }
}
