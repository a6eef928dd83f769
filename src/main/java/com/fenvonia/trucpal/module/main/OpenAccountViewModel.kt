/*
 * Asks the user system model to open a B account, passing a return page address, and publishes the
 * jump URL from the reply through LiveData for observers.
 */
package com.fenvonia.trucpal.module.main

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.BOpenAccountResult
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.UserSystemModel

/**
 * 功能:b类开户的
 */
class OpenAccountViewModel :BaseViewModel(){


    @AutoInject
    val userSysTemModel = UserSystemModel()


    /**
     * Set only on success, and it becomes null when the reply body is null.
     */
    val jumpUrl = MutableLiveData<String>()

    fun openBAccount(){
        RetrofitCall<BOpenAccountResult>(getLifecycleOwner(),this){
            api {
                // The return address is the pages base URL plus a hash-fragment route.
                userSysTemModel.bOpenAccount(URL.BASE_URL_PAGES+"weminiappPages#/openAccountResult")
            }
            success {
                jumpUrl.value = it?.jumpUrl
            }
        }
    }
}
