/*
 * Backs a recharge screen by loading fee rates, placing an order and checking that order's state.
 * Each request runs through RetrofitCall tied to the view model's lifecycle owner. Only a non-null
 * makeOrder result sets orderMainId and posts to makeOrderResult, so checkOrderState needs a
 * successful order first.
 */
package com.fenvonia.trucpal.module.recharge

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.FeeRate
import com.fenvonia.trucpal.entity.MakeOrderResult
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.UserModel

class RechargeSurrogateViewModel : BaseViewModel() {
    val makeOrderResult = MutableLiveData<MakeOrderResult>()

    /**
     * 保存订单ID
     */
    var orderMainId: String? = null

    /**
     * Stays null until loadFeeRateList succeeds, so readers must handle null.
     */
    var feeRateList: List<FeeRate>? = null

    /**
     * 请求费率
     */
    fun loadFeeRateList() {
        RetrofitCall(lifecycleOwner, this) {
            api {
                userModel.getFeeRateList()
            }

            success {
                feeRateList = it
            }
        }
    }

    @AutoInject
    val userModel = UserModel()

    fun makeOrder(
        amount: Double,
        fee: Double,
        feeRate: Double,
        feeRateDataKey: String,
        payType: String,
        subAppId: String,
        onFail: () -> Unit
    ) {
        RetrofitCall(lifecycleOwner, this) {
            api {
                userModel.makeOrder(
                    amount,
                    fee,
                    feeRate,
                    feeRateDataKey,
                    payType,
                    subAppId
                )
            }

            success {
                // A null result is ignored, leaving the earlier orderMainId and LiveData value
                // unchanged.
                it?.let {
                    orderMainId = it.orderMainId
                    makeOrderResult.value = it
                }
            }

            showToast { false }

            // The four failure arguments are ignored, and onFail runs for every failure.
            fail { _, _, _, _ ->
                onFail.invoke()
            }
        }
    }

    fun checkOrderState() {
        RetrofitCall(lifecycleOwner, this) {
            api {
                // Before any successful order the ID is null, and an empty string is sent instead.
                userModel.checkOrderState(orderMainId ?: "")
            }

            success {

            }
        }
    }
}
