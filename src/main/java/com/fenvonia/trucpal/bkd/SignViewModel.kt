/*
 * Runs a signing flow through RetrofitCall: it fetches a random key, queries protocols and sign
 * fleets, requests an SMS code, counts down a resend timer and signs. Simple lookups return
 * results through caller callbacks, while the SMS and protocol-signing steps report through
 * requestStatus codes. queryProtocolList stores the protocol and getVerifyCode stores accountId,
 * and signProtocol reads both, so those two calls must succeed before it.
 */
package com.fenvonia.trucpal.bkd

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.AutoPaySignResult
import com.fenvonia.trucpal.entity.ListObjWrapper
import com.fenvonia.trucpal.entity.ProtocolEntity
import com.fenvonia.trucpal.entity.RandomFactorEntity
import com.fenvonia.trucpal.entity.SignFleetEntity
import com.fenvonia.trucpal.entity.SignProtocolResult
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.model.AtomModel
import com.fenvonia.trucpal.model.UserModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignViewModel : BaseViewModel() {
    /**
     * Codes posted to requestStatus, so one observer can tell which step finished.
     */
    companion object {
        const val GET_VERIFY_CODE_SUCCESS = 1
        const val SIGN_PROTOCOL_SUCCESS = 2
        const val COUNT_DOWN_COMPLETED = 3
    }

    /**
     * Filled from the verify-code response and later passed on by signProtocol.
     */
    val accountId = MutableLiveData<String>()
    val protocol = MutableLiveData<ProtocolEntity>()
    val requestStatus = MutableLiveData<Int>()
    val countDownText = MutableLiveData<String>()

    @AutoInject
    val userModel = UserModel()

    @AutoInject
    val atomModel = AtomModel()

    fun getRandomFactor(block: (String?) -> Unit) {
        RetrofitCall<RandomFactorEntity>(lifecycleOwner, this) {
            api { userModel.getRandomFactor() }
            success { block(it?.plugRandomKey) }
        }
    }

    fun queryProtocolList(fleetMainId: String, block: (ProtocolEntity?) -> Unit) {
        RetrofitCall<ProtocolEntity>(lifecycleOwner, this) {
            api { userModel.queryProtocolList(fleetMainId) }

            success {
                protocol.value = it
                block(it)
            }
        }
    }

    fun querySignFleet(block: (data: List<SignFleetEntity>?, dataCount: Int) -> Unit) {
        RetrofitCall<ListObjWrapper<SignFleetEntity>>(lifecycleOwner, this) {
            api { atomModel.selectUnionSignRelation(1, 1000) }

            success {
                // A null response gives the callback a null list and a count of 0.
                block(it?.list, it?.total ?: 0)
            }
        }
    }

    fun sign(unionMainId: String?, plugRandomKey: String?, encryptPwd: String?, fleetMainId: String?, block: () -> Unit) {
        RetrofitCall<AutoPaySignResult>(lifecycleOwner, this) {
            api { userModel.sign(unionMainId, plugRandomKey, encryptPwd, fleetMainId) }
            success { block() }
            // On failure the callback is skipped and only the returned message is shown as a
            // toast.
            fail { result, _, _, _ ->
                lifecycleOwner?.toast(result?.txnReturnMsg)
            }
        }
    }

    fun getVerifyCode() {
        RetrofitCall<String>(lifecycleOwner, this) {
            api { userModel.getSignSmsCode() }
            success {
                accountId.value = it
                requestStatus.value = GET_VERIFY_CODE_SUCCESS
            }
        }
    }

    fun countDown() {
        launch {
            // Shows 60S at i = 0 down to 1S at i = 59, one second apart; at i = 60, sixty seconds
            // in, it posts COUNT_DOWN_COMPLETED instead of text.
            for (i in 0..60) {
                if (i == 60) {
                    requestStatus.value = COUNT_DOWN_COMPLETED
                    return@launch
                } else {
                    countDownText.value = "${60 - i}S"
                }
                delay(1000)
            }
            // Not reached: the step at i == 60 returns right after posting COUNT_DOWN_COMPLETED.
            requestStatus.value = COUNT_DOWN_COMPLETED
        }
    }

    fun signProtocol(smsCode: String?, unionMainId: String?) {
        RetrofitCall<List<SignProtocolResult>>(lifecycleOwner, this) {
            // Takes the protocol and accountId from the values stored by earlier calls rather than
            // from parameters.
            api { userModel.signProtocol(protocol.value!!, smsCode, unionMainId, accountId.value) }
            success { requestStatus.value = SIGN_PROTOCOL_SUCCESS }
        }
    }
}
