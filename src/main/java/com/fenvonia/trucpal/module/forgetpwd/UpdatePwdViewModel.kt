/*
 * Keeps the mobile number and verification code, sends the new password through updatePwdAndLogin
 * inside RetrofitCall, and reports the outcome as an integer code on requestStatus. On success,
 * openMainOrSelectOrg picks one of three codes from the user's entity state. Any failure posts
 * SET_PWD_FAIL.
 */
package com.fenvonia.trucpal.module.forgetpwd

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.TokenBean
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.UserModel
import com.fenvonia.trucpal.model.UserSystemModel

class UpdatePwdViewModel : BaseViewModel() {

    var mobile = ""
    var verifyCode = ""

    @AutoInject
    private val userModel = UserModel()

    @AutoInject
    val userSystemModel = UserSystemModel()

    /**
     * The value is set with setValue, which LiveData allows only on the main thread.
     */
    val requestStatus = MutableLiveData<Int>()

    fun onNext(pwd: String) {

        RetrofitCall<TokenBean>(lifecycleOwner, this){
            api {
                userSystemModel.updatePwdAndLogin(mobile, pwd, verifyCode)
            }
            success {
                openMainOrSelectOrg()
            }
            // All four failure arguments are ignored, so every failure leads to the same return to
            // login.
            fail { _, _, _, _ ->
                requestStatus.value = UpdatePwdViewModel.SET_PWD_FAIL
            }
        }

    }

    internal fun openMainOrSelectOrg() {
        // An entity already bound takes priority over the client's entity list. For example,
        // hasEntity false and hasEntityList true gives HAS_ENTITY_LIST.
        if (userModel.hasEntity()) {
            requestStatus.value = UpdatePwdViewModel.BIND_ENTITY_ALREADY
        } else {
            if (ClientManager.getInstance().hasEntityList) {
                requestStatus.value = UpdatePwdViewModel.HAS_ENTITY_LIST
            } else {
                requestStatus.value = UpdatePwdViewModel.NO_ENTITY_LIST
            }
        }
    }

    /**
     * These codes must stay distinct, because the fragment's when block matches on them.
     */
    companion object {
        const val SET_PWD_SUCCESS: Int = 1
        const val SET_PWD_FAIL: Int = 2
        const val BIND_ENTITY_ALREADY: Int = 3
        const val HAS_ENTITY_LIST: Int = 4
        const val NO_ENTITY_LIST: Int = 5
    }
}
