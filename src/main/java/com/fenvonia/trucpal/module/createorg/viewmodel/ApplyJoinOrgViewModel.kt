/*
 * Fetches pages of join-organisation application records filtered by audit status and sends new
 * join requests. Each page goes from the UserSystemModel call to the attached list view. A
 * submitted request's returned record is published through requestStatus for observers.
 */
package com.fenvonia.trucpal.module.createorg.viewmodel

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseListDataViewModel
import com.fenvonia.trucpal.entity.ApplyRecord
import com.fenvonia.trucpal.entity.ListObjWrapper3
import com.fenvonia.trucpal.entity.SearchEntity
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.interf.IListView
import com.fenvonia.trucpal.model.UserSystemModel

class ApplyJoinOrgViewModel : BaseListDataViewModel<ApplyRecord, IListView<ApplyRecord>>() {
    var entity: SearchEntity? = null
    var auditStatus = ""

    @AutoInject
    private val userSystemModel = UserSystemModel()

    val requestStatus = MutableLiveData<ApplyRecord>()

    companion object {
        const val APPLY_JOIN_ORG_SUCCESS = 1
    }

    fun doApplyAddOrg(remark: String) {
        RetrofitCall<ApplyRecord>(lifecycleOwner, this) {
            // entity and its mainId must both be set before this runs, or the !! unwrap throws.
            api { userSystemModel.joinOrgGroup(remark, entity!!.mainId!!) }
            success { data ->
                requestStatus.value = data
            }
        }
    }

    override fun loadData() {
        RetrofitCall<ListObjWrapper3<ApplyRecord>>(lifecycleOwner, this) {
            // auditStatus is sent unchanged, with the base class's current pageNo and pageSize.
            api { userSystemModel.loadApplyRecord(auditStatus, pageNo, pageSize) }
            success { d ->
                d?.run {
                    view?.onDataListGet(
                        records, pageNo, false, total
                    )
                }
            }
            // Any failure is reported through onLoadMoreFail.
            fail { _, _, _, _ ->
                onLoadMoreFail()
            }
        }
    }
}
