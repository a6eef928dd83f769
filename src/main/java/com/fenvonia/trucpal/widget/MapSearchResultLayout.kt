/*
 * Bottom panel for a map screen that switches among three views of gas-station search results: a
 * count banner, a filterable station list and a single-station detail card. The layout is inflated
 * once at construction. The host supplies the full result set through addItems and stationCount,
 * then picks a view with showMapSearchResultUI. Showing the list copies the stored items into the
 * adapter through the filter selected by mCurrentFilter and resizes the list. Taps on the banner,
 * rows, navigation buttons, close icon and search box go to the registered listener.
 */
package com.fenvonia.trucpal.widget

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.adapter.MapGasStationAdapter
import com.fenvonia.trucpal.entity.StationItem
import com.fenvonia.trucpal.ext.getDp

class MapSearchResultLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    companion object {
        /**
         * Values accepted by showMapSearchResultUI. UI_HIDE matches no branch there, so passing it
         * only records the status and makes the panel visible.
         */
        const val UI_POI_NUM = 0x01

        const val UI_POI_DETAIL = 0x02

        const val UI_GAS_STATION_LIST = 0x03

        const val UI_HIDE = 0x04


        //非合作加油站过滤
        const val TYPE_UN_COOP = 0x03

        //合作加油站过滤
        const val TYPE_COOP = 0x02

