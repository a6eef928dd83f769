/*
 * Shows a message-center screen that lists conversations from HistoryMsgViewModel, under a header
 * built in code with a title, a notice banner and a back button. Tapping a row marks it read
 * through the view model, redraws that row and swaps in HistoryAllMsgFragment for that
 * conversation. The list reloads when an OnRefreshPushMsgEvent arrives and on each resume that
 * follows a pause, which hasBeenPauseEver tracks. Load-more is switched off after every delivered
 * page.
 */
package com.fenvonia.trucpal.module.tabmsg

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.adapter.HistoryMsgAdapter
import com.fenvonia.trucpal.core.RecyclerViewFragment
import com.fenvonia.trucpal.entity.ConversationBean
import com.fenvonia.trucpal.eventbus.OnRefreshPushMsgEvent
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.module.tabhome.HistoryMsgViewModel
import com.fenvonia.trucpal.utils.StatusBarUtil
import com.fenvonia.trucpal.widget.MediumBoldTextView
import com.fenvonia.trucpal.widget.emptylayout.EmptyLayout
import com.fenvonia.trucpal.widget.emptylayout.IEmptyView
import com.fenvonia.trucpal.widget.emptylayout.MsgEmptyView
import com.fenvonia.trucpal.widget.emptylayout.ViewFactory
import me.jessyan.autosize.utils.ScreenUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryMsgFragment : RecyclerViewFragment<ConversationBean, HistoryMsgAdapter, HistoryMsgViewModel, HistoryMsgViewModel>() {
    /**
     * Set in onPause and cleared on the next onResume, so the first resume after creation does not
     * trigger an extra refresh.
     */
    var hasBeenPauseEver = false

    private val adapter by lazy { HistoryMsgAdapter() }
    override fun getMAdapter() = adapter
    /**
     * Scoped to this fragment through ViewModelProvider; lifecycleOwner is assigned on first
     * access, before any load can use it.
     */
    override val viewModel: HistoryMsgViewModel by lazy {
        ViewModelProvider(this).get(HistoryMsgViewModel::class.java).also { it.lifecycleOwner = this }
    }

    override fun onItemClick(entity: ConversationBean, position: Int) {
        // The read state is changed before notifyItemChanged so that the redrawn row shows it;
        // position indexes into the adapter's current list.
        viewModel.onReadStatus(mAdapter.getItem(position))
        mAdapter.notifyItemChanged(position)
        mContext.swapContentFragment(HistoryAllMsgFragment.newInstance(entity))
    }

    /**
     * The same view model instance acts as the list data provider, so one object both loads and
     * holds the conversations.
     */
    override fun createListDataProvider(): HistoryMsgViewModel {
        return viewModel
    }

    override fun getDelay(): Long {
        return 300L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.refreshLayout.setBackgroundColor(Color.parseColor("#F3F6FB"))
        emptyLayout.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun customEmptyLayout(): EmptyLayout {
        // Replaces the default empty view with MsgEmptyView, and a reload from the empty state
        // runs onRefresh.
        emptyLayout = EmptyLayout(mContext) {
            factory {
                object : ViewFactory(mContext) {
                    override fun createEmptyView(): IEmptyView {
                        return MsgEmptyView(this@HistoryMsgFragment.mContext)
                    }
                }
            }
            onReload { onRefresh() }
        }
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            emptyLayoutHeight()
        )
        emptyLayout.layoutParams = params
        return emptyLayout
    }

    override fun onHeaderInit(header: FrameLayout) {
        // Top padding equal to the status-bar height keeps the header content below the status
        // bar, which onResume switches to light mode.
        header.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)

        //1 header
        val head = LinearLayout(mContext)
        head.orientation = LinearLayout.VERTICAL
        head.addView(MediumBoldTextView(mContext).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 44.dp.toInt())
            gravity = Gravity.CENTER
            textSize = 18f
            setTextColor(resources.getColor(R.color.black_2121))
            text = "消息中心"
        })
        head.addView(TextView(mContext).apply {
            setPadding(0, 8.dp.toInt(), 0, 8.dp.toInt())
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            setBackgroundColor(Color.parseColor("#FFF4F0"))
            gravity = Gravity.CENTER
            textSize = 12f
            setTextColor(Color.parseColor("#F93C00"))
            text = "公告：历史消息仅展示3个月，3个月后将无法查看"
        })
        // The title column is added first and the back icon second, so in the FrameLayout the icon
        // draws on top of the 44dp title row at its top-left corner.
        header.addView(head)

        //2 back
        header.addView(ImageView(mContext).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 44.dp.toInt())
            setPadding(16.dp.toInt(), 0, 16.dp.toInt(), 0)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageResource(R.mipmap.nav_icon_back)
            setBackgroundResource(R.drawable.blue_ripple)
            setOnClickListener {
                mContext.onBackPressed()
            }
        })
    }

    override fun onDataListGet(dataList: List<ConversationBean>, pageNo: Int, fromCache: Boolean, total: Int) {
        super.onDataListGet(dataList, pageNo, fromCache, total)
        // Set after the base handler has run, so the final state for each delivered page has
        // load-more turned off.
        mAdapter.loadMoreModule.isEnableLoadMore = false
    }

    /**
     * EventBus calls this on the main thread for each posted OnRefreshPushMsgEvent, and the list
     * is refreshed right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadMsgData(event: OnRefreshPushMsgEvent) {
        viewModel.refreshData()
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.setLightMode(mContext)
        // Only a resume that follows a pause reloads, and the flag is reset first so that one
        // pause yields one refresh.
        if (hasBeenPauseEver) {
            hasBeenPauseEver = false //归位
            viewModel.refreshData()
        }
    }

    override fun onPause() {
        super.onPause()
        hasBeenPauseEver = true
    }

}
