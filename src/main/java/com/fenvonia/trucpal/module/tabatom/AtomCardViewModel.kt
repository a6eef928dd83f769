/*
 * Loads a paged list of atom cards for one fleet, filtered by keyword and atom type, and passes
 * each page to the list view. Keyword searches are debounced, so each new keyword cancels the
 * pending search and refreshes after 200 ms.
 */
package com.fenvonia.trucpal.module.tabatom

import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseListDataViewModel
import com.fenvonia.trucpal.entity.AtomCard
import com.fenvonia.trucpal.entity.FleetSimpleEntity
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.interf.IListView
import com.fenvonia.trucpal.model.AtomModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AtomCardViewModel : BaseListDataViewModel<AtomCard, IListView<AtomCard>>() {
    /**
     * Must be assigned before loadData runs, because reading an unset lateinit property throws.
     */
    lateinit var fleet: FleetSimpleEntity
    private var searchJob: Job? = null
    var keyword: String = ""

    @AutoInject
    val atomModel: AtomModel = AtomModel()
    var atomType: String = ""

    fun performKeywordSearch(keyword: String) {
        this.keyword = keyword
        // Cancelling the earlier job means typing three letters 100 ms apart sends one request,
        // for the last keyword.
        searchJob?.cancel()
        searchJob = launch {
            // 关键字改变之后，等待0.2s时间后再进行最终获取数据的操作，避免用户一顿输入而导致频繁进行
            // 无意义的接口请求
            delay(200)
            if (this.isActive) {
                refreshData()
            }
        }
    }

    override fun loadData() {
        RetrofitCall(lifecycleOwner, this) {
            api {
                atomModel.getAtomCardList(keyword, fleet, atomType, pageNo, pageSize)
            }
            success {
                // A null result leaves the view unchanged.
                it?.let {
                    view?.onDataListGet(it.list, pageNo, true, it.total)
                }
            }
            // Every failure goes to onLoadMoreFail, whatever its error details.
            fail { _, _, _, _ ->
                onLoadMoreFail()
            }
        }
    }
}
