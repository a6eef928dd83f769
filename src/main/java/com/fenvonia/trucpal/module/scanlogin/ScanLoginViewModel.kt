/*
 * Sends the scanned entity to the server as a QR-code login. On success it sets requestStatus to
 * SCAN_LOGIN_SUCCESS, which the fragment watches so it can close the screen.
 */
package com.fenvonia.trucpal.module.scanlogin

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.UserModel
import com.fenvonia.trucpal.model.UserSystemModel

class ScanLoginViewModel : BaseViewModel() {

    companion object {
        const val SCAN_LOGIN_SUCCESS = 1
    }

    var entity: String? = null

    val requestStatus =
        MutableLiveData<Int>()

    @AutoInject
    private val userModel = UserModel()

    @AutoInject
    private val userSystemModel = UserSystemModel()

    fun doLogin() {
        // No failure block is given here, so requestStatus changes only on success and the screen
        // stays open otherwise.
        RetrofitCall<Any>(lifecycleOwner, this) {
            api {
                userSystemModel.onLoginByQrCode(entity)
            }
            success {
                requestStatus.value = SCAN_LOGIN_SUCCESS
            }
        }
    }
}
