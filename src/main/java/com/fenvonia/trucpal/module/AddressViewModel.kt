/*
 * Fetches the district entries under a parent code through appModel and hands them to the caller's
 * callbacks, with no loading dialog shown.
 */
package com.fenvonia.trucpal.module

import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.DistrictEntity
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.AppModel

class AddressViewModel : BaseViewModel() {

    @AutoInject
    val appModel = AppModel()

    /**
     * 获取省市区信息
     */
    fun loadDistrict(
        parentCode: String,
        success: (List<DistrictEntity>) -> Unit,
        fail: () -> Unit
    ) {
        // RetrofitCall is bound to the lifecycle owner and to this view model, and its api block
        // supplies the request to run.
        RetrofitCall<List<DistrictEntity>>(getLifecycleOwner(), this) {
            api {
                appModel.getDistrict(parentCode)
            }
            showDialog {
                false
            }
            success {
                // A null body is dropped without a word, so neither success nor fail runs in that
                // case.
                if (it != null) {
                    success(it)
                }
            }
            fail { _, _, _, _ ->
                fail()
            }
        }
    }
}
