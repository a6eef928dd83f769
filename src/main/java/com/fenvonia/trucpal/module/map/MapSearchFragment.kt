/*
 * Lets the user search places from a header text field, where each edit sets viewModel.searchKey
 * and reloads the list. Results flagged fromCache are treated as history: they show a "clear
 * history" footer and paging is turned off. Live results remove that footer, and footerAdded
 * tracks whether it is attached. Choosing a row, or the my-position button, sets RESULT_OK on the
 * host activity and finishes it.
 */
package com.fenvonia.trucpal.module.map

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.adapter.MapSearchAdapter
import com.fenvonia.trucpal.app.DialogSureCancel
import com.fenvonia.trucpal.core.RecyclerViewFragment
import com.fenvonia.trucpal.core.databinding.FragmentBaseRecyclerViewBinding
import com.fenvonia.trucpal.databinding.LayoutMapSearHeaderBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.MapSearch
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.widget.emptylayout.ViewFactory

class MapSearchFragment : RecyclerViewFragment<MapSearch, MapSearchAdapter, MapSearchViewModel, MapSearchViewModel>() {

    private val adapter by lazy { MapSearchAdapter() }
    override fun getMAdapter() = adapter
    /**
     * Scoped to this fragment, with lifecycleOwner set once when the view model is first read.
     */
    override val viewModel: MapSearchViewModel by lazy {
        ViewModelProvider(this).get(MapSearchViewModel::class.java).also {
            it.lifecycleOwner = this
        }
    }
    lateinit var tvClear: TextView
    lateinit var headerBinding: LayoutMapSearHeaderBinding

    /**
     * The same view model instance is also the list data provider, so searchKey and loadData act
     * on the list shown here.
     */
    override fun createListDataProvider(): MapSearchViewModel = viewModel

    override fun onDataBinding() {
        super.onDataBinding()
        viewModel.apply {
            mLatLonPoint = arguments?.getParcelable("latLonPoint")
            // getCurrentMapCenterInfo is called only when a point was passed in.
            viewModel.mLatLonPoint?.let { getCurrentMapCenterInfo(it) }
            mCity = arguments?.getString("city") ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //隐藏下拉刷新
        val refreshLayout = getViewDataBinding().refreshLayout
        // Pull-to-refresh is disabled, so the list reloads only from text edits.
        refreshLayout.isEnabled = false

        // 清空缓存
        tvClear = TextView(getMContext()).apply {
            setBackgroundColor(Color.WHITE)
            text = "清空历史记录"
            textSize = 16f
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#666666"))
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                48.dp.toInt()
            )
            setOnClickListener {
                showClearSearchCacheDialog()
            }
        }
        // The footer is attached at once and the flag is set to match, so the first cached result
        // does not add it a second time.
        mAdapter.addFooterView(tvClear)
        footerAdded = true
    }

    // 尾部是否已经添加
    var footerAdded = false

    override fun onHeaderInit(header: FrameLayout) {
        val headerView: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(getMContext()),
            R.layout.layout_map_sear_header, header, false
        )
        headerBinding = headerView as LayoutMapSearHeaderBinding
        header.addView(headerBinding.root)
        // Finishes without setting a result, so the caller gets the activity's default result.
        headerBinding.tvSearch.setOnClickListener {
            getMContext().finish()
        }
        headerBinding.ivClear.setOnClickListener {
            // Clearing the text fires afterTextChanged, which hides this button and reloads with
            // an empty key.
            headerBinding.etAddress.setText("")
        }
        headerBinding.tvMyPoint.setOnClickListener {
            // Returns only isMyPosition, with no mapSearch extra, so the caller must check this
            // flag first.
            getMContext().setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("isMyPosition", true)
            })
            getMContext().finish()
        }
        headerBinding.etAddress.apply {
            hint = arguments?.getString("hint", "")
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {



                }

                override fun afterTextChanged(s: Editable?) {
                    // Runs on every edit, including clearing; the clear button is shown only while
                    // there is text.
                    headerBinding.ivClear.visibility = if ((s?.length ?: 0) > 0) View.VISIBLE else View.GONE
                    viewModel.searchKey = s?.toString() ?: ""
                    viewModel.loadData()
                }


            })
        }
    }

    override fun onDataListGet(dataList: List<MapSearch>, pageNo: Int, fromCache: Boolean, total: Int) {
        super.onDataListGet(dataList, pageNo, fromCache, total)
        if (fromCache) { // 显示缓存数据
            // 显示FooterView
            if (!footerAdded) {
                footerAdded = true
                mAdapter.addFooterView(tvClear)
            }
        } else { // 获取了用户搜索数据,隐藏FooterView
            if (footerAdded) {
                footerAdded = false
                mAdapter.removeFooterView(tvClear)
            }
        }
        // Checks the adapter's data after super has run. When it is empty, the empty view is
        // hidden rather than shown as an error.
        if (mAdapter.data.isEmpty()) { // 没有数据显示空视图
            getEmptyLayout().setErrorUI(ViewFactory.TYPE_HIDE)
        } else {
            if (fromCache) {
                // 缓存数据需要禁用上拉加载
                mAdapter.loadMoreModule.isEnableLoadMore = false
            }
        }
    }

    override fun onItemClick(entity: MapSearch, position: Int) {
        // The chosen entry is stored through Db before it is returned under the mapSearch key.
        Db.putMapSearch(entity)
        getMContext().setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("mapSearch", entity)
        })
        getMContext().finish()
    }

    companion object {
        @JvmStatic
        fun newInstance(hint: String?): MapSearchFragment {
            val args = Bundle().apply {
                // Only the hint is set here; MapSearchActivity adds latLonPoint and city to the
                // same bundle afterwards.
                putString("hint", hint)
            }
            return MapSearchFragment().apply {
                arguments = args
            }
        }
    }

    private fun showClearSearchCacheDialog() {
        DialogSureCancel(getMContext()).apply {
            setTitle("提示")
            setContent("清空历史记录?")
            setSureText("立即清空")
            setCancelText("取消")
            onSure {
                // Runs only on confirm; cancel just closes the dialog.
                viewModel.onClearCache()
            }
        }.show()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause under the same page name, so both strings must stay
        // equal.
        MobclickAgent.onPageStart("地址搜索")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("地址搜索")
    }

}
