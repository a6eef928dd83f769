/*
 * Provides a base for list screens. onViewCreated creates the data provider and wires the
 * adapter's item clicks, child clicks, pull-to-refresh and load-more to it, then attaches an
 * empty-state layout; lazyLoad starts the first load after an optional delay. The provider reports
 * back through the IListView callbacks. onDataListGet replaces or appends rows by page number and
 * switches load-more on or off against the total, while the progress, network and token callbacks
 * switch the empty layout's state. Subclasses supply the provider and adapter, and may override
 * the layout manager, header, empty layout and click hooks.
 */
package com.fenvonia.trucpal.core

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvonia.trucpal.core.databinding.FragmentBaseRecyclerViewBinding
import com.fenvonia.trucpal.interf.IListDataProvider
import com.fenvonia.trucpal.interf.IListView
import com.fenvonia.trucpal.widget.emptylayout.EmptyLayout
import com.fenvonia.trucpal.widget.emptylayout.ViewFactory

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *  @Description:
 *   各个baseFragment中使用BaseQuickAdapter
 */
abstract class RecyclerViewFragment<E, A : BaseQuickAdapter<E, BaseViewHolder>, P : IListDataProvider<E, IListView<E>>, VM : BaseViewModel>  : MVVMFragment<FragmentBaseRecyclerViewBinding,VM>(), IListView<E> {



    /**
     * Created in onViewCreated, and lazyLoad, refresh and load-more all call it, so none of them
     * may run before onViewCreated.
     */
    lateinit var dataProvider : P
    protected lateinit var emptyLayout: EmptyLayout

    @JvmName("emptyLayoutOf")
    protected fun getEmptyLayout() = emptyLayout

    override fun getLayoutId(): Int = R.layout.fragment_base_recycler_view


    override fun onDataBinding() {
        viewDataBinding.host = this@RecyclerViewFragment

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is created and given this view before any listener that calls it is
        // registered.
        dataProvider = createListDataProvider()
        dataProvider.setListView(this)
        onHeaderInit(viewDataBinding.flHeader)
        mAdapter.setOnItemClickListener{adapter,view,position ->
            val entity = mAdapter.getItem(position)!!
            onItemClick(entity, position)

        }
        mAdapter.setOnItemChildClickListener{adapter,view,position ->
            val entity = mAdapter.getItem(position)!!
            onItemChildClick(view,entity, position)
        }

        viewDataBinding.refreshLayout.setOnRefreshListener {
            dataProvider.refreshData()
        }

        addRecyclerViewHeader()

        // customEmptyLayout already assigns emptyLayout; assigning here also covers overrides that
        // only return a new instance.
        emptyLayout = customEmptyLayout()
        mAdapter.setEmptyView(emptyLayout)

        mAdapter.loadMoreModule.setOnLoadMoreListener { dataProvider.loadMoreData() }
        // Load-more stays off until onDataListGet finds fewer rows than the reported total.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        viewDataBinding.recyclerview.layoutManager = layoutManager()
        viewDataBinding.recyclerview.adapter = mAdapter

        //dataProvider.loadData()不在此处触发，改为在lazyLoad方法中调用
    }

    override fun lazyLoad() {
        mContext.launch {
            // The first load waits getDelay() milliseconds inside a coroutine launched on
            // mContext; the default delay is 0.
            delay(getDelay())
            dataProvider.loadData()
        }
    }

    /**
     * 创建数据提供者
     * @return P
     */
    protected abstract fun createListDataProvider() : P

    /**
     * 空布局容器高度
     * @return Int
     */
    open fun emptyLayoutHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * 自定义空布局容器
     * @return EmptyLayout
     */
    open fun customEmptyLayout(): EmptyLayout
    {
        emptyLayout = EmptyLayout(mContext) {
            factory { ViewFactory(mContext) }
            // Reload goes through onRefresh, which shows the loading state only while the list is
            // empty.
            onReload{ onRefresh()}
        }
        // The height comes from emptyLayoutHeight, which is MATCH_PARENT unless overridden.
        emptyLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyLayoutHeight())
        return emptyLayout
    }

    /**
     * 获取首次加载数据前的延迟时间
     * @return Long
     */
    open fun getDelay(): Long{
        return 0L
    }

    /**
     * 条目点击事件
     * @param entity E
     * @param position Int
     */
    open fun onItemClick(entity: E, position: Int){}

    /**
     * 条目子View点击事件
     * @param view View
     * @param entity E
     * @param position Int
     */
    open fun onItemChildClick(view: View, entity: E, position: Int){}

    /**
     *  RecyclerView添加header
     */
    open fun addRecyclerViewHeader(){

    }

    /**
     * 获取Adapter
     * @return A
     */
    abstract fun getMAdapter(): A

    protected val mAdapter: A
        /**
         * Each read calls getMAdapter(), so the listeners, empty view and RecyclerView set in
         * onViewCreated only reach one adapter if it returns the same instance every time.
         */
        @JvmName("mAdapter") get() = getMAdapter()


    override fun onDataListGet( dataList: List<E>, pageNo: Int, fromCache: Boolean, total: Int ) {
        viewDataBinding.refreshLayout.setRefreshing(false)
        // Page 1 or lower replaces the rows, and later pages append and close the load-more
        // spinner. For example, page 2 with 10 rows after 10 existing rows gives 20.
        if(pageNo <= 1){
            mAdapter.setList(dataList)
        }else{
            mAdapter.addData(dataList)
            mAdapter.loadMoreModule.loadMoreComplete()
        }
        // An empty result shows the empty state and ends load-more.
        if( mAdapter.data.size == 0){
            emptyLayout.setErrorUI(ViewFactory.TYPE_EMPTY)
            mAdapter.loadMoreModule.loadMoreEnd(false)
        }

        // With a total of 25 and 20 rows, load-more stays enabled; once 25 rows are present,
        // loadMoreEnd stops further requests.
        if(mAdapter.data.size >= total){
            mAdapter.loadMoreModule.loadMoreEnd(false)
        }else{
            mAdapter.loadMoreModule.isEnableLoadMore = true
        }
    }

    override fun showProgressDialog() {
        // The loading state is shown only when there are no rows, so refreshing a filled list
        // keeps its rows visible.
        if( mAdapter.data.size == 0){
            emptyLayout.setErrorUI(ViewFactory.TYPE_LOADING)
        }
    }

    override fun hideProgressDialog() {
        super.hideProgressDialog()
        viewDataBinding.refreshLayout.setRefreshing(false)
    }

    override fun showNetworkError() {
        super.showNetworkError()
        emptyLayout.setErrorUI(ViewFactory.TYPE_NETWORK_ERROR)
        // Marks a pending load-more as failed so it can be retried from the footer.
        mAdapter.loadMoreModule.loadMoreFail()
    }

    override fun showTokenInvalidDialog() {
        super.showTokenInvalidDialog()
        emptyLayout.setErrorUI(ViewFactory.TYPE_TOKEN_INVALID)
        mAdapter.setList(arrayListOf()) //token错误时清空数据刷新
    }

    /**
     * 空布局添加点击事件
     */
    open  fun onRefresh(){
        if( mAdapter.data.size == 0){
            emptyLayout.setErrorUI(ViewFactory.TYPE_LOADING)
        }
        dataProvider.refreshData()
    }


    open fun layoutManager() : RecyclerView.LayoutManager{
       // Gives a vertical linear list by default.
       return  LinearLayoutManager(mContext)
    }

    open fun onHeaderInit(header: FrameLayout) {
    }


}
