/*
 * Fetches recharge-related switches, an agreement id and signing status through UserModel, and
 * exposes the results as LiveData for the screen to observe. Each method starts one RetrofitCall
 * tied to the view model's lifecycleOwner and writes its value only in the success block. The
 * agreement id is kept in a plain field rather than LiveData, and checkSign reads it, so
 * getAgreementMainId has to succeed before checkSign sends a useful id.
 */
package com.fenvonia.trucpal.module.recharge

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.AgreementDto
import com.fenvonia.trucpal.entity.DebugOnlineRechargeSwitchDto
import com.fenvonia.trucpal.entity.DebugSwitchDto
import com.fenvonia.trucpal.entity.PrepayCheckSignResult
import com.fenvonia.trucpal.entity.ProtocolEntity
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.UserModel

class RechargeIntroduceViewModel : BaseViewModel() {
    val checkSignResult = MutableLiveData<Boolean>()
    val checkPrepaySignResult = MutableLiveData<Boolean>()
    /**
     * Stays empty until getAgreementMainId succeeds, so a checkSign call before that sends the
     * empty string.
     */
    var agreementMainId = ""

    val surrogateSwitch = MutableLiveData<String>()
    val onlineRechargeSwitch = MutableLiveData<String>()

    @AutoInject
    val userModel = UserModel()

    fun loadSurrogateSwitch() {
        RetrofitCall<DebugSwitchDto>(lifecycleOwner, this) {
            api {
                userModel.getSurrogateSwitch()
            }
            // The three lookups set showDialog and showToast to false, while the sign checks leave
            // both unset.
            showDialog { false }
            showToast { false }
            success {
                surrogateSwitch.value = it?.debugOrderWitholdRecharge
            }
        }
    }

    fun loadOnlineRechargeSwitch() {
        RetrofitCall<DebugOnlineRechargeSwitchDto>(lifecycleOwner, this) {
            api {
                userModel.getOnlineRechargeSwitch()
            }
            showDialog { false }
            showToast { false }
            success {
                onlineRechargeSwitch.value = it?.debugOnlineRecharge
            }
        }
    }

    fun getAgreementMainId() {
        RetrofitCall<AgreementDto>(lifecycleOwner, this) {
            api {
                userModel.getAgreementMainId()
            }
            showDialog { false }
            showToast { false }
            success {
                // A null response or a null id both fall back to the empty string.
                agreementMainId = it?.hgcEmi ?: ""
            }
        }
    }

    /**
     * 检查预付款列表是否签署协议
     * */
    fun checkPrepaySign() {
        RetrofitCall<PrepayCheckSignResult>(lifecycleOwner, this) {
            api { userModel.checkPrepaySign() }
            success {
                // A missing response or flag posts false, so observers always get a non-null
                // value.
                checkPrepaySignResult.value = it?.signFlag ?: false
            }
        }
        RetrofitCall<List<PrepayCheckSignResult>>(lifecycleOwner, this) {
            api { userModel.queryPrepaySignList() }
            success { }
        }
    }

    /**
     * 检查是否签署协议
     * */
    fun checkSign() {
        RetrofitCall<ProtocolEntity>(lifecycleOwner, this) {
            api { userModel.checkSign(agreementMainId) }
            success {
                // Only the exact string "1" counts as signed, so null or any other value posts
                // false.
                checkSignResult.value = it?.signed == "1"
            }
        }
    }
}
