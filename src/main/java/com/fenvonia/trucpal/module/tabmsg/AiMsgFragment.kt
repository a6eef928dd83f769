package com.fenvonia.trucpal.module.tabmsg

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.adapter.AiMsgAdapter
import com.fenvonia.trucpal.entity.MsgDto
import com.fenvonia.trucpal.entity.UnreadMsg
import com.fenvonia.trucpal.eventbus.OnRefreshPushMsgEvent
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.widget.BottomMarginItemDecoration
import com.fenvonia.trucpal.widget.HistoryDivider
import com.fenvonia.trucpal.widget.MarginDividerItemDecoration
import com.fenvonia.trucpal.widget.TitleBar
import com.fenvonia.trucpal.widget.emptylayout.AllMsgEmptyView
import com.fenvonia.trucpal.widget.emptylayout.EmptyLayout
import com.fenvonia.trucpal.widget.emptylayout.IEmptyView
import com.fenvonia.trucpal.widget.emptylayout.ViewFactory

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiMsgFragment : MsgListFragment<MsgDto, AiMsgAdapter, AiMessageViewModel, AiMessageViewModel>() {

    companion object {
        /**
         * The list is stored in the arguments under the "dataList" key.
         */
        fun newInstance(dataList:ArrayList<UnreadMsg>): AiMsgFragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList("dataList",dataList)
            val fragment = AiMsgFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built on the first non-empty unread id, then reused and only repositioned.
     */
    var itemDivider:HistoryDivider?=null
    override fun onItemClick(entity: MsgDto, position: Int) {
        // Items with no linkDataVO or no url ignore taps.
        val url = entity.linkDataVO?.url ?: return
        if (url.startsWith("trucpal://native/")) {
            Router.navigate(mContext, url)
        } else {

            ImproveWebViewActivity.show(mContext, url)
        }
    }

    /**
     * The adapter is created on first access and kept for the fragment's lifetime.
     */
    private val mAdapterDelegate: Lazy<AiMsgAdapter> = lazy {
        AiMsgAdapter()
    }
    override fun getMAdapter(): AiMsgAdapter {
        return mAdapterDelegate.value
    }

    /**
     * The 1dp line uses bottom gravity, so it sits over the lower edge of the title bar inside the
     * FrameLayout.
     */
    override fun onHeaderInit(header: FrameLayout) {
        val titleBar = LinearLayout(mContext)
        titleBar.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        titleBar.orientation = LinearLayout.VERTICAL
        val titleBarView = TitleBar(mContext)
        titleBarView.layoutParams =  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleBarView.setOnBackClickListener {
            mContext.onBackPressed()
        }
        titleBarView.fullScreen(true)
        titleBarView.setTitle("智能助手")
        titleBar.addView(titleBarView)
        header.addView(titleBar)

        val bottomLine = View(mContext)
        var lp =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.getDp().toInt()
            )
        lp.gravity = Gravity.BOTTOM
        bottomLine.layoutParams = lp
        bottomLine.setBackgroundColor(Color.parseColor("#F4F6F8"))
        header.addView(bottomLine)
    }

    override fun createListDataProvider(): AiMessageViewModel {

        return getViewModel()
    }

    override fun customEmptyLayout(): EmptyLayout {
        // Assigns the shared emptyLayout field; reload calls onRefresh, and the height comes from
        // emptyLayoutHeight.
        emptyLayout = EmptyLayout(mContext){
            factory {
                object:ViewFactory(mContext){
                    override fun createEmptyView(): IEmptyView {
                        return AllMsgEmptyView(mContext)
                    }

                }

            }
            onReload { onRefresh() }
        }
        emptyLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,emptyLayoutHeight())
        return emptyLayout
    }

    private val viewModelDelegate: Lazy<AiMessageViewModel> = lazy {
        // ViewModelProvider(this) scopes the view model to this fragment, and the lifecycle owner
        // is set only once, at creation.
        ViewModelProvider(this).get(AiMessageViewModel::class.java).apply {
            setLifecycleOwner(this@AiMsgFragment)
        }
    }
    override val viewModel: AiMessageViewModel get() {
        return viewModelDelegate.value
    }

    override fun onDataListGet(dataList: List<MsgDto>, pageNo: Int, fromCache: Boolean, total: Int) {
        // When refreshing into a non-empty list, only prepend messages that aren't shown yet
        if (getViewModel().isRefresh() && mAdapter.data.isNotEmpty()) {
            // removeAll compares with MsgDto equality. For example, if the adapter holds [A, B]
            // and the page is [C, A], only [C] is inserted at index 0.
            val copy = dataList.toMutableList()
            copy.removeAll(mAdapter.data)
            if (copy.isNotEmpty()) {
                mAdapter.addData(0,copy)
            }
        } else {
            super.onDataListGet(dataList,pageNo,fromCache,total)
            // For example, with total 25 and 25 items held after this page, load-more is ended
            // with true.
            if (mAdapter.data.size >= total) {
                mAdapter.loadMoreModule.loadMoreEnd(true)
            }
        }
    }

    override fun layoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext,
            RecyclerView.VERTICAL,true).apply {
            stackFromEnd = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter.loadMoreModule.loadMoreView
        // Pull-to-refresh is off, so refreshes come only from the event or the empty view's
        // reload.
        viewDataBinding.refreshLayout.isEnabled = false
        mRootView.setBackgroundColor(Color.parseColor("#f9f9f9"))
        viewDataBinding.recyclerview.addItemDecoration(
            BottomMarginItemDecoration(16.getDp().toInt()))
        viewDataBinding.recyclerview.addItemDecoration(MarginDividerItemDecoration(16.getDp().toInt(),0,14.getDp(),false))
        // A transparent empty view lets the root's background color show through.
        emptyLayout.setBackgroundColor(0)
        getViewModel().lastUnreadMsgId.observe( viewLifecycleOwner) { msgId ->
            if (msgId.isNullOrEmpty()) {
                if(itemDivider!=null){
                    viewDataBinding.recyclerview.removeItemDecoration(itemDivider!!)
                }
            } else {
                // Gives -1 when no loaded message has this id.
                val itemPosition = getMAdapter().data.indexOfFirst {
                    it.id == msgId
                }
                if(itemDivider==null){
                    itemDivider = HistoryDivider(mContext,itemPosition, "以上为历史消息")
                }
                itemDivider?.run {
                    position = itemPosition
                    // Removing before adding keeps a single instance of the decoration and makes
                    // the list redraw with the new position.
                    viewDataBinding.recyclerview.removeItemDecoration(this)
                    viewDataBinding.recyclerview.addItemDecoration(this)
                }

            }
        }
    }

    override fun getDelay(): Long
        = 300

    override fun onResume() {
        super.onResume()
        // This page name pairs with onPageEnd in onPause, so visits are timed per resume.
        MobclickAgent.onPageStart("智能消息列表")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("智能消息列表")
    }

    /**
     * Delivered on the main thread, so the refresh starts from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadMsgData(event: OnRefreshPushMsgEvent) {
       getViewModel().refreshData()
    }
}
