package com.fenvonia.trucpal.module.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.github.promeg.pinyinhelper.Pinyin
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.AiMsg
import com.fenvonia.trucpal.entity.AtomUnOptNumber
import com.fenvonia.trucpal.entity.BannerEntity
import com.fenvonia.trucpal.entity.ConversationV2
import com.fenvonia.trucpal.entity.CountDto
import com.fenvonia.trucpal.entity.EtcLabelEntity
import com.fenvonia.trucpal.entity.Fleet
import com.fenvonia.trucpal.entity.FleetSimpleEntity
import com.fenvonia.trucpal.entity.HomeSettleData
import com.fenvonia.trucpal.entity.ListObjWrapper
import com.fenvonia.trucpal.entity.OilLabelEntity
import com.fenvonia.trucpal.entity.PopupInfo
import com.fenvonia.trucpal.entity.ShipperDataLabel
import com.fenvonia.trucpal.entity.TokenBean
import com.fenvonia.trucpal.entity.UnreadCountDto
import com.fenvonia.trucpal.entity.UpdateInfo
import com.fenvonia.trucpal.entity.User
import com.fenvonia.trucpal.entity.UserEntity
import com.fenvonia.trucpal.eventbus.CustomMsgEvent
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.AppModel
import com.fenvonia.trucpal.model.AtomModel
import com.fenvonia.trucpal.model.MsgModel
import com.fenvonia.trucpal.model.UserModel
import com.fenvonia.trucpal.model.UserSystemModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 主页 viewModel
 */
class MainViewModel: BaseViewModel() {
    /**
     * 是否刷新实体列表
     */
    var doRefreshEntity = false

    val etcFlag = MutableLiveData<Boolean>()

    val updateInfoLiveData = MutableLiveData<UpdateInfo>()
    val bannerList = MutableLiveData<List<BannerEntity>>()
    val cooperateFleetList = MutableLiveData<List<FleetSimpleEntity>>()
    val aiMsgList = MutableLiveData<List<AiMsg>>()
    val atomUnOptNumber = MutableLiveData<AtomUnOptNumber>()
    val recommendFleetList = MutableLiveData<List<Fleet>>()
    val etcLabel = MutableLiveData<EtcLabelEntity>()
    val oilLabel = MutableLiveData<OilLabelEntity>()
    val entityList = MutableLiveData<List<UserEntity>>()
    val userData = MutableLiveData<User>()
    val shipperDataLabel = MutableLiveData<ShipperDataLabel>()
    val shipperDataLabel2 = MutableLiveData<ShipperDataLabel>()

    // 其他实体的未读数统计
    val otherEntityUnreadMsgCount = MutableLiveData<Int>()

    // 获取弹窗数据
    val popupInfo = MutableLiveData<PopupInfo>()

    // 判断是否为管理员
    val isAdmin = MutableLiveData<Boolean>()

    /**
     * 加载轮播图
     */
    fun loadBanner() {
        val list = arrayListOf<BannerEntity>()
        list.add(BannerEntity("http://cdn.example/banner1.png", "", R.mipmap.banner1))
        bannerList.postValue(list)
    }

    fun loadDataLabel() {
        RetrofitCall<ShipperDataLabel>(lifecycleOwner, this) {
            api { userModel.getShipperDataLabel() }
            showDialog { false }
            showToast { false }
            success { shipperDataLabel.postValue(it) }
        }
        RetrofitCall<ShipperDataLabel>(lifecycleOwner, this) {
            api { userModel.getShipperDataLabel2() }
            showDialog { false }
            showToast { false }
            success { shipperDataLabel2.postValue(it) }
        }
    }

    // 检查更新
    fun checkUpdate() {
        RetrofitCall<UpdateInfo>(lifecycleOwner, this) {
            api { appModel.getUpdateInfo() }
            success(CheckUpdateHandler(this@MainViewModel))
            showDialog { false }
            showToast { false }
        }
    }

    /**
     * 选择实体
     */
    fun selectEntity(block: () -> Unit) {
        RetrofitCall<String>(lifecycleOwner, this) {
            api { userSystemModel.selectEntity() }
            showToast { false }
            showDialog { false }
            over { block() }
        }
    }

