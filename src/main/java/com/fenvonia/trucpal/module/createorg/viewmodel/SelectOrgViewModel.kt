/*
 * Sends user-system requests through RetrofitCall and publishes each result as LiveData for the
 * screen to observe. Creating a personal organization saves the returned mainId in emi and posts a
 * status code to requestStatus. The apply-count and personal-entity queries post their results
 * directly. selectEntity reports success only through the caller's callback.
 */
package com.fenvonia.trucpal.module.createorg.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.UserEntity
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.OrgModel
import com.fenvonia.trucpal.model.UserSystemModel

/**
 * 创建组织的ViewModel
 */
class SelectOrgViewModel : BaseViewModel() {
    @AutoInject
    private val orgModel = OrgModel()

    @AutoInject
    internal val userSystemModel = UserSystemModel()

    /**
     * 是否有个人主体
     */
    val hasPersonalEntity = MutableLiveData<Boolean>()

    /**
     * Holds the mainId from the last successful personal-organization creation. It stays empty
     * until that happens.
     */
    var emi: String = ""

    /**
     * 创建个人组织的状态
     */
    val requestStatus = MutableLiveData<Int>()

    /**
     * 入住申请数
     */
    val applySettle = MutableLiveData<Int>()

    /**
     * Status values posted to requestStatus by onCreatePersonalOrg.
     */
    companion object {
        // 创建成功
        const val CREATE_ORG_SUCCESS = 1

        // 身份信息已存在
        const val ID_CARD_VERIFY_ALREADY = 2
    }

    fun onCreatePersonalOrg(name: String, idNo: String) {

        RetrofitCall<UserEntity>(lifecycleOwner, this) {
            this.api { userSystemModel.createPersonalOrg(name, idNo) }
            this.success {
                // A reply counts as success only if its mainId is non-empty. Otherwise nothing is
                // posted, so observers see no change.
                if (!TextUtils.isEmpty(it?.mainId)) {
                    emi = it?.mainId!!
                    requestStatus.value = CREATE_ORG_SUCCESS
                }
            }
            this.fail { entity: UserEntity?, code: String, message: String?, hideMessage: String? ->
                if (code == "801" || message == "801") {
                    requestStatus.value = ID_CARD_VERIFY_ALREADY
                }
            }
        }

    }

    fun queryApplyCount() {
        RetrofitCall<Int>(lifecycleOwner, this) {
            this.api {
                userSystemModel.queryApplyCount()
            }
            // These two flags pass false for the dialog and toast options that the other calls
            // also set.
            this.showDialog { false }
            this.showToast { false }
            this.success {
                applySettle.value = it
            }
        }

    }

    fun queryHasPersonalEntity() {
        RetrofitCall<Boolean>(lifecycleOwner, this) {
            this.api {
                userSystemModel.queryHasPersonalEntity()
            }
            this.showDialog { false }
            this.showToast { false }
            this.success {
                hasPersonalEntity.value = it
            }
        }

    }

    /**
     * block runs only on success, and the String result is ignored.
     */
    fun selectEntity(block: () -> Unit) {
        RetrofitCall<String>(lifecycleOwner, this) {
            this.api {
                userSystemModel.selectEntity()
            }
            this.showToast { false }
            this.showDialog { false }
            this.success {
                block()
            }
        }

    }


}
