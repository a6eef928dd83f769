/*
 * Shows the cards of one fleet, which is passed in as a parcelable argument. A single lazily
 * created AtomCardViewModel acts as both the view model and the list data provider for the
 * RecyclerViewFragment base. The header adds a title-bar action that opens a web page for the
 * fleet's mainId. It also adds a search box that sends every text change to performKeywordSearch,
 * and a filter popup that sets atomType and then refreshes. A count row is added as an adapter
 * header and rewritten with the total from each load. onDataBinding must set the fleet before any
 * header action or item click reads getViewModel().fleet.
 */
package com.fenvonia.trucpal.module.tabatom

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.util.KeyboardUtils
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.adapter.AtomCardAdapter
import com.fenvonia.trucpal.core.RecyclerViewFragment
import com.fenvonia.trucpal.databinding.LayoutAtomCardHeaderBinding
import com.fenvonia.trucpal.entity.AtomCard
import com.fenvonia.trucpal.entity.FleetSimpleEntity
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.widget.dialog.AuthTypePopWindow

class AllAtomCardListFragment : RecyclerViewFragment<AtomCard, AtomCardAdapter, AtomCardViewModel, AtomCardViewModel>() {

    companion object {

        /**
         * The fleet is stored under the "fleet" key. onDataBinding reads it back with a non-null
         * assertion, so an instance made without this factory crashes there.
         */
        fun newInstance(fleet: FleetSimpleEntity): AllAtomCardListFragment {
            val args = Bundle()
            args.putParcelable("fleet", fleet)
            val fragment = AllAtomCardListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val atomCardAdapter: AtomCardAdapter by lazy {
        AtomCardAdapter()
    }

    override fun getMAdapter(): AtomCardAdapter = atomCardAdapter

    override fun createListDataProvider(): AtomCardViewModel = getViewModel()

    /**
     * Repeated access returns one instance scoped to this fragment, and the fragment is registered
     * as its lifecycle owner on first use.
     */
    private val atomCardViewModel: AtomCardViewModel by lazy {
        ViewModelProvider(this).get(AtomCardViewModel::class.java).apply {
            setLifecycleOwner(this@AllAtomCardListFragment)
        }
    }

    override val viewModel: AtomCardViewModel get() = atomCardViewModel

    override fun onDataBinding() {
        super.onDataBinding()
        // This throws NullPointerException if the argument is missing.
        val fleet = arguments?.getParcelable<FleetSimpleEntity>("fleet")!!
        getViewModel().fleet = fleet
    }

    private lateinit var headerBinding: LayoutAtomCardHeaderBinding

    override fun onHeaderInit(header: FrameLayout) {
        super.onHeaderInit(header)
        headerBinding = DataBindingUtil.inflate(
            LayoutInflater.from(getMContext()),
            R.layout.layout_atom_card_header,
            header,
            false
        )
        headerBinding.titleBar.setOtherTv("授权记录", Color.parseColor("#3395ff"))
            .setOnRightClickListener {
                // A missing mainId becomes an empty string, so the URL is still formatted, only
                // with an empty segment.
                val fleetMainId = getViewModel().fleet.mainId ?: ""
                ImproveWebViewActivity.show(getMContext(), String.format(URL.ATOM_AUTH_RECORD, fleetMainId))
            }
        headerBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(charSequence: Editable?) {
                // The clear icon shows only while there is text. The search runs on every edit,
                // and clearing the box sends "".
                headerBinding.ivClear.visibility = if (charSequence.isNullOrEmpty()) View.GONE else View.VISIBLE
                getViewModel().performKeywordSearch(charSequence?.toString() ?: "")
            }

        })
        headerBinding.ivClear.setOnClickListener {
            // Setting empty text fires afterTextChanged, which hides the icon and searches with
            // "".
            headerBinding.etSearch.setText("")
        }
        headerBinding.biv.setOnClickListener {
            // The arrow points up while the popup is open. The popup's second callback turns it
            // back down.
            headerBinding.biv.up()
            KeyboardUtils.hideSoftInput(headerBinding.etSearch)
            filterWindow.show(it)
        }
        header.addView(headerBinding.root)
    }

    /**
     * The distinct JVM name stops this Any overload from clashing with the typed override. A
     * non-AtomCard item throws ClassCastException.
     */
    @JvmName("onItemClickAny")
    fun onItemClick(item: Any, position: Int) {
        onItemClick(item as AtomCard, position)
    }

    override fun onItemClick(atomCard: AtomCard, position: Int) {
        val fleetMainId = getViewModel().fleet.mainId ?: ""
        ImproveWebViewActivity.show(getMContext(), String.format(URL.H5_HOME_ATOM, fleetMainId, atomCard.mainId))
    }

    /**
     * The popup is built on first tap, after headerBinding is inflated. The first callback stores
     * the chosen type and reloads from scratch.
     */
    private val filterWindow: AuthTypePopWindow by lazy {
        AuthTypePopWindow(getMContext(), {
            getViewModel().atomType = it
            getViewModel().refreshData()
        }, {
            headerBinding.biv.down()
        })
    }

    private lateinit var tvCardCount: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewDataBinding().refreshLayout.setBackgroundColor(Color.parseColor("#f5f5f5"))
        // This keeps the header rows visible when the list is empty.
        getMAdapter().headerWithEmptyEnable = true
        val layout = LinearLayout(getMContext())
        // Each dp value is truncated to whole pixels by toInt.
        layout.setPadding(16.dp.toInt(), 13.dp.toInt(), 16.dp.toInt(), 19.dp.toInt())
        tvCardCount = TextView(getMContext())
        tvCardCount.text = "当前合作社运力宝卡(0)"
        tvCardCount.setTextSize(14f)
        tvCardCount.setTextColor(Color.parseColor("#9e9e9e"))
        // A width of 0 with weight 1 lets the text take all of the row's free width.
        tvCardCount.layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )
        layout.addView(tvCardCount)
        getMAdapter().addHeaderView(layout)
        getEmptyLayout().setBackgroundColor(Color.TRANSPARENT)
    }


    override fun onDataListGet(dataList: List<AtomCard>, pageNo: Int, fromCache: Boolean, total: Int) {
        super.onDataListGet(dataList, pageNo, fromCache, total)
        // The count shows the total passed by the base, not this page's size. For example, a page
        // of 20 items with a total of 57 shows 57.
        tvCardCount.text = "当前合作社运力宝卡($total)"
    }

    override fun onResume() {
        super.onResume()
        // This is paired with onPageEnd in onPause under the same name, so each visible period is
        // reported once.
        MobclickAgent.onPageStart("运力宝卡列表")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("运力宝卡列表")
    }

    private var tvApply:TextView? = null

    override fun getDelay(): Long {
        return 300
    }
}
