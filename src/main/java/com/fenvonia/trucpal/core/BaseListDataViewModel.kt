/*
 * Keeps page-based list state for a bound list view. Refreshing resets the page to 1 and loading
 * more advances it, and both then call loadData, which subclasses override to fetch the current
 * page.
 */
package com.fenvonia.trucpal.core

import com.fenvonia.trucpal.interf.IListDataProvider
import com.fenvonia.trucpal.interf.IListView

/**
 * BaseViewModel指的是基于APP内的通用功能、数据封装、基础方法的抽象；
 * 适用于没有APP和Activity生命周期的对象；通常这样的ViewModel包含了好几个重复的获取列表数据的工作内容，而这些内容非常相似；因此抽象
 * 采用协程异步编程风格
 */
open class BaseListDataViewModel<M, V : IListView<M>> : BaseViewModel(),
    IListDataProvider<M, V> {

    var view: V? = null
        protected set

    var pageNo: Int = 1
        protected set

    @JvmName("viewOf")
    fun getView() = view

    @JvmName("pageNoOf")
    fun getPageNo() = pageNo

    val pageSize: Int
        @JvmName("pageSizeOf") get() = getPageSize()

    override fun setListView(view: V) {
        this.view = view
    }

    override fun getPageSize(): Int {
        // The default page size is 8 items.
        return 8
    }

    override fun loadData() {
    }

    override fun refreshData() {
        pageNo = 1
        loadData()
    }

    override fun loadMoreData() {
        // The page is incremented before loadData, so loadData reads the page it should fetch.
        pageNo++
        loadData()
    }

    fun onLoadMoreFail() {
        // Undoes a failed loadMoreData, clamped at 1. For example, page 3 becomes 2, and page 1
        // stays 1.
        pageNo = Math.max(1, --pageNo)
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the view so the cleared model no longer references it.
        view = null
    }
}
