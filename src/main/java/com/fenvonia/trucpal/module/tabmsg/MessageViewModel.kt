package com.fenvonia.trucpal.module.tabmsg

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseListDataViewModel
import com.fenvonia.trucpal.entity.MsgDto
import com.fenvonia.trucpal.entity.MsgV2
import com.fenvonia.trucpal.entity.Sender
import com.fenvonia.trucpal.entity.UnreadMsg
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.interf.IListView
import com.fenvonia.trucpal.model.MsgModel

/**
 * Messages of one source (AllMsgFragment): pages of MsgDto, optionally from one sender.
 */
class MessageViewModel : BaseListDataViewModel<MsgDto, IListView<MsgDto>>() {

    @AutoInject
    private val msgModel = MsgModel()

    private var conversation: UnreadMsg? = null

    /**
     * The sender chosen in the filter; empty means every sender.
     */
    private var sender = ""

    /**
     * Senders that have messages in this source, the first entry being "all".
     */
    val filter = MutableLiveData<ArrayList<Sender>>()

    /**
     * Id of the newest message that was unread when the first page was loaded.
     */
    val lastUnreadMsgId = MutableLiveData<String?>()

    fun setConversationEntity(entity: UnreadMsg) {
        conversation = entity
    }

    fun setSender(id: String) {
        sender = id
    }

    override fun loadData() {
        RetrofitCall<MsgV2>(lifecycleOwner, this) {
            api { msgModel.loadMsgListV2(conversation?.sourceCode ?: "", sender, pageNo, pageSize) }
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

    fun loadFilter() {
        RetrofitCall<ArrayList<Sender>>(lifecycleOwner, this) {
            api { msgModel.loadSenderList(conversation?.sourceCode ?: "", "1") }
            showDialog { false }
            showToast { false }
            success {
                filter.value = arrayListOf(Sender().apply {
                    sendEmn = conversation?.searchContent
                    sendEmi = ""
                }).apply { addAll(it ?: listOf()) }
            }
        }
    }

    /**
     * Deletes [dto], then hands [block] the message that now follows the loaded rows (null when
     * there is none), so the list keeps its length.
     */
    fun delMsg(dto: MsgDto, block: (MsgDto?) -> Unit) {
        RetrofitCall<String>(lifecycleOwner, this) {
            api { msgModel.delMsgDto(dto.id ?: "") }
            success {
                RetrofitCall<MsgV2>(lifecycleOwner, this@MessageViewModel) {
                    api {
                        msgModel.loadMsgListV2(conversation?.sourceCode ?: "", sender, pageNo * pageSize, 1, false)
                    }
                    showDialog { false }
                    showToast { false }
                    success { block(it?.records?.firstOrNull()) }
                    fail { _, _, _, _ -> block(null) }
                }
            }
        }
    }
}
