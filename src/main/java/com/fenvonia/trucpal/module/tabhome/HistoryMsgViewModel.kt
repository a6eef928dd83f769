package com.fenvonia.trucpal.module.tabhome

import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseListDataViewModel
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.ConversationBean
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.interf.IListView
import com.fenvonia.trucpal.model.MsgModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The old-version message centre (HistoryMsgFragment): one row per message category, kept in Room.
 */
class HistoryMsgViewModel : BaseListDataViewModel<ConversationBean, IListView<ConversationBean>>() {

    @AutoInject
    private val msgModel = MsgModel()

    override fun loadData() {
        RetrofitCall<List<ConversationBean>>(lifecycleOwner, this) {
            api { msgModel.loadConversationList() }
            success {
                val list = it ?: listOf()
                view?.onDataListGet(list, 1, false, list.size)
            }
        }
    }

    /**
     * Opening a category clears its badge; the change is stored in Room.
     */
    fun onReadStatus(entity: ConversationBean) {
        entity.hasReadLast = true
        launch(Dispatchers.IO) { Db.putConversation(entity) }
    }
}
