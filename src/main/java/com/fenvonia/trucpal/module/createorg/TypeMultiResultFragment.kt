/*
 * Shows organisation search results in a paged list and opens an apply screen for an organisation
 * the user has not joined. Each page of data enters through setDataList, whether a caller passes
 * it or the view model's load-more callback returns it. setDataList then updates the adapter, sets
 * the load-more state and adjusts the list height. The view model comes from the host activity's
 * provider, so this fragment works on that activity's search state.
 */
package com.fenvonia.trucpal.module.createorg

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.adapter.SearchOrgAdapter
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentTypeMultiResultBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.SearchEntity
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.createorg.viewmodel.SearchOrgViewModel
import com.fenvonia.trucpal.widget.MarginDividerItemDecoration

class TypeMultiResultFragment : MVVMFragment<FragmentTypeMultiResultBinding, SearchOrgViewModel>() {
    // Shared with the hosting activity
    override val viewModel: SearchOrgViewModel by lazy {
        ViewModelProvider(mContext).get(SearchOrgViewModel::class.java).apply {
            setLifecycleOwner(mContext)
        }
    }

    override fun onDataBinding() {
        viewDataBinding.host = this
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_type_multi_result
    }

    private lateinit var mAdapter: SearchOrgAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = SearchOrgAdapter()
        // Asks the view model for the next page and passes the result back into setDataList, which
        // finishes this load and either ends loading or keeps it enabled.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadMoreData { dataList, pageNo, hasNextPage ->
                setDataList(dataList, pageNo, hasNextPage)
            }
        }
        mAdapter.addChildClickViewIds(R.id.tvJoin)
        mAdapter.setOnItemChildClickListener { _, v, position ->
            when (v.id) {
                R.id.tvJoin -> {
                    val entity = mAdapter.getItem(position)
                    // Compares mainId against the entities stored locally for the current customId
                    // to decide whether the user already belongs to this organisation.
                    val find = Db.getUserEntityList(ClientManager.instance.customId).find {
                        it.mainId == entity.mainId
                    }
                    // Only organisations the user has not joined yet can be applied to
                    if (find == null) {
                        mContext.hideKeyBord()
                        mContext.swapContentFragment(ApplyJoinOrgFragment.newInstance(mAdapter.getItem(position)))
                    }
                }
            }
        }
        // Starts disabled so no load-more fires before the first page arrives; setDataList enables
        // it once a page reports hasNextPage.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        viewDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(
                MarginDividerItemDecoration(
                    getDp(14).toInt(),
                    Color.parseColor("#e3e3e3")
                )
            )
            adapter = mAdapter
        }
    }

    fun setDataList(dataList: List<SearchEntity>, pageNo: Int, hasNextPage: Boolean) {
        // Size is read before the update so setRvSearchHeight can tell whether the item count
        // crossed four.
        val oldSize = mAdapter.data.size
        // A pageNo of 1 or less replaces the whole list, and later pages are appended; only an
        // append completes a pending load-more.
        if (pageNo <= 1) {
            mAdapter.setList(dataList)
        } else {
            mAdapter.addData(dataList)
            mAdapter.loadMoreModule.loadMoreComplete()
        }
        // An empty list marks loading ended before the hasNextPage check below runs.
        if (mAdapter.data.size == 0){
            mAdapter.loadMoreModule.loadMoreEnd()
        }
        if (!hasNextPage) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.isEnableLoadMore = true
        }
        setRvSearchHeight(oldSize)
    }

    // Caps the list height once it grows beyond four items, wraps it otherwise
    private fun setRvSearchHeight(oldSize: Int) {
        val size = mAdapter.data.size
        // The height changes only when the count crosses four: going from 3 to 13 items sets a
        // fixed 300dp, and going from 13 to 2 wraps it again, while going from 6 to 12 leaves it
        // alone.
        if (oldSize > 4 && size > 4) {
            return
        } else if (oldSize <= 4 && size <= 4) {
            return
        } else {
            val layoutParams = viewDataBinding.recyclerView.layoutParams
            if (mAdapter.data.size > 4) {
                layoutParams.height = getDp(300).toInt()
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            viewDataBinding.recyclerView.layoutParams = layoutParams
        }
    }
}
