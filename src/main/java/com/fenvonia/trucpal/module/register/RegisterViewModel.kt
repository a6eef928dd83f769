/*
 * Drives the registration steps and reports outcomes to observers through LiveData. getVerifyCode
 * and onNext call userSystemModel through RetrofitCall and post a status code to requestStatus.
 * countDown updates countDownText once a second and finally posts COUNT_DOWN_COMPLETED. onNext
 * keeps the entered mobile and code in fields for later reads.
 */
package com.fenvonia.trucpal.module.register

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.TokenBean
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.SmsModel
import com.fenvonia.trucpal.model.UserModel
import com.fenvonia.trucpal.model.UserSystemModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegisterViewModel : BaseViewModel() {

    @AutoInject
    val userModel = UserModel()

    @AutoInject
    val smsModel = SmsModel()

    @AutoInject
    val userSystemModel = UserSystemModel()

    companion object {
        /**
         * 验证码获取成功
         */
        const val GET_VERIFY_CODE_SUCCESS = 0x1

        /**
         * 手机号已注册
         */
        const val MOBILE_REGISTERED = 0x2

        /**
         * 倒计时结束
         */
        const val COUNT_DOWN_COMPLETED = 0x3

        /**
         * 验证成功
         */
        const val VERIFY_SUCCESS = 0x4
    }

    /**
     * Holds one of the companion constants, so observers branch on the posted code rather than on
     * separate LiveData per outcome.
     */
    val requestStatus = MutableLiveData<Int>()

    val countDownText = MutableLiveData<String>()

    val codeText = MutableLiveData<String>()

    var mobile: String? = null

    var verifyCode: String? = null

    /**
     * 获取验证码
     */
    fun getVerifyCode(mobile: String) {
        RetrofitCall<String>(lifecycleOwner, this) {
            api {
                userSystemModel.getVerifyCode(mobile, "1")
            }
            success {
                requestStatus.value =
                    GET_VERIFY_CODE_SUCCESS
            }
            // Code A00001 is passed to consumeError and, in fail, turned into MOBILE_REGISTERED;
            // any other error sets no status here.
            consumeError { error -> error == "A00001" }
            fail { _, _, error, _ ->
                if (error == "A00001") requestStatus.value =
                    MOBILE_REGISTERED
            }
        }
    }

    /**
     * 倒计时
     */
    fun countDown() {
        launch {
            // Runs 61 times: it 0 to 59 show "60S" down to "1S", each followed by a one-second
            // delay; it 60 posts COUNT_DOWN_COMPLETED instead of text.
            repeat(61) {
                if (it == 60) requestStatus.value =
                    COUNT_DOWN_COMPLETED else countDownText.value =
                    "${60 - it}S"
                delay(1000L)
            }
        }
    }

    /**
     * 下一步
     */
    fun onNext(mobile: String, verifyCode: String, isAgree: String = "1") {
        // Both fields are set before the request, so they keep these values even when registration
        // fails.
        this.mobile = mobile
        this.verifyCode = verifyCode
        RetrofitCall<TokenBean>(lifecycleOwner, this) {
            api {
                userSystemModel.register(mobile, verifyCode, isAgree)
            }
            success { requestStatus.value =
                VERIFY_SUCCESS
            }
            // A00001 is handled as in getVerifyCode and reported as MOBILE_REGISTERED.
            consumeError { error -> error == "A00001" }
            fail { _, _, error, _ ->
                if (error == "A00001") requestStatus.value =
                    MOBILE_REGISTERED
            }

        }
    }

}
