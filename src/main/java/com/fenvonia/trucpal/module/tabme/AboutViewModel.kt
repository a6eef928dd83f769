/*
 * Fetches update info through AppModel inside a RetrofitCall bound to the fragment's
 * lifecycleOwner. Each non-null result is published on updateInfoLiveData, which AboutFragment
 * observes.
 */
package com.fenvonia.trucpal.module.tabme

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.UpdateInfo
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.AppModel

class AboutViewModel : BaseViewModel() {

    @AutoInject
    val appModel = AppModel()

    val updateInfoLiveData = MutableLiveData<UpdateInfo>()

    fun checkUpdate() {
        RetrofitCall<UpdateInfo>(lifecycleOwner, this) {
            api {
                appModel.getUpdateInfo()
            }
            success {
                // A null response is dropped, so observers are not notified and the fragment shows
                // nothing.
                it?.let {
                    updateInfoLiveData.value = it
                }
            }
        }
    }
}
