/*
 * Drives a paged fleet list filtered by a search keyword and a province code, plus a separate load
 * of locate areas. Keyword changes go through a 200 ms debounce that ends in refreshData. loadData
 * reads keyword, provinceCode and the page number and size when it is called, and the area list is
 * published through locateAreaData.
 */
package com.fenvonia.trucpal.module.tabatom

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseListDataViewModel
import com.fenvonia.trucpal.entity.Fleet
import com.fenvonia.trucpal.entity.ListObjWrapper
import com.fenvonia.trucpal.entity.LocateArea
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.interf.IListView
import com.fenvonia.trucpal.model.AtomModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 车队列表ViewModel
 */
class FleetViewModel : BaseListDataViewModel<Fleet, IListView<Fleet>>() {
    /**
     * Holds the pending delayed refresh so that a newer keyword can cancel it.
     */
    private var searchJob: Job? = null


    private var keyword = ""

    var provinceCode = ""

    val locateAreaData = MutableLiveData<List<LocateArea>>()
    /**
     * Model
     */
    @AutoInject
    private val atomMode = AtomModel()

    fun performKeywordSearch(keyword: String) {
        this.keyword = keyword

        // debounce: restart the delayed refresh on every keyword change
        searchJob?.cancel()
        searchJob = launch{
            delay(200)
            // For example, typing "a" then "ab" within 200 ms cancels the first job, so only one
            // refresh runs, and it uses "ab".
            if (isActive) {
                refreshData()
            }
        }
    }

    override fun loadData() {
        RetrofitCall<ListObjWrapper<Fleet>>(this.getLifecycleOwner(), this@FleetViewModel) {
            api {
                atomMode.loadFleetList(keyword, provinceCode, getPageNo(), getPageSize())
            }

            success {
                it ?: return@success
                // The total comes from the wrapper, not from this page's size.
                getView()?.onDataListGet(it.list, getPageNo(), false, it.total)
            }

            fail { _, _, _, _ ->
                onLoadMoreFail()
            }
        }
    }

    fun loadLocateAreaData() {
        RetrofitCall<List<LocateArea>>(this.getLifecycleOwner(), this@FleetViewModel) {
            api {
                atomMode.loadLocateAreaList()
            }

            showToast { false }
            showDialog { false }
            success {
                it ?: return@success
                // postValue lets the result be set from a thread other than the main thread.
                locateAreaData.postValue(it)
            }
        }
    }
}
