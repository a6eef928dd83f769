/*
 * Drives an organization search screen. Text typed into the name field starts a search in the
 * shared view model once it has at least three characters. The view model's requestStatus then
 * picks which of four child panes is visible in layout_content: empty input, loading, multiple
 * results or not found. All four panes are added once and then switched with hide/show
 * transactions. Their instances are saved under fixed keys and looked up again by the same keys,
 * so a recreated fragment reuses the restored children.
 */
package com.fenvonia.trucpal.module.createorg

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.MVVMFragment
import com.fenvonia.trucpal.databinding.FragmentSearchOrgBinding
import com.fenvonia.trucpal.entity.ParamsCreateCompanyOrgEntity
import com.fenvonia.trucpal.ext.bindClearBtn
import com.fenvonia.trucpal.module.createorg.viewmodel.SearchOrgViewModel

class SearchOrgFragment : MVVMFragment<FragmentSearchOrgBinding, SearchOrgViewModel>() {

    // 与宿主 Activity 共享的 ViewModel
    override val viewModel by lazy {
        ViewModelProvider(mContext).get(SearchOrgViewModel::class.java).apply {
            setLifecycleOwner(mContext)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_search_org

    override fun onDataBinding() {
        viewDataBinding.host = this
        // The cast is to a nullable type, so a missing "entity" argument leaves the view model's
        // entity null instead of throwing.
        viewModel.entity = (arguments?.getSerializable("entity") as ParamsCreateCompanyOrgEntity?)
    }

    lateinit var typeEmptyInputFragment: TypeEmptyInputFragment
    lateinit var typeEmptyResultFragment: TypeEmptyResultFragment
    lateinit var typeLoadingFragment: TypeLoadingFragment
    lateinit var typeMultiResultFragment: TypeMultiResultFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation each pane is fetched from the child manager by the key written in
        // onSaveInstanceState. A new instance is made only if none was stored.
        typeEmptyInputFragment = if (null == savedInstanceState) TypeEmptyInputFragment() else
            childFragmentManager.getFragment(savedInstanceState, "typeEmptyInputFragment") as TypeEmptyInputFragment?
                ?: TypeEmptyInputFragment()
        typeEmptyResultFragment = if (null == savedInstanceState) TypeEmptyResultFragment() else
            childFragmentManager.getFragment(savedInstanceState, "typeEmptyResultFragment") as TypeEmptyResultFragment?
                ?: TypeEmptyResultFragment()
        typeLoadingFragment = if (null == savedInstanceState) TypeLoadingFragment() else
            childFragmentManager.getFragment(savedInstanceState, "typeLoadingFragment") as TypeLoadingFragment?
                ?: TypeLoadingFragment()
        typeMultiResultFragment = if (null == savedInstanceState) TypeMultiResultFragment() else
            childFragmentManager.getFragment(savedInstanceState, "typeMultiResultFragment") as TypeMultiResultFragment?
                ?: TypeMultiResultFragment()

        // Panes that are already attached, as after a restore, are skipped so they are not added
        // twice. Three panes are added hidden and the empty-input pane is added visible, which
        // makes it the initial state.
        childFragmentManager.beginTransaction().apply {
            if (!typeEmptyResultFragment.isAdded) add(R.id.layout_content, typeEmptyResultFragment, "EmptyResult")
                .hide(typeEmptyResultFragment)
            if (!typeLoadingFragment.isAdded) add(R.id.layout_content, typeLoadingFragment, "Loading")
                .hide(typeLoadingFragment)
            if (!typeMultiResultFragment.isAdded) add(R.id.layout_content, typeMultiResultFragment, "MultiResult")
                .hide(typeMultiResultFragment)
            if (!typeEmptyInputFragment.isAdded) add(R.id.layout_content, typeEmptyInputFragment, "EmptyInput")
        }.commit()

        // For example, "ab" shows the empty-input pane and cancels any running search job, while
        // "abc" starts a search with "abc". The background is reset on every change, which undoes
        // the error style set by showNotFoundFragment.
        viewDataBinding.etName.bindClearBtn(viewDataBinding.ivClearName) {
            viewDataBinding.etName.setBackgroundResource(R.drawable.login_input_bg)
            if (!it.isNullOrEmpty() && it.length >= 3) {
                viewModel.doDisSearchOrg(it.toString())
            } else {
                showAddOrCreateTvStatus()
                viewModel.job?.cancel()
            }
        }

        // Status values not listed here leave the current pane unchanged.
        viewModel.requestStatus.observe(viewLifecycleOwner, Observer {
            when (it) {
                SearchOrgViewModel.NETWORK_ERROR, SearchOrgViewModel.ON_SEARCH_FAIL -> showAddOrCreateTvStatus()
                SearchOrgViewModel.ON_SEARCHING -> showSearchingUI()
                SearchOrgViewModel.HANDLER_BLUR_RESULT -> showDisSearchResultOrgSucceed()
                SearchOrgViewModel.HANDLER_ZERO_RESULT -> showNotFoundFragment()
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Each pane is saved only if its lateinit field was assigned, because reading an
        // unassigned lateinit property throws. The keys must match the ones read in onViewCreated.
        if (::typeEmptyInputFragment.isInitialized) {
            saveFragmentInstanceState(
                typeEmptyInputFragment,
                outState,
                childFragmentManager,
                "typeEmptyInputFragment"
            )
        }
        if (::typeEmptyResultFragment.isInitialized) {
            saveFragmentInstanceState(
                typeEmptyResultFragment,
                outState,
                childFragmentManager,
                "typeEmptyResultFragment"
            )
        }
        if (::typeLoadingFragment.isInitialized) {
            saveFragmentInstanceState(
                typeLoadingFragment,
                outState,
                childFragmentManager,
                "typeLoadingFragment"
            )
        }
        if (::typeMultiResultFragment.isInitialized) {
            saveFragmentInstanceState(
                typeMultiResultFragment,
                outState,
                childFragmentManager,
                "typeMultiResultFragment"
            )
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * 显示未找到查询实体
     */
    private fun showNotFoundFragment() {
        viewDataBinding.etName.setBackgroundResource(R.drawable.login_input_error_bg)
        // The typed text is handed to the not-found pane before it is shown.
        typeEmptyResultFragment.entityName = viewDataBinding.etName.text.toString()
        // commitAllowingStateLoss lets these switches run from the observer even after state is
        // saved, though such a change may then be lost on restore.
        childFragmentManager.beginTransaction().hide(typeLoadingFragment).hide(typeEmptyInputFragment).hide(
            typeMultiResultFragment
        ).show(typeEmptyResultFragment).commitAllowingStateLoss()
    }

    /**
     * 显示查询中
     */
    private fun showSearchingUI() {
        childFragmentManager.beginTransaction().hide(typeEmptyResultFragment)
            .hide(typeEmptyInputFragment).hide(typeMultiResultFragment)
            .show(typeLoadingFragment).commitAllowingStateLoss()
    }

    /**
     * 显示搜索到的结果
     */
    private fun showDisSearchResultOrgSucceed() {
        // The whole item list is passed with page number 1 and the view model's hasNextPage flag.
        typeMultiResultFragment.setDataList(viewModel.mItems, 1, viewModel.hasNextPage)

        childFragmentManager.beginTransaction().hide(typeEmptyResultFragment)
            .hide(typeEmptyInputFragment).hide(typeLoadingFragment)
            .show(typeMultiResultFragment).commitAllowingStateLoss()
    }

    /**
     * 显示输入为空时的页面
     */
    private fun showAddOrCreateTvStatus() {
        childFragmentManager.beginTransaction().hide(typeEmptyResultFragment).hide(typeLoadingFragment).hide(
            typeMultiResultFragment
        ).show(typeEmptyInputFragment).commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // This page name must match the one passed to onPageEnd so the start and end events pair
        // up.
        MobclickAgent.onPageStart("搜索实体")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("搜索实体")
    }

    /**
     * Clearing the field also switches straight to the empty-input pane.
     */
    fun onViewClicked(view: View) {
        if (view.id == R.id.ivClearName) {
            viewDataBinding.etName.setText("")
            showAddOrCreateTvStatus()
        }
    }

}
