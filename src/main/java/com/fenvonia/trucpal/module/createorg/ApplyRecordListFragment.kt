/*
 * Shows the apply-record list inside the shared RecyclerView fragment base, with one
 * ApplyJoinOrgViewModel acting as both the screen's view model and its list data provider. The
 * "auditStatus" argument is copied into that view model before the base setup runs. The list gets
 * a 10dp divider and transparent backgrounds. It also replaces the default empty state with a
 * message view whose reload action calls onRefresh.
 */
package com.fenvonia.trucpal.module.createorg

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.adapter.ApplyRecordAdapter
import com.fenvonia.trucpal.core.RecyclerViewFragment
import com.fenvonia.trucpal.entity.ApplyRecord
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.module.createorg.viewmodel.ApplyJoinOrgViewModel
import com.fenvonia.trucpal.widget.MarginDividerItemDecoration
import com.fenvonia.trucpal.widget.emptylayout.AllMsgEmptyView
import com.fenvonia.trucpal.widget.emptylayout.EmptyLayout
import com.fenvonia.trucpal.widget.emptylayout.IEmptyView
import com.fenvonia.trucpal.widget.emptylayout.ViewFactory

class ApplyRecordListFragment :
    RecyclerViewFragment<ApplyRecord, ApplyRecordAdapter, ApplyJoinOrgViewModel, ApplyJoinOrgViewModel>() {

    private val adapter: ApplyRecordAdapter by lazy {
        ApplyRecordAdapter()
    }

    override fun getMAdapter(): ApplyRecordAdapter {
        return adapter
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so each instance of the
     * fragment keeps its own auditStatus and list state.
     */
    override val viewModel: ApplyJoinOrgViewModel by lazy {
        ViewModelProvider(this).get(ApplyJoinOrgViewModel::class.java)
            .apply {
                setLifecycleOwner(this@ApplyRecordListFragment)
            }
    }

    /**
     * Returns whatever getViewModel yields, so list loading reads the same auditStatus set in
     * onViewCreated.
     */
    override fun createListDataProvider(): ApplyJoinOrgViewModel {
        return getViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated so the value is in place during the base class's setup.
        // Missing arguments or a missing key both give "".
        getViewModel().auditStatus = arguments?.getString("auditStatus", "") ?: ""
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.recyclerview.addItemDecoration(
            MarginDividerItemDecoration(
                0,
                0,
                getDp(10),
                true
            )
        )
        // Both the root view and emptyLayout are made transparent so the container's background
        // shows through when the list is empty.
        view.setBackgroundColor(Color.TRANSPARENT)
        emptyLayout.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun customEmptyLayout(): EmptyLayout {
        // Assigns the inherited emptyLayout field as well as returning it, which onViewCreated
        // later relies on to set its background.
        emptyLayout = EmptyLayout(mContext) {
            factory {
                object : ViewFactory(mContext) {
                    override fun createEmptyView(): IEmptyView {
                        return AllMsgEmptyView(mContext, "暂无记录")
                    }
                }
            }
            // Reload reuses the normal refresh path, not a separate load.
            onReload {
                onRefresh()
            }
        }
        // The width fills the parent, and the height comes from the base class's
        // emptyLayoutHeight.
        emptyLayout.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyLayoutHeight())
        return emptyLayout
    }
}
