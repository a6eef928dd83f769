/*
 * Builds the to-do message list and its header in code: a title bar, a two-tab status row and,
 * when sources were passed in, a scrolling row of source tabs. Tapping a tab writes its filter
 * into the view model, which is also the list provider, and then refreshes the list. Tapping an
 * item opens either an in-app route or a web page, and a push-refresh event reloads the data with
 * the current filters.
 */
package com.fenvonia.trucpal.module.tabmsg

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.adapter.TodoMsgAdapter
import com.fenvonia.trucpal.entity.MsgDto
import com.fenvonia.trucpal.entity.UnreadMsg
import com.fenvonia.trucpal.eventbus.OnRefreshPushMsgEvent
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.widget.TitleBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * To-do messages (TodoMessageViewModel): one source at a time, chosen from the sources passed in,
 * either pending (handleStatus "1") or handled.
 */
class TodoMsgFragment : MsgListFragment<MsgDto, TodoMsgAdapter, TodoMessageViewModel, TodoMessageViewModel>() {

    companion object {
        /**
         * The list is stored under "dataList", the same key `sources` reads it back from, so the
         * two keys must stay equal.
         */
        fun newInstance(dataList: ArrayList<UnreadMsg>): TodoMsgFragment {
            return TodoMsgFragment().apply {
                arguments = Bundle().apply { putParcelableArrayList("dataList", dataList) }
            }
        }
    }

    private val adapter by lazy { TodoMsgAdapter() }

    override fun getMAdapter() = adapter

    /**
     * The same instance is returned by createListDataProvider, so the filters set on it in the
     * header are the ones the list loads with.
     */
    override val viewModel: TodoMessageViewModel by lazy {
        ViewModelProvider(this).get(TodoMessageViewModel::class.java).apply {
            setLifecycleOwner(this@TodoMsgFragment)
        }
    }

    override fun createListDataProvider() = viewModel

    /**
     * Empty when there are no arguments or no list; then no source row is built and sourceCode
     * keeps the view model's own value.
     */
    private val sources by lazy { arguments?.getParcelableArrayList<UnreadMsg>("dataList") ?: arrayListOf() }

    override fun onHeaderInit(header: FrameLayout) {
        val layout = LinearLayout(mContext)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(TitleBar(mContext).apply {
            setOnBackClickListener { this@TodoMsgFragment.mContext.onBackPressed() }
            fullScreen(true)
            setTitle("待办消息")
        })
        val statusRow = LinearLayout(mContext)
        val statusTabs = listOf(tab("待处理"), tab("已处理"))
        statusTabs.forEachIndexed { index, tv ->
            tv.setOnClickListener {
                select(statusTabs, index)
                // The first tab (pending) maps to "1" and the second to "2". The value is copied
                // to the adapter so that items are drawn for the status being shown.
                viewModel.handleStatus = if (index == 0) "1" else "2"
                mAdapter.handleStatus = viewModel.handleStatus
                onRefresh()
            }
            // A width of 0 with weight 1 splits the row evenly between the two status tabs.
            statusRow.addView(tv, LinearLayout.LayoutParams(0, 44.dp.toInt(), 1f))
        }
        // Only the colour is set here; handleStatus keeps the view model's starting value until a
        // status tab is tapped.
        select(statusTabs, 0)
        layout.addView(statusRow)
        if (sources.isNotEmpty()) {
            val sourceRow = LinearLayout(mContext)
            val sourceTabs = sources.map { tab(it.source) }
            sourceTabs.forEachIndexed { index, tv ->
                tv.setOnClickListener {
                    select(sourceTabs, index)
                    // A source with a null sourceCode filters by "".
                    viewModel.sourceCode = sources[index].sourceCode ?: ""
                    onRefresh()
                }
                sourceRow.addView(tv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 40.dp.toInt()))
            }
            select(sourceTabs, 0)
            // The first source is preselected both in colour and in the filter, matching the
            // highlighted tab.
            viewModel.sourceCode = sources[0].sourceCode ?: ""
            // The source tabs wrap their text, so a long list scrolls sideways instead of being
            // squeezed.
            layout.addView(HorizontalScrollView(mContext).apply { addView(sourceRow) })
        }
        header.addView(layout)
    }

    private fun tab(text: String?) = TextView(mContext).apply {
        this.text = text
        gravity = Gravity.CENTER
        textSize = 14f
        setPadding(16.dp.toInt(), 0, 16.dp.toInt(), 0)
    }

    /**
     * Changes only colours: blue for the chosen tab and grey for the rest. The filter state lives
     * in the view model.
     */
    private fun select(tabs: List<TextView>, index: Int) {
        tabs.forEachIndexed { i, tv ->
            tv.setTextColor(Color.parseColor(if (i == index) "#1D6CFF" else "#666666"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRootView.setBackgroundColor(Color.parseColor("#f9f9f9"))
        emptyLayout.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun getDelay(): Long {
        return 300L
    }

    override fun onItemClick(entity: MsgDto, position: Int) {
        val url = entity.linkDataVO?.url ?: return
        if (url.startsWith("trucpal://native/")) {
            Router.navigate(mContext, url)
        } else {
            ImproveWebViewActivity.show(mContext, url)
        }
    }

    /**
     * Runs on the main thread and calls refreshData directly, with whatever status and source are
     * currently set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadMsgData(event: OnRefreshPushMsgEvent) {
        viewModel.refreshData()
    }
}
