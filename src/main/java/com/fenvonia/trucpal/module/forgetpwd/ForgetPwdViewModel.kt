/*
 * Drives the forgotten-password flow: it requests an SMS verification code for a mobile number,
 * runs a 60-second resend countdown, and checks the code the user enters. Results reach the UI
 * through requestStatus, which carries one of the companion's status constants, while
 * countDownText carries the remaining seconds. onNext stores the mobile and code in the public
 * fields before validating, so they can be read once OPEN_UPDATE_PWD_PAGE is posted.
 */
package com.fenvonia.trucpal.module.forgetpwd

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.SmsModel
import com.fenvonia.trucpal.model.UserModel
import com.fenvonia.trucpal.model.UserSystemModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForgetPwdViewModel : BaseViewModel() {

    var mobile: String? = null
    var verifyCode: String? = null

    @AutoInject
    private val smsModel = SmsModel()

    @AutoInject
    private val userSystemModel = UserSystemModel()

    @AutoInject
    private val userModel = UserModel()

    val requestStatus = MutableLiveData<Int>()
    val countDownText = MutableLiveData<String>()
    val codeText = MutableLiveData<String>()

    fun getVerifyCode(mobile: String) {
        RetrofitCall<String>(lifecycleOwner, this) {

            api {
                userSystemModel.getVerifyCode(mobile, "3")
            }

            success {
                requestStatus.value = GET_VERIFY_CODE_SUCCESS
            }

            // Only codes A00002 and A00004 become MOBILE_UNREGISTER; any other failure posts no
            // status from here.
            fail { _, _, code, _ ->
                if (code == "A00002" || code == "A00004") {
                    requestStatus.value = MOBILE_UNREGISTER
                }
            }
        }
    }

    fun countDown() {
        launch {
            // Posts "60S" down to "1S" one second apart; at index 60 it posts COUNT_DOWN_COMPLETED
            // and leaves the coroutine, about 60 seconds after the start.
            for (index in 0 .. 60) {
                if (index == 60) {
                    requestStatus.value = COUNT_DOWN_COMPLETED
                    return@launch
                } else {
                    val nextSecond = 60 - index
                    countDownText.value = "${nextSecond}S"
                }
                delay(1000)
            }
            requestStatus.value = COUNT_DOWN_COMPLETED
        }
    }

    fun onNext(mobile: String, verifyCode: String) {
        this.mobile = mobile
        this.verifyCode = verifyCode

        RetrofitCall<Boolean>(lifecycleOwner, this) {

            api { userSystemModel.validCode(mobile, verifyCode) }

            success {
                requestStatus.value = OPEN_UPDATE_PWD_PAGE
            }

            fail { _, _, code, _ ->
                if (code == "A00002" || code == "A00004") {
                    requestStatus.value = MOBILE_UNREGISTER
                }
            }

        }
    }


    companion object {

        const val GET_VERIFY_CODE_SUCCESS = 1

        const val MOBILE_UNREGISTER = 2

        const val COUNT_DOWN_COMPLETED = 3

        const val OPEN_UPDATE_PWD_PAGE = 4

    }
}
