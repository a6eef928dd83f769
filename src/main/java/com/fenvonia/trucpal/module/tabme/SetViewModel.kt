/*
 * Loads the substitute-pay count for the settings screen into sCount, which starts at 0.
 */
package com.fenvonia.trucpal.module.tabme

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.UserModel

class SetViewModel : BaseViewModel() {
    val sCount = MutableLiveData(0)

    @AutoInject
    val userModel = UserModel()

    fun loadSCount() {
        // Runs without a dialog or toast.
        RetrofitCall<Int>(this@SetViewModel.lifecycleOwner, viewModel = this@SetViewModel) {
            api {
                userModel.getSubstitutePayStatus()
            }
            showDialog { false }
            showToast { false }
            success {
                // A null result keeps the previous count.
                if (it != null) {
                    sCount.value = it
                }

            }
        }
    }
}
