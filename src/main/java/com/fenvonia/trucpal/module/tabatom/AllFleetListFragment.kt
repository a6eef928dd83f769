/*
 * Shows a searchable, province-filterable list of fleets, with a search field and a filter button
 * in the list header. Each keystroke sends the field's text to
 * FleetViewModel.performKeywordSearch. Picking a province in the popup sets provinceCode on the
 * view model and refreshes the list. The same view model instance is also the list's data
 * provider. Tapping a fleet either returns it to the previous screen through EventBus or opens its
 * detail fragment.
 */
package com.fenvonia.trucpal.module.tabatom

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.util.KeyboardUtils
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.adapter.FleetQuickAdapter
import com.fenvonia.trucpal.core.RecyclerViewFragment
import com.fenvonia.trucpal.databinding.LayoutAtomCardHeaderBinding
import com.fenvonia.trucpal.entity.Fleet
import com.fenvonia.trucpal.eventbus.SelectFleetEvent
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.widget.MarginDividerItemDecoration
import com.fenvonia.trucpal.widget.dialog.LocateChoosePopWindow
import org.greenrobot.eventbus.EventBus

class AllFleetListFragment : RecyclerViewFragment<Fleet, FleetQuickAdapter, FleetViewModel, FleetViewModel>() {

    /**
     * Assigned in onHeaderInit. The filter popup's closing callback reads it, which works because
     * the popup can only be opened from a click listener set up in that same method.
     */
    lateinit var headerBinding: LayoutAtomCardHeaderBinding

    private val adapter by lazy { FleetQuickAdapter() }
    override fun getMAdapter() = adapter

    override fun createListDataProvider(): FleetViewModel = viewModel

    /**
     * Created lazily with the fragment as owner, so getMAdapter's list and createListDataProvider
     * share this one instance.
     */
    override val viewModel by lazy { ViewModelProvider(this).get(FleetViewModel::class.java).apply { lifecycleOwner = this@AllFleetListFragment } }

    override fun onHeaderInit(header: FrameLayout) {
        super.onHeaderInit(header)
        headerBinding = DataBindingUtil.inflate<LayoutAtomCardHeaderBinding>(LayoutInflater.from(mContext), R.layout.layout_atom_card_header, header, false).apply {
            titleBar.setTitle("合作社列表").setOtherBtnVisible(false)
            etSearch.hint = "搜索合作社名称"
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is searched as an empty keyword. Clearing the field
                    // therefore still re-runs the search.
                    ivClear.isVisible = !s.isNullOrEmpty()
                    viewModel.performKeywordSearch(s?.toString() ?: "")
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            ivClear.setOnClickListener {
                // Setting empty text fires afterTextChanged, which hides this icon and repeats the
                // search with an empty keyword.
                etSearch.setText("")
            }
            biv.setOnClickListener {
                biv.up()
                // The keyboard is hidden before the popup opens. biv.up() here is paired with
                // biv.down() in the popup's second callback.
                KeyboardUtils.hideSoftInput(etSearch)
                filterWindow.value.show(it)
            }
        }
        header.addView(headerBinding.root)
    }

    override fun onItemClick(entity: Fleet, position: Int) {
        // A cooperation fleet is posted as a selection and the screen closes. Any other fleet
        // opens AtomFleetFragment instead.
        if (entity.isCooperation) {
            EventBus.getDefault().post(SelectFleetEvent(entity))
            mContext.onBackPressed()
        } else {
            mContext.swapContentFragment(
                AtomFleetFragment.newInstance(entity)
            )
        }
    }

    /**
     * Built on the first filter tap, using whatever area data has loaded by then.
     */
    private val filterWindow = lazy {
        LocateChoosePopWindow(mContext, viewModel.locateAreaData.value, {
            viewModel.provinceCode = it
            viewModel.refreshData()
        }, {
            this.headerBinding.biv.down()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.refreshLayout.setBackgroundColor(Color.parseColor("#f5f5f5"))
        viewDataBinding.recyclerview.addItemDecoration(MarginDividerItemDecoration(0, 0, 16.dp, true))
        viewModel.locateAreaData.observe(viewLifecycleOwner) { data ->
            if (filterWindow.isInitialized()) {
                filterWindow.value.setLocateAreaData(data)
            }
        }
        this.emptyLayout.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Area data is requested here, after the base class's lazy load, rather than in
        // onViewCreated.
        viewModel.loadLocateAreaData()
    }

    override fun getDelay(): Long = 300

    override fun onResume() {
        super.onResume()
        // Pairs with onPageEnd in onPause under the same page name, so analytics can measure how
        // long the page was visible.
        MobclickAgent.onPageStart("合作社列表")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("合作社列表")
    }
}
