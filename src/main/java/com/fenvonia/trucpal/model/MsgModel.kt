package com.fenvonia.trucpal.model

import com.fenvonia.trucpal.core.BaseModel
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.ConversationBean
import com.fenvonia.trucpal.entity.ConversationV2
import com.fenvonia.trucpal.entity.HttpStatus
import com.fenvonia.trucpal.entity.ListObjWrapper
import com.fenvonia.trucpal.entity.MsgEntity
import com.fenvonia.trucpal.entity.MsgV2
import com.fenvonia.trucpal.entity.Sender
import com.fenvonia.trucpal.entity.UnreadCountDto
import com.fenvonia.trucpal.entity.UploadDeviceReq
import com.fenvonia.trucpal.ext.completeDecimal
import com.fenvonia.trucpal.ext.removeExtraDecimal
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.ext.transformWord
import com.fenvonia.trucpal.http.APIRequest
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.service.BaseService
import com.fenvonia.trucpal.service.MsgService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class MsgModel : BaseModel() {
    private val baseService by lazy { APIRequest.instance.create(BaseService::class.java) }
    private val msgService by lazy { APIRequest.instance.create(MsgService::class.java) }
    private val mClientManager = ClientManager.instance

    suspend fun loadMsgList(
        msgFirstCategory: String?,
        msgSecondCategory: String?,
        page: Int,
        pageSize: Int,
    ): HttpStatus<ListObjWrapper<MsgEntity>> {
        val query = mapOf(
            "emi" to mClientManager.entityId,
            "umi" to mClientManager.customId,
            "msgFirstCategory" to msgFirstCategory,
            "msgSecondCategory" to msgSecondCategory,
        ).toJsonString()

        val pageJson = mapOf(
            "page" to page,
            "size" to pageSize,
            "sort" to mapOf(
                "sendTime" to "desc"
            )
        ).toJsonString()

        val api = baseService.loadMsgList(
            mClientManager.headers,
            query,
            pageJson,
        )
        if (api.isResultCodeInvalid.not()) {
            api.data?.list?.forEach {
                val content = it.pushData.apply {
                    this.msgId = it.id
                    subTitleColor = transformWord(subTitleColor)
                    mainTitleColor = transformWord(mainTitleColor)
                    mainTitle = removeExtraDecimal(mainTitle)
                    subTitle = removeExtraDecimal(subTitle)
                    val localMsg = Db.getPushMsg(msgId)
                    if (localMsg == null) hasRead = readStatus == "1" else hasRead = localMsg.hasRead
                    midTextList?.forEach {
                        it.valueTextColor = transformWord(it.valueTextColor)
                        it.keyTextColor = transformWord(it.keyTextColor)
                        it.msgId = msgId
                    }
                    bottomTextList?.forEach {
                        it.valueTextColor = transformWord(it.valueTextColor)
                        it.keyTextColor = transformWord(it.keyTextColor)
                        it.msgId = msgId
                    }
                    subButtonList?.forEach {
                        it.buttonBgColor = transformWord(it.buttonBgColor)
                        it.msgId = msgId
                    }
                }
                Db.putMsg(content)
            }
        }
        return HttpStatus<ListObjWrapper<MsgEntity>>().apply {
            this.code = api.code
            this.bizCode = api.bizCode
            this.message = api.message
            this.data = ListObjWrapper<MsgEntity>(
                list = Db.getMsgList(
                    umi = mClientManager.customId,
                    emi = mClientManager.entityId,
                    msgFirstCategory = msgFirstCategory,
                    msgSecondCategory = msgSecondCategory,
                    page = page,
                    size = pageSize,
                ),
                total = api.data?.total ?: 0
            )
        }
    }

    /**
     * 获取消息列表，第一页且 markRead 时先全部标记已读
     */
    suspend fun loadMsgListV2(sourceCode: String, sender: String, page: Int, size: Int,markRead:Boolean = true,type:String = "1"): HttpStatus<MsgV2> {
        val msgId = if(page == 1 && markRead){
            (markAllRead(sourceCode,type)).data
        } else ""
        val result = msgService.loadMsgList(mClientManager.accessToken,
                mClientManager.entityId, mapOf("source" to sourceCode,"sendEmi" to sender,"type" to type,
                "current" to "$page","size" to "$size")).apply {
            data?.lastUnreadMsgId = msgId
        }
        result.data?.records?.forEach {
            it.subTitle?.name = it.subTitle?.name?.completeDecimal()
            it.contentDataList?.forEach {item ->
                item.contentValue = item.contentValue?.completeDecimal()
                if (item.contentValue.isNullOrEmpty()) {
                    item.contentValue = "-"
                }
            }
        }
        return result
    }

    /**
     * 获取未读
     */
    suspend fun userEntityUnreadMsgDataList(): HttpStatus<List<UnreadCountDto>> {
        val api = msgService.userEntityUnreadMsgDataList(
            mClientManager.accessToken,
            mClientManager.entityId)
        if (api.isResultCodeInvalid.not()) {
            Db.updateUserEntityUnreadMsgCountToZero(mClientManager.customId)
            api.data?.forEach {
                Db.updateUserEntityUnreadMsgCount(emi = it.emi ?: "",
                        count = it.total ?: 0)
            }
        }
        return api
    }

    /**
     * 查询其他身份未读消息数
     */
    suspend fun readOtherEntityUnreadCount(): HttpStatus<Int> {
        val unreadTotal = withContext(Dispatchers.IO) {
            val customId = mClientManager.customId
            val curMainId = mClientManager.entityId
            var other = 0
            Db.getUserEntityList(customId).forEach { entity ->
                if (entity.mainId != curMainId) {
                    other += entity.unreadMsgCount
                }
            }
            return@withContext other
        }
        return HttpStatus.ok(unreadTotal)
    }

    /**
     * 获取有消息的发送端列表
     */
    suspend fun loadSenderList(sourceCode: String, type: String): HttpStatus<ArrayList<Sender>> {
        return msgService.loadSenderList(mClientManager.accessToken,
                mClientManager.entityId, mapOf("source" to sourceCode,"type" to type))
    }

    /**
     * 全部已读
     */
    suspend fun markAllRead(sourceCode: String, type: String) : HttpStatus<String> {
        return msgService.markAllRead(mClientManager.accessToken,
                mClientManager.entityId, mapOf("source" to sourceCode,"type" to type))
    }

    /**
     * 删除消息
     */
    suspend fun delMsgDto(id: String) : HttpStatus<String> {
       return msgService.delMsgDto(mClientManager.accessToken,
               mClientManager.entityId, id)
    }

    /**
     * 获取待办消息
     */
    suspend fun loadTodoMsgList(sourceCode: String, handleStatus: String, page: Int, size: Int): HttpStatus<MsgV2> {
        markAllRead(sourceCode,"2")
        return msgService.loadTodoMsgList(mClientManager.accessToken,
                mClientManager.entityId, mapOf("source" to sourceCode,"current" to "$page","handleStatus" to handleStatus,"size" to "$size"))
    }

    /**
     * 设置消息已读
     */
    suspend fun setMsgReadStatus(list: List<MsgEntity>): HttpStatus<String> {
        val idList = arrayListOf<Map<String, String?>>()
        list.asFlow()
            .map {
                mapOf("msgId" to it.msgId, "readStatus" to "1")
            }
            .collect {
                idList.add(it)
            }
        val api = baseService.setMsgRead(mClientManager.headers, idList)

        if (api.isResultCodeInvalid.not()) {
            var originUnreadNum = 0
            list.asFlow()
                .onEach {
                    if (it.readStatus != "1") {
                        originUnreadNum += 1
                        it.readStatus = "1"
                    }
                }
                .collect()
            if (originUnreadNum > 0) {
                val conversation = Db.getConversation(
                    umi = mClientManager.customId,
                    emi = mClientManager.entityId,
                    msgFirstCategory = list[0].msgFirstCategory ?: "")
                conversation?.apply {
                    unreadCount -= originUnreadNum
                    unreadCount = unreadCount.coerceAtLeast(0)
                    Db.putConversation(conversation)
                }
            }
            Db.putMsgList(list.toMutableList())

        }
        return HttpStatus<String>().apply {
            this.code = api.code
            this.bizCode = api.bizCode
            this.message = api.message
        }
    }

    /**
     * 一键已读
     */
    suspend fun setMsgAllRead(cate: String): HttpStatus<String> {
        return baseService.setMsgAllRead(mClientManager.headers,
                mClientManager.customId, mClientManager.entityId, cate)
    }

    suspend fun loadConversationListV2(): HttpStatus<ConversationV2> {
        val api = msgService.loadMsgConversationCenter(
            mClientManager.accessToken,
            mClientManager.entityId)
        val umi = mClientManager.customId
        val emi = mClientManager.entityId
        if (api.isResultCodeInvalid.not()) {
            Db.putHttpCache("conversationJson", api.data?.toJsonString(), umiWithEmi = "$umi$emi")
        }
        return api
    }

    suspend fun loadConversationList(): HttpStatus<List<ConversationBean>> {
        val umi = mClientManager.customId
        val emi = mClientManager.entityId
        ensureConversationCreate(umi, emi)
        val api = baseService.loadConversationList(mClientManager.headers,
                umi, emi)
        if (api.isResultCodeInvalid.not()) {
            api.data?.forEach {
                var conversation = Db.getConversation(umi, emi, it.msgFirstCategory)
                if (conversation == null) {
                    conversation = ConversationBean().apply {
                        this.umi = umi
                        this.emi = emi
                        hasReadLast = false
                    }
                }
                conversation.apply {
                    msgFirstCategory = it.msgFirstCategory
                    title = it.msgFirstCategoryTitle
                    content = (removeExtraDecimal(it.lastMsgContent?.iconTitle) ?: "") +
                            (removeExtraDecimal(it.lastMsgContent?.mainTitle) ?: "") + (removeExtraDecimal(it.lastMsgContent?.subTitle) ?: "")
                    time = it.sendTime
                    if (lastMsgId != it.lastMsgId && hasReadLast) {
                        hasReadLast = false
                    }
                    lastMsgId = it.lastMsgId
                    unreadCount = it.unReadCount
                }
                Db.putConversation(conversation)
            }
        }
        return HttpStatus<List<ConversationBean>>().apply {
            this.code = api.code
            this.bizCode = api.bizCode
            this.message = api.message
            this.data = Db.loadConversationList(umi, emi)
        }
    }


    private fun ensureConversationCreate(umi: String, emi: String) {
        synchronized(Db.getDataBaseCreator().conversationDao()) {
            if (Db.conversationExist(umi, emi).not()) {
                Db.initConversationList(umi, emi)
            }
        }
    }

    fun setRead(list: ArrayList<MsgEntity>) {
        Db.putMsgList(list)
    }

    suspend fun uploadDeviceId(deviceId: String?): HttpStatus<String> {
        return msgService.uploadDeviceId(mClientManager.accessToken, mClientManager.entityId,
            UploadDeviceReq().apply {
                this.umi = mClientManager.customId
                this.emi = mClientManager.entityId
                this.registrationId = deviceId
            })
    }
}
