/*
 * Loads the user's operating entities for a picker, reorders them and publishes the result through
 * LiveData. loadOperateEntity either takes the local list right after login or runs a RetrofitCall
 * that can first read the local cache and then the API, and both routes end in processList, which
 * rebuilds dataList and posts REFRESH_SUCCESS to reqStatus. Other calls fetch the pending apply
 * count into applySettle, load a further page through a callback, or select an entity and run a
 * callback on success.
 */
package com.fenvonia.trucpal.module.selectorg

import androidx.lifecycle.MutableLiveData

import com.github.promeg.pinyinhelper.Pinyin
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.UserEntity
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.OrgModel
import com.fenvonia.trucpal.model.UserModel
import com.fenvonia.trucpal.model.UserSystemModel

class OperateEntityViewModel : BaseViewModel() {

    companion object {
        //获取列表成功
        const val REFRESH_SUCCESS = 0
    }

    // 当前页
    var page = 1
    // 是否存在下页
    var hasNextPage = false
    // 列表集合
    val dataList = arrayListOf<UserEntity>()
    // 刷新成功
    val reqStatus = MutableLiveData<Int>()
    val applySettle = MutableLiveData<Int>()

    @AutoInject
    val orgModel = OrgModel()

    @AutoInject
    val userModel = UserModel()

    @AutoInject
    val userSystemModel = UserSystemModel()

    /**
     * [fromLogin] 是否从登录完成后获取
     * [fromWeb] 是否从web界面返回后获取，为true时不读取缓存
     */
    fun loadOperateEntity(fromLogin: Boolean = false, fromWeb: Boolean = false) {
        page = 1
        if (fromLogin) {
            // 登录完成后，获取本地公司
            processList(Db.getUserEntityList(ClientManager.instance.customId))
            return
        }
        RetrofitCall<List<UserEntity>>(lifecycleOwner, this) {
            readFromCache {
                // Returning null skips the local copy, so only the API result reaches processList.
                if (fromWeb) null else Db.getUserEntityList(ClientManager.instance.customId)
            }
            api { userSystemModel.getUserEntityList() }
            success {
                // A null body is treated as empty, which clears dataList.
                processList(it ?: listOf())
            }
            showToast { false }
            showDialog { false }
        }
    }

    /**
     * Splits the list into three disjoint groups, since apply needs status "1" and disable needs
     * anything else: normal, then apply (authenticationStatus "0"), then disabled. Each group is
     * sorted by only the first pinyin character, so names with the same initial keep their input
     * order. An entity with status "2" always lands last, whatever its name.
     */
    fun processList(list: List<UserEntity>) {
        // 需要置顶的list
        val apply = list.filter { it.authenticationStatus == "0" && it.status == "1" }.toMutableList()
        // 禁用公司
        val disable = list.filter { it.status != "1" }.toMutableList()
        // 正常数据列表
        val newList = ArrayList(list).apply {
            // removeAll matches by equals, so any entity equal to one in apply or disable is also
            // dropped from the normal group.
            removeAll(apply.toSet())
            removeAll(disable.toSet())
        }
        // 普通公司 根据名称的拼音首字母排序
        newList.sortBy {
            Pinyin.toPinyin(it.entityName, "").firstOrNull()?.toString() ?: ""
        }
        // 需要置顶的公司 根据名称的拼音首字母排序
        apply.sortBy {
            Pinyin.toPinyin(it.entityName, "").firstOrNull()?.toString() ?: ""
        }
        // 禁用公司
        disable.sortBy {
            Pinyin.toPinyin(it.entityName, "").firstOrNull()?.toString() ?: ""
        }
        newList.addAll(apply)
        newList.addAll(disable)
        dataList.clear()
        dataList.addAll(newList)

        // Setting value must happen on the main thread.
        reqStatus.value = REFRESH_SUCCESS
    }

    fun loadMoreOperateEntity(block: (List<UserEntity>, pageNum: Int, hasNextPage: Boolean) -> Unit) {
        // The page number is raised before the request. The callback gets this raised number and
        // always gets false for hasNextPage.
        page += 1
        RetrofitCall<List<UserEntity>>(lifecycleOwner, this) {
            api { userSystemModel.getUserEntityList() }
            success {
                block(it ?: listOf(), page, false)
            }
            showToast { false }
            showDialog { false }
        }
    }

    fun queryApplyCount() {
        RetrofitCall<Int>(lifecycleOwner, this) {
            api { userSystemModel.queryApplyCount() }
            showDialog { false }
            showToast { false }
            success {
                applySettle.value = it
            }
        }
    }

    fun selectEntity(block: () -> Unit) {
        RetrofitCall<String>(lifecycleOwner, this) {
            api { userSystemModel.selectEntity() }
            showToast { false }
            success {
                // The callback runs only when the request succeeds.
                block()
            }
        }
    }
}
