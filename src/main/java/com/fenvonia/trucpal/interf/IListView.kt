package com.fenvonia.trucpal.interf

/**
 * View interface for presentation.
 */
interface IListView<M> {
    /**
     * Action when a new data is got.
     */
    fun onDataListGet(dataList: List<M>, pageNo: Int, fromCache: Boolean, total: Int)
}
