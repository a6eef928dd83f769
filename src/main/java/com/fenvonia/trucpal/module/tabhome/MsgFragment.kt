/*
 * Lays out the message tab as a header with a title bar and a hidden to-do row, followed by the
 * list supplied by MsgViewModel. The view model's importantMsg fills the to-do row and drives the
 * tab badge by posting ShowMsgCountEvent. Tapping a source marks it read and opens that source's
 * messages in place of this screen. Data is reloaded on a push-refresh event and whenever the
 * fragment resumes after having paused.
 */
package com.fenvonia.trucpal.module.tabhome

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.adapter.HomeMsgAdapter
import com.fenvonia.trucpal.core.RecyclerViewFragment
import com.fenvonia.trucpal.entity.UnreadMsg
import com.fenvonia.trucpal.eventbus.OnRefreshPushMsgEvent
import com.fenvonia.trucpal.eventbus.ShowMsgCountEvent
import com.fenvonia.trucpal.ext.beautyDate
import com.fenvonia.trucpal.module.tabmsg.AllMsgFragment
import com.fenvonia.trucpal.module.tabmsg.TodoMsgFragment
import com.fenvonia.trucpal.widget.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The message tab (MsgViewModel): the to-do entry above one row per message source; the tab badge
 * shows their unread total. With "showBack" it is shown on its own, with a back button.
 */
class MsgFragment : RecyclerViewFragment<UnreadMsg, HomeMsgAdapter, MsgViewModel, MsgViewModel>() {

    private var todoView: View? = null
    /**
     * Set by every onPause and consumed by the next onResume, so the first resume does not trigger
     * an extra refresh.
     */
    private var hasBeenPauseEver = false

    private val adapter by lazy { HomeMsgAdapter() }

    override fun getMAdapter() = adapter

    /**
     * Scoped to this fragment; the view model receives the fragment as its lifecycle owner.
     */
    override val viewModel: MsgViewModel by lazy {
        ViewModelProvider(this).get(MsgViewModel::class.java).apply {
            setLifecycleOwner(this@MsgFragment)
        }
    }

    override fun createListDataProvider() = viewModel

    override fun onHeaderInit(header: FrameLayout) {
        val layout = LinearLayout(mContext)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(TitleBar(mContext).apply {
            fullScreen(true)
            setTitle("消息")
            if (arguments?.getBoolean("showBack") == true) {
                setBackBtnImageResource(R.mipmap.nav_icon_back)
                setBackBtnVisible(true)
                setOnBackClickListener { this@MsgFragment.mContext.onBackPressed() }
            } else {
                setBackBtnVisible(false)
            }
        })
        // Stays hidden until importantMsg brings a non-empty handleMsgTitle.
        todoView = layoutInflater.inflate(R.layout.item_home_msg, layout, false).apply {
            visibility = View.GONE
            setOnClickListener {
                // The unread list is read at tap time and copied, with null becoming an empty
                // list.
                val list = viewModel.importantMsg.value?.unreadMsgList ?: listOf()
                this@MsgFragment.mContext.swapContentFragment(TodoMsgFragment.newInstance(ArrayList(list)))
            }
        }
        layout.addView(todoView)
        header.addView(layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRootView.setBackgroundColor(Color.WHITE)
        viewModel.importantMsg.observe(viewLifecycleOwner) {
            // Nothing is shown until the header has been built.
            val todo = todoView ?: return@observe
            val total = it?.handleMsgTotal ?: 0
            todo.visibility = if (it?.handleMsgTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            todo.findViewById<TextView>(R.id.tvTitle).text = it?.handleMsgTitle
            todo.findViewById<TextView>(R.id.tvTime).text = beautyDate(it?.sendTime)
            todo.findViewById<TextView>(R.id.tvContent).text = it?.handleMsgSubTitle
            // Only the dot's visibility follows the to-do total; no count text is set here.
            todo.findViewById<View>(R.id.tvMsgCount).visibility = if (total > 0) View.VISIBLE else View.GONE
            Glide.with(this).load(it?.icon).placeholder(R.mipmap.icon_msg_default_blue)
                .into(todo.findViewById<ImageView>(R.id.ivMsg))
            // Badge total = to-do total + each source's total, with null counted as 0. Example:
            // handleMsgTotal 2 and sources with 3, null and 1 post 2 + 3 + 0 + 1 = 6.
            EventBus.getDefault().post(ShowMsgCountEvent(total + (it?.unreadMsgList?.sumOf { msg -> msg.total ?: 0 } ?: 0)))
        }
    }

    override fun onItemClick(entity: UnreadMsg, position: Int) {
        viewModel.onReadStatus(entity)
        mContext.swapContentFragment(AllMsgFragment.newInstance(entity))
    }

    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadMsgData(event: OnRefreshPushMsgEvent) {
        viewModel.refreshData()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from a message list refreshes the counts it cleared.
        if (hasBeenPauseEver) {
            hasBeenPauseEver = false
            viewModel.refreshData()
        }
    }

    override fun onPause() {
        super.onPause()
        hasBeenPauseEver = true
    }
}
