/*
 * Drives the protocol-signing flow: it loads linked fleets and the protocol, sends an SMS code,
 * runs a 60-second resend countdown, fetches a signing random factor and submits the signature.
 * Each request goes through RetrofitCall tied to the lifecycle owner, and results reach the screen
 * either through the passed callbacks or through the LiveData fields. requestStatus carries the
 * numeric events from the companion object. signProtocol reads the stored protocol and accountId,
 * so queryProtocolList, and usually getVerifyCode, must succeed before it is called.
 */
package com.fenvonia.trucpal.module.sign

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.AutoPaySignResult
import com.fenvonia.trucpal.entity.ListObjWrapper
import com.fenvonia.trucpal.entity.ProtocolEntity
import com.fenvonia.trucpal.entity.RandomFactorEntity
import com.fenvonia.trucpal.entity.ScenesProtocol
import com.fenvonia.trucpal.entity.SignFleetEntity
import com.fenvonia.trucpal.entity.SignProtocolResult
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.ext.toast
import com.fenvonia.trucpal.model.AtomModel
import com.fenvonia.trucpal.model.UserModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignViewModel : BaseViewModel() {

    companion object {
        /**
         * Distinct event codes posted to requestStatus, so one observer can tell the verify-code,
         * signing and countdown events apart.
         */
        const val GET_VERIFY_CODE_SUCCESS = 1
        const val SIGN_PROTOCOL_SUCCESS = 2
        const val COUNT_DOWN_COMPLETED = 3
    }

    @AutoInject
    private val userModel = UserModel()

    @AutoInject
    private val atomModel = AtomModel()

    val requestStatus = MutableLiveData<Int>()

    val protocol = MutableLiveData<ProtocolEntity>()

    /**
     * Filled from the verify-code response and sent back unchanged with signProtocol.
     */
    val accountId = MutableLiveData<String>()

    val countDownText = MutableLiveData<String>()

    /**
     * 加载关联车辆
     */
    fun querySignFleet(block: (unionSignFleetList: List<SignFleetEntity>?, total: Int) -> Unit) {
        RetrofitCall<ListObjWrapper<SignFleetEntity>>(lifecycleOwner, this) {
            api { atomModel.selectUnionSignRelation(1, 1000) }
            // A null body gives the callback a null list and a total of 0.
            success { block(it?.list, it?.total ?: 0) }
        }
    }

    fun queryProtocolList(fleetMainId: String, block: (ProtocolEntity?) -> Unit) {
        //查询协议
        RetrofitCall<ProtocolEntity>(lifecycleOwner, this) {
            api { userModel.queryProtocolList(fleetMainId) }
            success {
                // Kept so that signProtocol can send the same protocol later.
                protocol.value = it
                block.invoke(it)
            }
        }
    }

    /**
     * 60秒倒计时
     */
    fun countDown() {
        launch {
            // Runs 60 ticks a second apart: ticks 0 to 59 show "60S" down to "1S", and
            // COUNT_DOWN_COMPLETED is reported once after the last tick.
            repeat(60) {
                if (it == 60) {
                    requestStatus.value = COUNT_DOWN_COMPLETED
                } else {
                    countDownText.value = "${60 - it}S"
                }
                // The delay also follows the last tick, so "1S" stays visible for a full second
                // before completion is reported, about 60 seconds after the start.
                delay(1000)
            }
            requestStatus.value = COUNT_DOWN_COMPLETED
        }
    }

    /**
     * 发送验证码
     */
    fun getVerifyCode() {
        RetrofitCall<String>(lifecycleOwner, this) {
            api { userModel.getSignSmsCode() }
            success {
                // The string returned by the SMS request is kept as the account id for the signing
                // call.
                accountId.value = it
                requestStatus.value = GET_VERIFY_CODE_SUCCESS
            }
        }
    }

    /**
     * 获取签名随机因子
     */
    fun getRandomFactor(block: (plugRandomKey: String?) -> Unit) {
        RetrofitCall<RandomFactorEntity>(lifecycleOwner, this) {
            api { userModel.getRandomFactor() }
            success { block(it?.plugRandomKey) }
            // A failed request gives the empty factor too, so the keyboard screens still return.
            fail { _, _, _, _ -> block(null) }
            timeout { block(null) }
            networkError { block(null) }
        }
    }

    /**
     * 签署协议
     */
    fun signProtocol(smsCode: String?, unionMainId: String?) {
        RetrofitCall<List<SignProtocolResult>>(lifecycleOwner, this) {
            // The !! throws if no protocol was loaded first. accountId is passed as null if
            // getVerifyCode has not succeeded.
            api { userModel.signProtocol(protocol.value!!, smsCode, unionMainId, accountId.value) }
            success { requestStatus.value = SIGN_PROTOCOL_SUCCESS }
        }
    }

    /**
     * 签约，失败时提示返回信息
     */
    fun sign(unionMainId: String?, plugRandomKey: String?, encryptPwd: String?, fleetMainId: String?,
             block: () -> Unit) {
        RetrofitCall<AutoPaySignResult>(lifecycleOwner, this) {
            api { userModel.sign(unionMainId, plugRandomKey, encryptPwd, fleetMainId) }
            success { block() }
            // On failure only the server's txnReturnMsg is shown as a toast, and block is not
            // called.
            fail { result, _, _, _ -> lifecycleOwner?.toast(result?.txnReturnMsg) }
        }
    }

    /**
     * 获取已签署的协议
     */
    fun getSignedProtocol(fileId: String, block: (scenesProtocol: ScenesProtocol) -> Unit) {
        RetrofitCall<ScenesProtocol>(lifecycleOwner, this) {
            api { userModel.getSignedProtocol(fileId) }
            // The !! assumes a successful response always has a body; a null body throws here
            // instead of reaching block.
            success { block(it!!) }
        }
    }
}
