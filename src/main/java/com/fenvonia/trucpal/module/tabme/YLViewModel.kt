/*
 * Fetches a UnionPay payment-password page URL and reports the result through two LiveData fields:
 * the URL on success, or a true flag on failure.
 */
package com.fenvonia.trucpal.module.tabme

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.YLPaySettingDto
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.UserSystemModel

class YLViewModel : BaseViewModel() {

    // 跳转的url地址
    val modifyUrl = MutableLiveData<String>()

    // 失败
    val failed = MutableLiveData<Boolean>()

    @AutoInject
    val userSystemModel = UserSystemModel()

    /**
     * 银联设置 支付密码
     * @param jumpType "2" 跳转到修改密码，其他跳转到重置密码
     */
    fun getTargetUrl(jumpType: String) {
        RetrofitCall<YLPaySettingDto>(lifecycleOwner, this) {
            // "2" selects the update-password call. Any other value, including an empty one,
            // selects the reset call.
            api { if (jumpType == "2") userSystemModel.getUpdatePwdUrl() else userSystemModel.getResetPwdUrl() }
            showDialog { false }
            // jumpUrl is read with a safe call, so a null dto posts null to observers.
            success { dto ->
                modifyUrl.value = dto?.jumpUrl
            }
            // All four failure arguments are ignored. The shown code only ever sets this flag to
            // true and never clears it.
            fail { _, _, _, _ ->
                failed.value = true
            }
        }
    }
}
