/*
 * Fetches one page of to-do messages for a list screen and forwards the records to the view, and
 * hands a list of message entities to the model for marking as read.
 */
package com.fenvonia.trucpal.module.tabmsg

import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseListDataViewModel
import com.fenvonia.trucpal.entity.MsgDto
import com.fenvonia.trucpal.entity.MsgEntity
import com.fenvonia.trucpal.entity.MsgV2
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.interf.IListView
import com.fenvonia.trucpal.model.MsgModel

import java.util.ArrayList

class TodoMessageViewModel : BaseListDataViewModel<MsgDto, IListView<MsgDto>>() {
    var secondType: String? = null

    @AutoInject
    private val msgModel = MsgModel()

    var sourceCode = ""
    var handleStatus = "1"


    override fun loadData() {
        RetrofitCall<MsgV2>(lifecycleOwner, this) {
            api { msgModel.loadTodoMsgList(sourceCode, handleStatus, pageNo, pageSize) }

            success {
                // A null response or null records ends the callback without notifying the view, so
                // that page produces no list update; a missing total is reported as 0.
                it ?: return@success
                it.records ?: return@success
                view?.onDataListGet(it.records!!, pageNo, true, it.total ?: 0)
            }
        }
    }

    fun updateLocalReadStatus(delayCommitList: ArrayList<MsgEntity>) {
        msgModel.setRead(delayCommitList)
    }
}
