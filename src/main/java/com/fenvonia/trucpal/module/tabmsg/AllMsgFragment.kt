package com.fenvonia.trucpal.module.tabmsg

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.adapter.AllMsgAdapter
import com.fenvonia.trucpal.entity.MsgDto
import com.fenvonia.trucpal.entity.UnreadMsg
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.widget.HistoryDivider
import com.fenvonia.trucpal.widget.TitleBar
import com.fenvonia.trucpal.widget.TopMarginItemDecoration
import com.fenvonia.trucpal.widget.dialog.SenderPopWindow
import com.fenvonia.trucpal.widget.emptylayout.AllMsgEmptyView
import com.fenvonia.trucpal.widget.emptylayout.EmptyLayout
import com.fenvonia.trucpal.widget.emptylayout.ViewFactory
import com.fenvonia.trucpal.widget.emptylayout.IEmptyView

class AllMsgFragment: MsgListFragment<MsgDto, AllMsgAdapter, MessageViewModel, MessageViewModel>() {

    companion object{
        fun newInstance(entity: UnreadMsg): AllMsgFragment {
            val data = Bundle().apply {
                putParcelable("entity", entity)
            }
            return AllMsgFragment().apply {
                arguments = data
            }
        }
    }
    var typeLayout: View? = null
    var tvLabel: TextView? = null
    var itemDivider: HistoryDivider? = null

    private val lazyPop = lazy {
        SenderPopWindow(mContext, viewModel.filter.value ?: arrayListOf()){ id , name->
            viewModel.setSender(id)
            tvLabel?.text = name
            viewModel.refreshData()
        }
    }

    override fun onHeaderInit(header: FrameLayout) {
        val entity = arguments?.getParcelable<UnreadMsg>("entity")

        val layout = LinearLayout(mContext)

        layout.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)


        layout.orientation = LinearLayout.VERTICAL

        val bar = TitleBar(mContext)
        bar.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        bar.setOnBackClickListener {
            mContext.onBackPressed()
        }

        bar.fullScreen(true)
        bar.setTitle(entity?.source)

        layout.addView(bar)

        if (!entity?.searchContent.isNullOrEmpty()) {
            this.typeLayout = layoutInflater.inflate(R.layout.layout_msg_pop, header, false)
            this.tvLabel = this.typeLayout?.findViewById(R.id.tvLabel)
            tvLabel?.text = entity?.searchContent

            this.typeLayout?.findViewById<View>(R.id.tvFilter)?.setOnClickListener {
                lazyPop.value.show(this.typeLayout!!)
            }
            layout.addView(this.typeLayout)
        }

        header.addView(layout)

        val divide = View(mContext)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(1).toInt())
        layoutParams.gravity = Gravity.BOTTOM
        divide.layoutParams = layoutParams
        divide.setBackgroundColor(Color.parseColor("#F4F6F8"))
        header.addView(divide)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.refreshLayout.isEnabled = true
        mRootView.setBackgroundColor(Color.parseColor("#f9f9f9"))
        viewDataBinding.recyclerview.addItemDecoration(TopMarginItemDecoration(getDp(8).toInt()))
        this.emptyLayout.setBackgroundColor(Color.TRANSPARENT)
        viewModel.filter.observe(viewLifecycleOwner){
            if(typeLayout != null && lazyPop.isInitialized()){
                lazyPop.value.setData(it)
            }
        }

        viewModel.lastUnreadMsgId.observe(viewLifecycleOwner){
            if(it.isNullOrEmpty()){
                this.itemDivider?.let { div->
                    viewDataBinding.recyclerview.removeItemDecoration(div)
                }
                return@observe
            }
            val index = mAdapter.data.indexOfFirst { dto-> dto.id == it }
            if(this.itemDivider == null){
                this.itemDivider = HistoryDivider(mContext , index)
            }
            this.itemDivider?.position = index
            viewDataBinding.recyclerview.run {
                removeItemDecoration(itemDivider!!)
                addItemDecoration(itemDivider!!)
            }
        }
        viewModel.loadFilter()
    }

    override fun getMAdapter() = adapter

    private val adapter: AllMsgAdapter by lazy {
        AllMsgAdapter {
            viewModel.delMsg(it) { dto->
                if(dto != null){
                    if(mAdapter.data.lastOrNull()?.id != dto.id){
                        mAdapter.addData(dto)
                    }
                }
                val currentIndex = mAdapter.data.indexOf(it)
                mAdapter.remove(it)
                if(viewModel.lastUnreadMsgId.value == it.id){
                    viewModel.lastUnreadMsgId.value = mAdapter.data.getOrNull(currentIndex)?.id
                }
                if(mAdapter.data.size == 0)
                    emptyLayout.setErrorUI(ViewFactory.TYPE_EMPTY)
            }
        }
    }

    override fun createListDataProvider(): MessageViewModel {
        return viewModel
    }

    override fun customEmptyLayout(): EmptyLayout {
        this.emptyLayout = EmptyLayout(mContext) {
            factory {
                object: ViewFactory(mContext){
                    override fun createEmptyView(): IEmptyView {
                        return AllMsgEmptyView(mContext)
                    }

                }
            }
            onReload {
                this@AllMsgFragment.onRefresh()
            }
        }
        this.emptyLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,emptyLayoutHeight())
        return this.emptyLayout
    }

    override val viewModel : MessageViewModel by lazy {
        ViewModelProvider(this).get(MessageViewModel::class.java).apply {
            this.setLifecycleOwner(this@AllMsgFragment)
        }
    }

    override fun onDataBinding() {
        super.onDataBinding()
        viewModel.setConversationEntity(arguments?.getParcelable("entity")!!)
    }

    override fun getDelay(): Long {
        return 300L
    }

    override fun onItemClick(entity: MsgDto, position: Int) {
        val url = entity.linkDataVO?.url ?: return
        if(url.startsWith("trucpal://native/")){
            Router.navigate(mContext , url)
        } else {
            ImproveWebViewActivity.show(mContext , url)
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("消息Tab")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("消息Tab")
    }
}
