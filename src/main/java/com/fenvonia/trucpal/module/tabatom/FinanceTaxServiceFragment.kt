/*
 * Shows one fleet's finance-tax services as a single-page list under a title bar and a provider
 * header. The fleet arrives as the "data" argument in onViewCreated and is stored on the view
 * model, which also serves as the list data provider. Without a fleet the empty layout is shown
 * and no header or child click is set up. Row taps open a web detail page chosen by service
 * pattern, and taps on llAtomList open a mini app for the fleet.
 */
package com.fenvonia.trucpal.module.tabatom

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.core.RecyclerViewFragment
import com.fenvonia.trucpal.entity.FinanceTaxServiceEntity
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.widget.TitleBar
import com.fenvonia.trucpal.widget.emptylayout.ViewFactory

class FinanceTaxServiceFragment : RecyclerViewFragment<FinanceTaxServiceEntity, FinanceTaxServiceAdapter, FinanceTaxServiceViewModel, FinanceTaxServiceViewModel>() {
    private val adapter = FinanceTaxServiceAdapter()

    /**
     * Only fires for ids registered through addChildClickViewIds in onViewCreated.
     */
    override fun onItemChildClick(view: View, data: FinanceTaxServiceEntity, position: Int) {
        when (view.id) {
            // The argument passed is the fleet's entityMainId, not anything from the tapped row,
            // so every row opens the same target.
            R.id.llAtomList -> ImproveWebViewActivity.showMiniApp(mContext, "4", args = viewModel.fleet?.entityMainId)
        }
    }

    override fun onItemClick(data: FinanceTaxServiceEntity, position: Int) {
        // Pattern "1" opens the standard page. Every other value, including null, opens the
        // incentive page with the service's mainId filled into the URL template.
        if (data.servePattern == "1"){
            ImproveWebViewActivity.show(
                mContext, String.format(
                    URL.STANDARD_MODE_DETAILS_PAGE,
                    data.networkFleetFinanceServe?.mainId
                )
            )
        }else{
            ImproveWebViewActivity.show(
                mContext, String.format(
                    URL.INCENTIVE_MODE_DETAILS_PAGE,
                    data.networkFleetFinanceServe?.mainId
                )
            )
        }

    }

    /**
     * Returns the single adapter created with the fragment, so the header and click ids added
     * later stay on the list the base class shows.
     */
    override fun getMAdapter(): FinanceTaxServiceAdapter = adapter

    // View model scoped to this fragment, bound to its lifecycle on first access
    override val viewModel by lazy {
        ViewModelProvider(this).get(FinanceTaxServiceViewModel::class.java).also {
            it.setLifecycleOwner(this)
        }
    }
    override fun createListDataProvider() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before the null check and the header, which both read the fleet from the
        // view model.
        viewModel.fleet = arguments?.getParcelable("data")
        if (getViewModel().fleet == null) {
            emptyLayout.setErrorUI(ViewFactory.TYPE_EMPTY)
            // Returning here skips the header, child-click registration and background colour.
            return
        }
        mAdapter.addHeaderView(TextView(mContext).also {
            // A null shortName is interpolated as the text "null".
            it.text = "服务提供方为${viewModel.fleet?.shortName}合作社"
            it.textSize = 12f
            it.setTextColor(Color.parseColor("#6c6c6c"))
            it.setPadding(12.getDp().toInt(), 16.getDp().toInt(), 0, 6.getDp().toInt())
        })
        mAdapter.addChildClickViewIds(R.id.llAtomList)
        mRootView.setBackgroundColor(Color.parseColor("#F3F6FB"))
    }

    override fun onHeaderInit(header: FrameLayout) {
        super.onHeaderInit(header)
        LinearLayout(mContext).also { ll ->
            ll.orientation = LinearLayout.VERTICAL
            ll.addView(TitleBar(mContext).also {
                it.setOnBackClickListener { mContext.onBackPressed() }
                it.fullScreen(true)
                it.setTitle("运力宝财税服务")
            })
            header.addView(ll)
        }
    }

    override fun onDataListGet(dataList: List<FinanceTaxServiceEntity>, pageNo: Int, fromCache: Boolean, total: Int) {
        super.onDataListGet(dataList, pageNo, fromCache, total)
        // Every page response ends loading, so no further page is ever requested. The true
        // argument hides the end-of-list footer in this adapter library.
        mAdapter.loadMoreModule.loadMoreEnd(true)
    }
}
