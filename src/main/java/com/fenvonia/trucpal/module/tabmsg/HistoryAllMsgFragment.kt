/*
 * Lists the messages of one old-version conversation category, with the category passed as a
 * parcelable argument. The title bar is named after the category. Tapping a message that has a
 * link marks it read at once in the adapter and queues it in delayCommitList. It then opens the
 * link, either as an in-app route or in the web view. The queued reads are handed to the view
 * model in one batch when the screen pauses.
 */
package com.fenvonia.trucpal.module.tabmsg

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.adapter.HistoryAllMsgAdapter
import com.fenvonia.trucpal.core.RecyclerViewFragment
import com.fenvonia.trucpal.entity.ConversationBean
import com.fenvonia.trucpal.entity.MsgEntity
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.utils.CustomUtils
import com.fenvonia.trucpal.widget.TitleBar

/**
 * Messages of one old-version conversation category (HistoryMessageViewModel).
 */
class HistoryAllMsgFragment :
    RecyclerViewFragment<MsgEntity, HistoryAllMsgAdapter, HistoryMessageViewModel, HistoryMessageViewModel>() {

    companion object {
        fun newInstance(conversation: ConversationBean?): HistoryAllMsgFragment {
            return HistoryAllMsgFragment().apply {
                // A null conversation is stored as-is; the view model then falls back to an empty
                // ConversationBean.
                arguments = Bundle().apply { putParcelable("conversation", conversation) }
            }
        }
    }

    private val adapter by lazy { HistoryAllMsgAdapter() }

    override fun getMAdapter() = adapter

    override val viewModel: HistoryMessageViewModel by lazy {
        ViewModelProvider(this).get(HistoryMessageViewModel::class.java).apply {
            setLifecycleOwner(this@HistoryAllMsgFragment)
            // Runs on first access of viewModel; onHeaderInit reads conversationEntity for the
            // title.
            conversationEntity = arguments?.getParcelable<ConversationBean>("conversation") ?: ConversationBean()
        }
    }

    override fun createListDataProvider() = viewModel

    override fun onHeaderInit(header: FrameLayout) {
        header.addView(TitleBar(mContext).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setOnBackClickListener { this@HistoryAllMsgFragment.mContext.onBackPressed() }
            fullScreen(true)
            setTitle(CustomUtils.msgTitle(viewModel.conversationEntity.msgFirstCategory))
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRootView.setBackgroundColor(Color.parseColor("#F3F6FB"))
        emptyLayout.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onItemClick(entity: MsgEntity, position: Int) {
        val url = entity.detailLinkUrl
        // Rows without a link do nothing, not even get marked read.
        if (url.isNullOrEmpty()) return
        // A row already read is neither queued again nor redrawn.
        if (!entity.hasRead) {
            entity.hasRead = true
            mAdapter.delayCommitList.add(entity)
            mAdapter.notifyItemChanged(position)
        }
        // Links with this prefix go to Router; every other link opens in the web view.
        if (url.startsWith("trucpal://native/")) {
            Router.navigate(mContext, url)
        } else {
            ImproveWebViewActivity.show(mContext, url)
        }
    }

    /**
     * The rows read on this screen are stored when it is left.
     */
    override fun onPause() {
        super.onPause()
        if (mAdapter.delayCommitList.isNotEmpty()) {
            // The view model gets a copy, because the queue is cleared on the next line.
            viewModel.updateLocalReadStatus(ArrayList(mAdapter.delayCommitList))
            mAdapter.delayCommitList.clear()
        }
    }
}
