/*
 * Loads the current client's conversation list, first from a key-value cache row and then from the
 * API. It publishes the whole result to importantMsg and passes its unread messages to the list
 * view. It can also report a message source as read.
 */
package com.fenvonia.trucpal.module.tabhome

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseListDataViewModel
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.db.GsonUtil
import com.fenvonia.trucpal.entity.ConversationV2
import com.fenvonia.trucpal.entity.UnreadMsg
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.interf.IListView
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.MsgModel

class MsgViewModel :
    BaseListDataViewModel<UnreadMsg, IListView<UnreadMsg>>() {

    @AutoInject
    private val msgModel = MsgModel()
    /**
     * Holds the whole ConversationV2 from the last successful load, while the view receives only
     * its unreadMsgList.
     */
    val importantMsg = MutableLiveData<ConversationV2>()

    override fun loadData() {
        RetrofitCall<ConversationV2>(lifecycleOwner, this) {
            readFromCache {
                val customId = ClientManager.instance.customId
                val entityId = ClientManager.instance.entityId
                // The cache row is looked up under the fixed key "conversationJson" together with
                // customId + entityId, so the lookup depends on the current client and entity.
                val entity = Db.dataBaseCreator.kvDao().get("conversationJson", customId + entityId)
                if (entity != null) {
                    // cached values are stored in a typed column, objects as JSON
                    when (ConversationV2::class.java.name) {
                        // The column is chosen by the target type's name, and a ConversationV2
                        // entry is parsed from objVal with Gson.
                        String::class.java.name -> entity.strVal as ConversationV2?
                        "java.lang.Boolean" -> entity.boolVal as ConversationV2?
                        "java.lang.Integer" -> entity.intVal as ConversationV2?
                        "java.lang.Long" -> entity.longVal as ConversationV2?
                        else -> GsonUtil.gson.fromJson(entity.objVal, ConversationV2::class.java)
                    }
                } else {
                    null
                }
            }
            api { msgModel.loadConversationListV2() }
            success {
                if (it != null) {
                    importantMsg.value = it
                    // The list is delivered as one page: page 1, a false flag, and the list size
                    // as the total. Both !! calls throw if a non-null conversation arrives with a
                    // null unreadMsgList.
                    view?.onDataListGet(it.unreadMsgList!!, 1, false, it.unreadMsgList!!.size)
                }
            }
        }
    }

    fun onReadStatus(entity: UnreadMsg) {
        RetrofitCall<String>(lifecycleOwner, this) {
            // A null sourceCode is still sent, as an empty string, rather than skipping the
            // request.
            api { msgModel.setMsgAllRead(entity.sourceCode ?: "") }
            // The response is not used, and false is passed to both showToast and showDialog.
            showToast { false }
            showDialog { false }
        }
    }

}
