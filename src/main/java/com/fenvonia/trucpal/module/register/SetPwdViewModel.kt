/*
 * Sends the chosen user name and password through userSystemModel.completeInfo and reports success
 * through requestStatus.
 */
package com.fenvonia.trucpal.module.register

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.TokenBean
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.UserModel
import com.fenvonia.trucpal.model.UserSystemModel

class SetPwdViewModel : BaseViewModel() {

    companion object {
        /**
         * Posted to requestStatus when completeInfo succeeds, and the fragment navigates on it.
         */
        const val REGISTER_SUCCESS = 1
    }

    var mobile:String = ""
    var verifyCode:String = ""
    var smsType = "regist"

    @AutoInject
    val userModel: UserModel = UserModel()

    @AutoInject
    val userSystemModel: UserSystemModel = UserSystemModel()

    /**
     *  请求状态
     */
    val requestStatus = MutableLiveData<Int>()

    /**
     * 点击下一步时
     */
    fun onNext(userName:String,pwd: String) {
        // lifecycleOwner must already be set, as the fragment's lazy initializer does. Only the
        // success branch writes requestStatus, so a failed call leaves it unchanged.
        RetrofitCall<TokenBean>(lifecycleOwner,this){
            api { userSystemModel.completeInfo(userName, pwd) }

            success {
                requestStatus.value=REGISTER_SUCCESS
            }
        }
    }

}
