/*
 * Holds the state for a signing screen as LiveData: a 60-second resend countdown, the account id
 * returned with the verify code, and the protocol loaded for a fleet. Each network method wraps a
 * RetrofitCall. Some hand results to a caller-supplied callback, others report by setting
 * requestStatus to one of the companion codes. signProtocol reads protocol and accountId, so
 * queryProtocolList must have delivered a protocol before it runs, because protocol.value!! throws
 * while it is null.
 */
package com.fenvonia.trucpal.module.tabatom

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

class FinanceTaxSignViewModel : BaseViewModel() {

    /**
     * Codes posted to requestStatus so one observer can tell which step finished.
     */
    companion object {
        const val COUNT_DOWN_COMPLETED = 3
        const val SIGN_PROTOCOL_SUCCESS = 2
        const val GET_VERIFY_CODE_SUCCESS = 1
    }

    val countDownText = MutableLiveData<String>()
    val accountId = MutableLiveData<String>()
    val protocol = MutableLiveData<ProtocolEntity>()

    val requestStatus = MutableLiveData<Int>()

    @AutoInject
    val atomModel = AtomModel()

    @AutoInject
    val userModel = UserModel()

    /**
     * Each call starts its own coroutine. For i = 0 it shows "60S" and for i = 59 it shows "1S",
     * one second apart. At i = 60 it posts COUNT_DOWN_COMPLETED and returns without a further
     * delay.
     */
    fun countDown() {
        launch {
            for (i in 0..60) {
                if (i == 60) {
                    requestStatus.value = COUNT_DOWN_COMPLETED
                    return@launch
                } else {
                    val time = 60 - i
                    countDownText.value = "${time}S"
                }
                delay(1000)
            }
            requestStatus.value = COUNT_DOWN_COMPLETED
        }
    }

    /**
     * block runs only on success and receives plugRandomKey, or null when the body is null.
     */
    fun getRandomFactor(block: (plugRandomKey: String?) -> Unit) {
        RetrofitCall<RandomFactorEntity>(lifecycleOwner, this) {
            api {
                userModel.getRandomFactor()
            }
            success {
                block(it?.plugRandomKey)
            }
        }
    }

    fun getVerifyCode() {
        RetrofitCall<String>(lifecycleOwner, this) {
            api {
                userModel.getSignSmsCode()
            }
            success {
                // accountId is set before the status so an observer reacting to
                // GET_VERIFY_CODE_SUCCESS already sees it, and signProtocol later sends it.
                accountId.value = it
                requestStatus.value = GET_VERIFY_CODE_SUCCESS
            }
        }
    }

    fun queryProtocolList(fleetMainId: String, block: (flag: ProtocolEntity?) -> Unit) {
        RetrofitCall<ProtocolEntity>(lifecycleOwner, this) {
            api {
                userModel.queryProtocolList(fleetMainId)
            }
            success {
                this@FinanceTaxSignViewModel.protocol.value = it
                block(it)
            }
        }
    }

    /**
     * Requests with the fixed arguments 1 and 1000. A null body gives block a null list and a
     * total of 0.
     */
    fun querySignFleet(block: (data: List<SignFleetEntity>?, total: Int) -> Unit) {
        RetrofitCall<ListObjWrapper<SignFleetEntity>>(lifecycleOwner, this) {
            api {
                atomModel.selectUnionSignRelation(1, 1000)
            }
            success {
                block(it?.list, it?.total ?: 0)
            }
        }
    }

    fun sign(
        unionMainId: String?,
        plugRandomKey: String?,
        encryptPwd: String?,
        fleetMainId: String?,
        block: () -> Unit
    ) {
        RetrofitCall<AutoPaySignResult>(lifecycleOwner, this) {

            api {
                userModel.sign(unionMainId, plugRandomKey, encryptPwd, fleetMainId)
            }
            success {
                block()
            }
            // On failure block is not called. The server's txnReturnMsg is toasted only while
            // lifecycleOwner is non-null.
            fail { data, _, _, _ ->

                lifecycleOwner?.let {
                    toast(it, data?.txnReturnMsg)
                }
            }

        }
    }

    fun signProtocol(smsCode: String?, unionMainId: String?) {

        RetrofitCall<List<SignProtocolResult>>(lifecycleOwner, this) {
            api {
                userModel.signProtocol(protocol.value!!, smsCode, unionMainId, accountId.value)
            }
            // Only the success path changes requestStatus, so a failed call leaves the previous
            // code in place.
            success {
                requestStatus.value = SIGN_PROTOCOL_SUCCESS
            }
        }
    }
}