        //（不过滤）
        const val TYPE_ALL = 0x01
    }

    private lateinit var tvStationCount: TextView

    private lateinit var tvTip: TextView

    private lateinit var recyclerView: RecyclerView

    private lateinit var llStationDetail: LinearLayout

    private lateinit var llHead: LinearLayout

    private lateinit var tvOilStationName: TextView

    /**
     * Only showMapSearchResultUI sets this, so internal switches such as a banner or row tap leave
     * it unchanged.
     */
    var currentLayoutStatus: Int = 0
        private set

    /**
     * Read only when the count banner is drawn, so set it before calling
     * showMapSearchResultUI(UI_POI_NUM).
     */
    var stationCount: Int = 0

    /**
     * Station shown by the detail card and sent by its navigation button. That handler
     * dereferences it with !!, so it must be non-null before the button is tapped.
     */
    var detailItem: StationItem? = null

    private lateinit var tvStationDistance: TextView

    private lateinit var tvStationAddress: TextView

    private var mAdapter = MapGasStationAdapter()

    private var mListener: OnMapSearchResultClickListener? = null

    private lateinit var tvSearch: TextView

    private var mCurrentFilter = TYPE_ALL

    /**
     * Unfiltered master list. The adapter only ever receives a copy or a filtered subset of it, so
     * switching filters loses no items.
     */
    private val mItems: MutableList<StationItem> = ArrayList()

    /**
     * The order matters because the recycler setup and the listeners both use the lateinit views
     * that initView assigns.
     */
    init {
        isClickable = true
        initView()
        initGasStationsRecycleView(context)
        setListeners()

    }

    private fun initView() {
        // Inflated without attaching and then added explicitly, so the XML root keeps its own
        // layout params as this view's only child.
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_map_bottom, this, false)
        findViews(view)
        addView(view)
    }

    private fun findViews(view: View) {
        tvStationCount = view.findViewById(R.id.tvStationCount)
        recyclerView = view.findViewById(R.id.recyclerView)
        llStationDetail = view.findViewById(R.id.llStationDetail)
        llHead = view.findViewById(R.id.llHead)
        tvSearch = view.findViewById(R.id.tvSearch)
        tvOilStationName = llStationDetail.findViewById(R.id.tvOilStationName)
        tvStationDistance = llStationDetail.findViewById(R.id.tvStationDistance)
        tvStationAddress = llStationDetail.findViewById(R.id.tvStationAddress)
    }

    private fun initGasStationsRecycleView(context: Context) {
        // The adapter shows this view when the filtered list is empty. tvTip is kept so that each
        // filter can set its own message.
        val emptyView: View = LayoutInflater.from(context).inflate(R.layout.layout_gas_station_empty, this, false)
        tvTip = emptyView.findViewById(R.id.tv_tip)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(emptyView)
    }

    private fun setListeners() {
        // The panel switches to the list itself before notifying the listener.
        tvStationCount.setOnClickListener {
            showGasStationListLayout()
            mListener?.onShowGasList()
        }
        tvSearch.setOnClickListener { mListener?.onSearch() }
        // detailItem is stored first so that the detail card reads the tapped row.
        mAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            detailItem = mAdapter.getItem(position)
            showGasStationDetailLayout()
            mListener?.onGasItemClick(mAdapter.getItem(position))
        }
        // The id must be registered for the child click listener below to fire for that button.
        mAdapter.addChildClickViewIds(R.id.tvNavigation)
        mAdapter.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.id == R.id.tvNavigation) {
                mListener?.onNavigation(mAdapter.getItem(position))
            }
        }
        llStationDetail.findViewById<View>(R.id.ivClose).setOnClickListener { mListener?.onClose() }
        llStationDetail.findViewById<View>(R.id.flNavigation).setOnClickListener {
            mListener?.onNavigation(detailItem!!)
        }
    }

    /**
     * Only the stored items are replaced; the visible list changes the next time it is shown.
     */
    fun addItems(items: List<StationItem>) {
        mItems.clear()
        mItems.addAll(items)
    }

    private fun handleUnCoopGas() {
        tvTip.text = "未找到非合作油站"
        val list: MutableList<StationItem> = ArrayList()
        list.clear()
        if (mItems.isNotEmpty()) {
            for (item in mItems) {
                // Any value other than "1", including null or empty, counts as non-cooperating.
                // With flags "1", "0" and null, this filter keeps two items and the cooperating
                // filter keeps one.
                if (item.isCooperation != "1") {
                    list.add(item)
                }
            }
        }
        mAdapter.setNewInstance(list)
        setRvHeight()
    }

    private fun handleCoopGas() {
        tvTip.text = "未找到合作油站"
        val list: MutableList<StationItem> = ArrayList()
        list.clear()
        if (mItems.isNotEmpty()) {
            for (item in mItems) {
                if (!TextUtils.isEmpty(item.isCooperation)) {
                    if (item.isCooperation == "1") {
                        list.add(item)
                    }
                }
            }
        }
        mAdapter.setNewInstance(list)
        setRvHeight()
    }

    private fun handleAllGas() {
        tvTip.text = "未找到油站信息"
        // A copy is passed so that a later addItems does not change the adapter's data.
        mAdapter.setNewInstance(ArrayList(mItems))
        setRvHeight()
    }

    fun setOnMapSearchResultClickListener(l: OnMapSearchResultClickListener?) {
        mListener = l
    }

    fun showMapSearchResultUI(type: Int) {
        currentLayoutStatus = type
        visibility = VISIBLE
        when (type) {
            UI_POI_NUM -> showGasStationCountLayout()
            UI_POI_DETAIL -> showGasStationDetailLayout()
            UI_GAS_STATION_LIST -> showGasStationListLayout()
        }
    }

    private fun showGasStationCountLayout() {
        llHead.visibility = VISIBLE
        tvStationCount.visibility = VISIBLE
        recyclerView.visibility = GONE
        llStationDetail.visibility = GONE
        // The count is wrapped in a font tag so that, for example, stationCount 12 renders the 12
        // in blue inside the sentence.
        tvStationCount.text = Html.fromHtml("该区域共有<font color=\"#3395ff\">" + stationCount + "</font>个加油网点")
    }

    private fun showGasStationDetailLayout() {
        tvOilStationName.text = detailItem?.name
        // A null part becomes empty, and then every space is removed. For example, "North Dist"
        // plus " 5 Main St" gives "NorthDist5MainSt".
        tvStationAddress.text = ((detailItem?.area ?: "") + (detailItem?.address ?: "")).replace(" ".toRegex(), "")
        tvStationDistance.text = detailItem?.distance
        llStationDetail.visibility = VISIBLE
        llHead.visibility = GONE
        recyclerView.visibility = GONE
        tvStationCount.visibility = GONE
    }


    private fun showGasStationListLayout() {
        // The adapter is filled before the list becomes visible.
        when (mCurrentFilter) {
            TYPE_ALL -> {
                handleAllGas()
            }
            TYPE_COOP -> {
                handleCoopGas()
            }
            TYPE_UN_COOP -> {
                handleUnCoopGas()
            }
        }
        llStationDetail.visibility = GONE
        llHead.visibility = VISIBLE
        tvStationCount.visibility = GONE
        recyclerView.visibility = VISIBLE
    }

    private fun setRvHeight() {
        val params = recyclerView.layoutParams
        // With two or more rows the list gets a fixed 212dp height and scrolls. With zero or one
        // row, including the empty view, it wraps its content.
        if (mAdapter.data.size > 1) {
            params.height = 212.getDp().toInt()
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        recyclerView.layoutParams = params
    }

    fun setTvSearchAddr(addr: String?) {
        tvSearch.text = addr
    }

    /**
     * 地图搜索结果点击事件接口
     */
    interface OnMapSearchResultClickListener {


        /**
         * 前往导航按钮点击事件
         */
        fun onNavigation(item: StationItem)

        /**
         * Fired by the close icon in the detail card; the panel itself does not change visibility.
         */
        fun onClose()

        /**
         * 点击搜索框事件
         */
        fun onSearch()

        /**
         * 搜索结果列表item点击事件
         *
         * @param item 点击对象
         */
        fun onGasItemClick(item: StationItem)

        /**
         * Called after a banner tap has already switched the panel to the list view.
         */
        fun onShowGasList()
    }
}
