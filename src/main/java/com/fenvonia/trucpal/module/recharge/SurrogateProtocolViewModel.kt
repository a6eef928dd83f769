/*
 * Runs a protocol-signing flow: it loads the protocol for agreementMainId, requests an SMS code,
 * runs a 60-second resend countdown and submits the signature. Results reach observers through
 * LiveData, and requestStatus carries one of the three companion codes. queryProtocolList must
 * succeed before signProtocol, because signing reads protocol.value, and getVerifyCode supplies
 * the accountId that signing sends.
 */
package com.fenvonia.trucpal.module.recharge

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.ProtocolEntity
import com.fenvonia.trucpal.entity.ScenesProtocol
import com.fenvonia.trucpal.entity.SignProtocolResult
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.UserModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SurrogateProtocolViewModel : BaseViewModel(){
    val countDownText = MutableLiveData<String>()
    /**
     * Used by both the protocol query and the signing call, so set it before either runs.
     */
    var agreementMainId :String = ""
    val protocol = MutableLiveData<ProtocolEntity>()
    val accountId = MutableLiveData<String>()
    val requestStatus = MutableLiveData<Int>()
    @AutoInject
    val userModel = UserModel()

    // Counts down 60 seconds, updating the text once per second
    fun countDown(){
        launch {
            for (n in 0..60){
                // For n from 0 to 59 the text runs from "60S" down to "1S", with a one-second
                // pause after each; at n = 60 completion is posted.
                if(n == 60){
                    requestStatus.value= COUNT_DOWN_COMPLETED
                    return@launch
                }else{
                    countDownText.value="${60-n}S"
                }
                delay(1 * 1000)
            }
            requestStatus.value= COUNT_DOWN_COMPLETED
        }
    }

    fun queryProtocolList(block: (protocol:ProtocolEntity?)->Unit){
        RetrofitCall<ProtocolEntity>(lifecycleOwner, this) {
            api {
                userModel.queryRechargeProtocolList(agreementMainId)
            }
            success {
                // Kept here so that signProtocol can send the same protocol later.
                protocol.value=it
                block(it)
            }
        }
    }

    fun getSignedProtocol(fileId:String,block:(ScenesProtocol) ->Unit){
        RetrofitCall<ScenesProtocol>(lifecycleOwner,this){
            api {
                userModel.getSignedProtocol(fileId)
            }
            success {
                block(it!!)
            }
        }
    }

    fun getVerifyCode(){
        RetrofitCall<String>(lifecycleOwner,this){
            api {
                userModel.getSignSmsCode()
            }
            success {
                // The returned string becomes the accountId sent with the signature.
                accountId.value = it
                requestStatus.value = GET_VERIFY_CODE_SUCCESS
            }
        }
    }

    fun signProtocol(smsCode:String?){
        RetrofitCall<List<SignProtocolResult>>(lifecycleOwner,this){
             api {
                // A null SMS code or accountId is sent as an empty string.
                userModel.signProtocol(protocol.value!!,smsCode ?: "",agreementMainId,accountId.value ?: "")
            }
            success {
                requestStatus.value=SIGN_PROTOCOL_SUCCESS
            }
        }
    }
    companion object{
        const val GET_VERIFY_CODE_SUCCESS=1
        const val SIGN_PROTOCOL_SUCCESS=2
        const val COUNT_DOWN_COMPLETED=3
    }
}
