package com.fenvonia.trucpal.interf

/**
 * Data provider interface.
 */
interface IListDataProvider<M, V: IListView<M>> {
    /**
     * Action when data needs to be refreshed manually.
     */
    fun refreshData()
    /**
     * Action when data needs to be loaded manually.
     */
    fun loadData()
    /**
     * Action when more data needs to be loaded.
     */
    fun loadMoreData()
    /**
     * Return the page size of the data.
     */
    fun getPageSize(): Int
    /**
     * Set a reference of View interface.
     */
    fun setListView(view: V)
}