    /**
     * 检查实体是否为管理员
     */
    fun checkAdmin() {
        RetrofitCall<Boolean>(lifecycleOwner, this) {
            api { userSystemModel.isAdmin() }
            showToast { false }
            showDialog { false }
            success { isAdmin.postValue(it) }
        }
    }

    /**
     * 获取认证信息
     */
    fun getAuthenticationStatus(loadEntityList: Boolean = true, block: (() -> Unit)? = null) {
        var hasBlock = false
        Db.getUserEntity(ClientManager.instance.entityId)?.let {
            if (it.hasAccount) {
                block?.invoke()
                hasBlock = true
            }
        }
        RetrofitCall<String>(lifecycleOwner, this) {
            api { userSystemModel.getAuthenticationStatus(loadEntityList) }
            success { if (!hasBlock) block?.invoke() }
            fail { _, _, _, _ -> if (!hasBlock) block?.invoke() }
            showDialog { false }
            showToast { false }
        }
    }

    /**
     * 装载合作车队列表
     */
    fun loadCooperateFleetList(owner: LifecycleOwner? = null) {
        RetrofitCall<List<FleetSimpleEntity>>(owner ?: lifecycleOwner, this) {
            api { atomMode.loadCooperateFleetList() }
            showDialog { false }
            showToast { false }
            success { cooperateFleetList.postValue(it) }
        }
    }

    /** 推荐车队 */
    fun loadRecommendFleet() {
        RetrofitCall<ListObjWrapper<Fleet>>(lifecycleOwner, this) {
            api { atomMode.loadFleetList("", "", 1, 5) }
            showDialog { false }
            success { recommendFleetList.postValue(it.list) }
        }
    }

    /**
     * 刷新session的有效时间
     */
    fun refreshToken(block: (() -> Unit)? = null) {
        RetrofitCall<TokenBean>(lifecycleOwner, this) {
            api { userSystemModel.refreshToken() }
            showToast { false }
            showDialog { false }
            consumeError { true }
            over { block?.invoke() }
        }
    }

    /**
     * 消息列表刷新（加载消息未读数）
     */
    fun loadMsgUnReadCount() {
        RetrofitCall<ConversationV2>(lifecycleOwner, this) {
            api { msgModel.loadConversationListV2() }
            showDialog { false }
            showToast { false }
            success { }
        }
    }

    /** 获取其他实体的未读数 */
    fun readOtherEntityUnreadCount() {
        RetrofitCall<Int>(lifecycleOwner, this) {
            api { msgModel.readOtherEntityUnreadCount() }
            showDialog { false }
            showToast { false }
            success { otherEntityUnreadMsgCount.postValue(it) }
        }
    }

    /** 加载ETC标签 */
    fun loadEtcLabel() {
        RetrofitCall<HomeSettleData>(lifecycleOwner, this) {
            showDialog { false }
            showToast { false }
            api { userModel.getHomeSettleData() }
            success { etcLabel.postValue(it.etcLabel) }
        }
    }

    /** 加载加油标签 */
    fun loadOilLabel() {
        RetrofitCall<OilLabelEntity>(lifecycleOwner, this) {
            showDialog { false }
            showToast { false }
            api { userModel.getOilLabel() }
            success { oilLabel.postValue(it) }
        }
    }

    /** 刷新实体数据 */
    fun refreshUserEntityList() {
        if (doRefreshEntity) return
        doRefreshEntity = true
        RetrofitCall<List<UserEntity>>(lifecycleOwner, this) {
            readFromCache { Db.getUserEntityList(ClientManager.instance.customId) }
            api { userSystemModel.getUserEntityList() }
            success { sortEntityList(it) }
            over { doRefreshEntity = false }
            showDialog { false }
            showToast { false }
        }
    }

    /**
     * 上传设备id
     * @param deviceId deviceId
     */
    fun uploadDeviceId(deviceId: String) {
        RetrofitCall<String>(lifecycleOwner, this) {
            api { msgModel.uploadDeviceId(deviceId) }
            showDialog { false }
            showToast { false }
        }
    }

