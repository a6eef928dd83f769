/*
 * Loads the atom cards linked to one fleet's finance and tax records and hands the whole result to
 * the list view as one page. The caller sets fleet, and optionally idList, before loadData runs.
 */
package com.fenvonia.trucpal.module.tabatom

import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseListDataViewModel
import com.fenvonia.trucpal.entity.AtomCard
import com.fenvonia.trucpal.entity.FleetSimpleEntity
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.interf.IListView
import com.fenvonia.trucpal.model.FinanceTaxModel

/**
 * 云卡列表关联财税ViewModel
 */
class FinanceAtomCardViewModel : BaseListDataViewModel<AtomCard, IListView<AtomCard>>() {

    @AutoInject
    private val financeModel: FinanceTaxModel = FinanceTaxModel()

    /**
     * Must be assigned before loadData, or reading shortName throws because the property is
     * uninitialized.
     */
    lateinit var fleet: FleetSimpleEntity

    var idList: List<String>? = null//外来参数

    override fun loadData() {
        RetrofitCall<List<AtomCard>>(lifecycleOwner, this) {
            api {
                // A null shortName is sent as an empty string, and idList is passed on even when
                // null.
                financeModel.queryFleetFinanceTaxAtomCardList(fleet.shortName ?: "", idList)
            }
            success {
                it?.let {
                    // A null result skips the callback, so the view gets nothing. Otherwise the
                    // full list goes in as the current pageNo, with its size as the count.
                    view?.onDataListGet(it, pageNo, true, it.size)
                }
            }
            // Every failure is reported through onLoadMoreFail, whatever its arguments.
            fail { _, _, _, _ ->
                onLoadMoreFail()
            }
        }
    }
}
