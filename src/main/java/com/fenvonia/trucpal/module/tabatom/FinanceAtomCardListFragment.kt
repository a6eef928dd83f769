/*
 * Lists the cards linked to one fleet under a title bar showing how many card ids were passed in.
 * newInstance puts the fleet and the id list into the arguments, and onDataBinding copies them
 * into FinanceAtomCardViewModel. The same view model is also returned as the list data provider
 * for the RecyclerViewFragment base. Tapping a card opens its detail page in the web view.
 */
package com.fenvonia.trucpal.module.tabatom

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.adapter.AtomCardAdapter
import com.fenvonia.trucpal.core.RecyclerViewFragment
import com.fenvonia.trucpal.entity.AtomCard
import com.fenvonia.trucpal.entity.FleetSimpleEntity
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.widget.TitleBar

class FinanceAtomCardListFragment :
    RecyclerViewFragment<AtomCard, AtomCardAdapter, FinanceAtomCardViewModel, FinanceAtomCardViewModel>() {
    companion object {
        /**
         * The argument keys "fleet" and "idList" must match the ones read in onDataBinding.
         */
        fun newInstance(fleet: FleetSimpleEntity, idList: ArrayList<String>): FinanceAtomCardListFragment {
            val bundle = Bundle()
            bundle.putParcelable("fleet", fleet)
            bundle.putStringArrayList("idList", idList)
            val fragment = FinanceAtomCardListFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    private val adapterLazy: AtomCardAdapter by lazy {
        AtomCardAdapter()
    }

    private val viewModelLazy: FinanceAtomCardViewModel by lazy {
        ViewModelProvider(this).get(FinanceAtomCardViewModel::class.java).apply {
            setLifecycleOwner(this@FinanceAtomCardListFragment)
        }
    }

    override fun getMAdapter(): AtomCardAdapter {
        return adapterLazy
    }

    /**
     * Returns the lazily created view model, so list loading and screen state share one instance.
     */
    override fun createListDataProvider(): FinanceAtomCardViewModel {
        return viewModel
    }

    override val viewModel: FinanceAtomCardViewModel get() {
        return viewModelLazy
    }

    override fun onDataBinding() {
        super.onDataBinding()
        viewModel.apply {
            // The !! throws if the fleet argument is missing, so this fragment must be created
            // through newInstance, while idList may stay null.
            fleet = arguments?.getParcelable("fleet")!!
            idList = arguments?.getStringArrayList("idList")
        }
    }

    override fun onHeaderInit(header: FrameLayout) {
        super.onHeaderInit(header)
        val titleBar = TitleBar(mContext)
        titleBar.fullScreen(true)
        titleBar.setOnBackClickListener {
            mContext.onBackPressed()
        }
        // The count comes from the idList set in onDataBinding: three ids give (3), and a null
        // list gives (0).
        titleBar.setTitle("关联的运力宝卡（${viewModel.idList?.size ?: 0}）")
        header.addView(titleBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A blank header view of full width and 16dp height spaces the first card from the top.
        mAdapter.addHeaderView(View(mContext).apply {
            layoutParams = ViewGroup.LayoutParams(-1, 16.dp.toInt())
        })
        viewDataBinding.refreshLayout.setBackgroundColor(Color.parseColor("#f5f5f5"))
        emptyLayout.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onItemClick(entity: AtomCard, position: Int) {
        // The card's mainId goes into the H5_ATOM_DETAIL format string to build the detail URL.
        ImproveWebViewActivity.show(mContext, String.format(URL.H5_ATOM_DETAIL, entity.mainId))
    }

    override fun getDelay(): Long {
        return 300
    }

}