    fun refreshEntityUnreadMsgCount(event: CustomMsgEvent) {
        launch {
            withContext(Dispatchers.IO) {
                Db.updateUserEntityUnreadMsgCount(event.emi, event.msgContentCount)
            }
            sortEntityList(Db.getUserEntityList(ClientManager.instance.customId))
        }
    }

    // 排序：其他实体在前，已认证且启用的其次，未启用的最后，各组内按拼音首字母排序
    internal fun sortEntityList(entities: List<UserEntity>) {
        val authenticatedAndEnabledEntities = entities.filter { it.authenticationStatus == "0" && it.status == "1" }.toMutableList()
        val disabledEntities = entities.filter { it.status != "1" }.toMutableList()
        val remainingEntities = entities.toMutableList().apply {
            removeAll(authenticatedAndEnabledEntities.toSet())
            removeAll(disabledEntities.toSet())
        }

        remainingEntities.sortBy { getFirstPinyinInitial(it.entityName ?: "") }
        authenticatedAndEnabledEntities.sortBy { compareByPinyinInitial(it.entityName ?: "") }
        disabledEntities.sortBy { compareByPinyinInitial(it.entityName ?: "") }

        remainingEntities.apply {
            addAll(authenticatedAndEnabledEntities)
            addAll(disabledEntities)
        }

        entityList.value = remainingEntities
    }

    private fun compareByPinyinInitial(entityName: String): String {
        return Pinyin.toPinyin(entityName, "")
            .firstOrNull()?.toString() ?: ""
    }

    private fun getFirstPinyinInitial(entityName: String): String {
        return Pinyin.toPinyin(entityName, "")
            .firstOrNull()?.toString() ?: ""
    }

    /**
     * 检查各个业务开通与否
     */
    fun checkEachBusinessOpenOrNot() {
        RetrofitCall<String>(lifecycleOwner, this) {
            api { userSystemModel.checkEachBusinessOpenOrNot() }
            showDialog { false }
            showToast { false }
        }
    }

    /**
     * 获取实体服务器提示窗口数据
     */
    fun loadServerDialog(deviceId: String, switchEntity: Int = 0, over: (() -> Unit)? = null) {
        val currentEntity = Db.getUserEntity(ClientManager.instance.entityId)
        if (currentEntity == null || !currentEntity.hasAccount) {
            over?.invoke()
            return
        }
        RetrofitCall<PopupInfo>(lifecycleOwner, this) {
            api { userModel.loadServerDialog(deviceId, switchEntity) }
            success {
                popupInfo.postValue(it)
                over?.invoke()
            }
            fail { _, _, _, _ -> over?.invoke() }
            showDialog { false }
            showToast { false }
        }
    }

    fun checkAtomExist(block: (Boolean) -> Unit) {
        RetrofitCall<Boolean>(lifecycleOwner, this) {
            api { userModel.checkAtomExist() }
            success { block(it) }
            showDialog { false }
            fail { _, _, _, _ -> block(false) }
        }
    }

    /**
     * 检查签到提示册数
     */
    fun checkSignAtomCount(block: (String) -> Unit) {
        RetrofitCall<CountDto>(lifecycleOwner, this) {
            api { userModel.checkSignAtomCount() }
            success { block(it.count) }
            showDialog { false }
            fail { _, _, _, _ -> block("0") }
        }
    }

    /**
     * 获取ai提示消息列表
     */
    fun getHomeAiMsgList() {
        RetrofitCall<List<AiMsg>>(lifecycleOwner, this) {
            api { userModel.getHomeAiMsgList() }
            success { aiMsgList.postValue(it) }
            showDialog { false }
            showToast { false }
        }
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo() {
        RetrofitCall<String>(lifecycleOwner, this) {
            api { userModel.getAuthenticationStatus() }
            showDialog { false }
            showToast { false }
            success { userData.postValue(ClientManager.instance.user) }
        }
    }

    @AutoInject
    internal val appModel = AppModel()
    @AutoInject
    internal val atomMode = AtomModel()
    @AutoInject
    internal val userModel = UserModel()
    @AutoInject
    internal val userSystemModel = UserSystemModel()
    @AutoInject
    internal val msgModel = MsgModel()
}
