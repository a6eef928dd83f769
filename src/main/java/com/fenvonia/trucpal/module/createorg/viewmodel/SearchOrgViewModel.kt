/*
 * Runs a debounced fuzzy search for organisations by name, with paging. Each search cancels the
 * pending job, waits 500 ms and then fetches page 1 with five records per page. It reports the
 * outcome as an Int code from the companion object through requestStatus. loadMoreData reuses the
 * stored keyword and page, so it relies on a search having set them first.
 */
package com.fenvonia.trucpal.module.createorg.viewmodel

import androidx.lifecycle.MutableLiveData
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.core.BaseViewModel
import com.fenvonia.trucpal.entity.ListObjWrapper3
import com.fenvonia.trucpal.entity.ParamsCreateCompanyOrgEntity
import com.fenvonia.trucpal.entity.SearchEntity
import com.fenvonia.trucpal.ext.RetrofitCall
import com.fenvonia.trucpal.model.OrgModel
import com.fenvonia.trucpal.model.UserSystemModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchOrgViewModel:BaseViewModel() {

    /**
     * Observers first get ON_SEARCHING, then a result code or a failure code.
     */
    val requestStatus = MutableLiveData<Int>()
    var keyword: String = ""
    var page = 1
    var hasNextPage = false
    val mItems = ArrayList<SearchEntity>()
    val mLikeList = ArrayList<SearchEntity>()
    @AutoInject
    val orgModel = OrgModel()
    @AutoInject
    val userSystemModel = UserSystemModel()
    /**
     * Keeps the pending search so that the next call can cancel it.
     */
    var job: Job? = null
    var entity:ParamsCreateCompanyOrgEntity? = null


    fun doDisSearchOrg(name: String){
        this.keyword = name
        // A new keyword always restarts paging at page 1.
        page =1
        requestStatus.value = ON_SEARCHING
        job?.cancel()
        job = launch {
            // debounce: wait before querying so rapid input only triggers the last search
            delay(500)
            if (job?.isCancelled == true) {
                return@launch
            }
            RetrofitCall(lifecycleOwner, this) {
                networkError { requestStatus.value = NETWORK_ERROR }
                api { userSystemModel.fuzzyQueryEntityByName(keyword, page, 5) }
                success {
                    val datas = it?.records ?: emptyList()
                    // A full page of five counts as having more. If there are exactly five
                    // matches, this is still true, and the next load-more returns an empty list.
                    hasNextPage = datas.size == 5
                    if (datas.isEmpty()){
                        // mItems is left as it was, so earlier results stay in the list.
                        requestStatus.value = HANDLER_ZERO_RESULT
                    }else{
                        mItems.clear()
                        mItems.addAll(datas)
                        requestStatus.value = HANDLER_BLUR_RESULT
                    }
                }
                showToast { false }
                showDialog { false }
                fail { code, data, msg, throwable ->
                    requestStatus.value = ON_SEARCH_FAIL
                }
            }


        }
    }

    fun loadMoreData(block: (List<SearchEntity>, page: Int, hasMore: Boolean) -> Unit) {
        // The page is advanced only once the next page has arrived, so a failed load-more asks for
        // the same page again.
        RetrofitCall(lifecycleOwner, this) {
            api { userSystemModel.fuzzyQueryEntityByName(keyword, page + 1, 5) }
            success {
                page += 1
                val datas = it?.records ?: emptyList()
                // Uses the same full-page rule as the search. The first load-more passes page 2 to
                // the callback.
                block.invoke(datas, page, (it?.records?.size ?: 0) == 5)
            }
            showToast { false }
            showDialog { false }
        }
    }

    companion object {
        const val NETWORK_ERROR = 1
        const val ON_SEARCHING = 2 //正在搜索
        const val ON_SEARCH_FAIL = 3 //搜索失败
        const val HANDLER_BLUR_RESULT = 4 //处理模糊搜索的结果
        const val HANDLER_ZERO_RESULT = 6 //返回零长度
    }
}
