package com.fenvonia.trucpal.module.tabme

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.db.GsonUtil
import com.fenvonia.trucpal.entity.AccountInfo
import com.fenvonia.trucpal.entity.CountDto
import com.fenvonia.trucpal.entity.ListObjWrapper3
import com.fenvonia.trucpal.entity.MePageInfo
import com.fenvonia.trucpal.entity.MoneyItem
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.UserModel
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.utils.DBHelper
import com.fenvonia.trucpal.utils.QiyuSdk

class TabMeViewModel : BaseViewModel() {
    val unReadMsgCount = MutableLiveData(0)
    val pageInfo = MutableLiveData<MePageInfo>()
    val accountInfo = MutableLiveData<AccountInfo>()
    val atomCount = MutableLiveData<Int>()
    val moneyDto = MutableLiveData<ListObjWrapper3<MoneyItem>>()

    @AutoInject
    private val userModel = UserModel()

    @AutoInject
    private val userSystemModel = UserSystemModel()

    init {
        QiyuSdk.obUnreadCount(unReadMsgCount)
    }

    fun loadPageInfo(lifecycleOwner: LifecycleOwner, showDialog: Boolean = true) {
        RetrofitCall<MePageInfo>(lifecycleOwner, this) {
            readFromCache {
                if (pageInfo.value == null) {
                    DBHelper.instance
                    // cached page info is keyed by the current client
                    val key = ClientManager.instance.customId + ClientManager.instance.entityId
                    Db.dataBaseCreator.kvDao().get("MePageInfo", key)?.let { entity ->
                        when (MePageInfo::class.java.name) {
                            String::class.java.name -> entity.strVal as MePageInfo?
                            "java.lang.Boolean" -> entity.boolVal as MePageInfo?
                            "java.lang.Integer" -> entity.intVal as MePageInfo?
                            "java.lang.Long" -> entity.longVal as MePageInfo?
                            else -> GsonUtil.gson.fromJson(entity.objVal, MePageInfo::class.java)
                        }
                    }
                } else null
            }
            showDialog { showDialog }
            api { userModel.getMePageInfo() }
            success { pageInfo.value = it }
        }

        RetrofitCall<ListObjWrapper3<MoneyItem>>(lifecycleOwner, this) {
            api { userSystemModel.getVipList() }
            success { moneyDto.value = it }
            showDialog { false }
            showToast { false }
            fail { _, _, _, _ -> moneyDto.value = ListObjWrapper3(emptyList(), 0) }
        }

        RetrofitCall<AccountInfo>(lifecycleOwner, this) {
            api { userModel.getAccountInfo() }
            showDialog { false }
            showToast { false }
            success { accountInfo.value = it }
        }

        RetrofitCall<Int>(lifecycleOwner, this) {
            api { userModel.getAtomCount() }
            showDialog { false }
            showToast { false }
            success { atomCount.value = it }
            fail { _, _, _, _ -> atomCount.value = 0 }
        }
    }

    fun checkAtomExist(block: (Boolean) -> Unit) {
        RetrofitCall<Boolean>(lifecycleOwner, this) {
            api { userModel.checkAtomExist() }
            success { block(it ?: false) }
            showDialog { false }
            fail { _, _, _, _ -> block(false) }
        }
    }

    fun checkSignAtomCount(block: (String) -> Unit) {
        RetrofitCall<CountDto>(lifecycleOwner, this) {
            api { userModel.checkSignAtomCount() }
            success { block(it?.count ?: "0") }
            showDialog { false }
            fail { _, _, _, _ -> block("0") }
        }
    }

    fun getMoneyLimit(block: (String) -> Unit) {
        RetrofitCall<String>(lifecycleOwner, this) {
            api { userModel.getMoneyLimit() }
            success { block(it ?: "0") }
            showDialog { false }
            fail { _, _, _, _ -> block("0") }
        }
    }

    override fun onCleared() {
        super.onCleared()
        QiyuSdk.removeUnreadCountOb()
    }
}
