/*
 * Loads the tax service entries of one fleet through FinanceTaxModel and hands the whole list to
 * the list view in one call; fleet should be set before loadData runs.
 */
package com.fenvonia.trucpal.module.tabatom

import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseListDataViewModel
import com.fenvonia.trucpal.entity.FinanceTaxServiceEntity
import com.fenvonia.trucpal.entity.FleetSimpleEntity
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.interf.IListView
import com.fenvonia.trucpal.model.FinanceTaxModel

/**
 * 税务信息
 */
class FinanceTaxServiceViewModel : BaseListDataViewModel<FinanceTaxServiceEntity,
        IListView<FinanceTaxServiceEntity>>() {

    var fleet : FleetSimpleEntity ?= null

    @AutoInject
    private val financeTaxModel = FinanceTaxModel()

    override fun loadData() {
        RetrofitCall<List<FinanceTaxServiceEntity>>(this.getLifecycleOwner(), this@FinanceTaxServiceViewModel) {
            api {
                // A null fleet or a null id sends an empty string as the id.
                financeTaxModel.queryFleetFinanceTax(fleet?.entityMainId ?:"")
            }

            success {
                it ?: return@success
                // The list's own size is passed as the total count.
                getView()?.onDataListGet(it, getPageNo(), true, it.size)
            }

            fail { _, _, _, _ ->
                onLoadMoreFail()
            }
        }
    }
}
