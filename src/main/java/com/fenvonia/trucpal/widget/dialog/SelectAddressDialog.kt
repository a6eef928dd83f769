/*
 * A bottom sheet that lets the user pick an address in three levels: province, then city, then
 * district. Each level's entries come from Db.getDistrictEntities, run on the IO dispatcher
 * through the view model's launch and handed back on the main thread to setProvinceData,
 * setCityData or setDistrictData. Each adapter's selectPosition (-1 meaning none) and the three
 * tab TextViews hold the shared state. Picking an item clears every lower level and fetches the
 * next one. Picking a district, or reaching a city that has no districts, reports the chain to the
 * listener and dismisses the dialog.
 */
package com.fenvonia.trucpal.widget.dialog

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.adapter.SelectAddressAdapter
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.DistrictEntity
import com.fenvonia.trucpal.module.AddressViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 选择地址Dialog
 */
class SelectAddressDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * Called once, when the chain is complete; district is empty when the chosen city has no
     * districts, and regionCode then belongs to the city.
     */
    interface OnSelectFinishedListener {
        fun onFinished(province: String, city: String, district: String, regionCode: String)
    }

    /**
     * The cast means the dialog's context must implement ViewModelStoreOwner, or the first fetch
     * throws.
     */
    private val viewModel by lazy { ViewModelProvider(context as ViewModelStoreOwner).get(AddressViewModel::class.java) }
    /**
     * Assigned in the initRv methods, which init runs before setListener registers click handlers
     * on these adapters.
     */
    private lateinit var mProvinceAdapter: SelectAddressAdapter
    private lateinit var mCityAdapter: SelectAddressAdapter
    private lateinit var mDistrictAdapter: SelectAddressAdapter

    /**
     * These lazy lookups resolve only after setContentView in init, and the !! fails if the layout
     * lacks the id.
     */
    private val tvCancel by lazy { findViewById<TextView>(R.id.tv_cancel)!! }
    private val tvProvince by lazy { findViewById<TextView>(R.id.tv_province)!! }
    private val tvCity by lazy { findViewById<TextView>(R.id.tv_city)!! }
    private val tvDistrict by lazy { findViewById<TextView>(R.id.tv_district)!! }
    private val rvListProvince by lazy { findViewById<RecyclerView>(R.id.rv_list_province)!! }
    private val rvListCity by lazy { findViewById<RecyclerView>(R.id.rv_list_city)!! }
    private val rvListDistrict by lazy { findViewById<RecyclerView>(R.id.rv_list_district)!! }
    private val rlLoading by lazy { findViewById<RelativeLayout>(R.id.rl_loading)!! }

    /**
     * Holds the current level's entries; the click handlers clear the lower lists so that stale
     * cities or districts never outlive a changed parent.
     */
    private val mProvinceItems = ArrayList<DistrictEntity>()
    private val mCityItems = ArrayList<DistrictEntity>()
    private val mDistrictItems = ArrayList<DistrictEntity>()
    /**
     * When this is null, selections still proceed, and the empty-district path still dismisses,
     * but nothing is reported.
     */
    private var mListener: OnSelectFinishedListener? = null
    /**
     * 设置监听器
     * <p>
     * @param listener      事件监听器
     */
    fun setOnSelectFinishedListener(listener: OnSelectFinishedListener) {
        mListener = listener
    }

    /**
     * Order matters: the layout must be set before any view is looked up, and the adapters must
     * exist before setListener touches them.
     */
    init {
        setContentView(R.layout.layout_select_addr)
        // Clears the sheet container's default background so that the layout's own background
        // shows through.
        findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(
            ContextCompat.getColor(context, android.R.color.transparent)
        )

        hideLoadingUI()
        initRvProvince()
        initRvCity()
        initRvDistrict()
        setListener()
        getProvinceData()
    }

    private fun initRvProvince() {
        // 省
        mProvinceAdapter = SelectAddressAdapter()
        rvListProvince.layoutManager = LinearLayoutManager(context)
        rvListProvince.adapter = mProvinceAdapter
    }

    private fun initRvCity() {
        // 市
        mCityAdapter = SelectAddressAdapter()
        rvListCity.layoutManager = LinearLayoutManager(context)
        rvListCity.adapter = mCityAdapter
    }

    private fun initRvDistrict() {
        // 区
        mDistrictAdapter = SelectAddressAdapter()
        rvListDistrict.layoutManager = LinearLayoutManager(context)
        rvListDistrict.adapter = mDistrictAdapter
    }

    private fun showLoadingUI() {
        rlLoading.visibility = View.VISIBLE
    }

    private fun hideLoadingUI() {
        rlLoading.visibility = View.GONE
    }

    /**
     * 获取省
     */
    private fun getProvinceData() {
        showLoadingUI()
        // The province list is the children of a fixed root code; if that query returns nothing,
        // no data is set and the loading overlay stays visible.
        viewModel.launch(Dispatchers.IO) {
            val result = Db.getDistrictEntities("100000")
            if (result.isNotEmpty()){
                withContext(Dispatchers.Main) {
                    setProvinceData(result)
                }
            }
        }
    }

    /**
     * 获取市
     * <p>
     * @param provinceCode 省编号
     */
    private fun getCityData(provinceCode: String){
        showLoadingUI()
        // Unlike provinces, an empty result is still passed on, so setCityData shows an empty
        // list.
        viewModel.launch(Dispatchers.IO) {
            val result = Db.getDistrictEntities(provinceCode)
            withContext(Dispatchers.Main) {
                setCityData(result)
            }
        }
    }

    /**
     * 获取区
     * <p>
     * @param cityCode 地区编号
     */
    private fun getDistrictData(cityCode: String){
        showLoadingUI()

        // An empty result matters here: setDistrictData treats it as "no districts" and finishes
        // with the city.
        viewModel.launch(Dispatchers.IO) {
            val result = Db.getDistrictEntities(cityCode)
            withContext(Dispatchers.Main) {
                setDistrictData(result)
            }
        }
    }

    /**
     * Tapping a tab only switches which list is visible and which tab is highlighted; it fetches
     * nothing.
     */
    private fun setListener() {
        // 取消
        tvCancel.setOnClickListener {
            dismiss()
        }
        // 省
        tvProvince.setOnClickListener {
            setShowProvince()
            showProvinceList()
        }
        // 市
        tvCity.setOnClickListener {
            setShowCity()
            showCityList()
        }
        // 区
        tvDistrict.setOnClickListener {
            setShowDistrict()
            showDistrictList()
        }
        // 省Item点击
        mProvinceAdapter.setOnItemClickListener { adapter, view, position ->
            if (mProvinceAdapter.selectPosition != position) {
                mProvinceAdapter.selectPosition = position
                mProvinceAdapter.notifyDataSetChanged()

                tvProvince.text = mProvinceAdapter.getItem(position).regionName
                rvListProvince.visibility = View.VISIBLE
                rvListCity.visibility = View.GONE
                rvListDistrict.visibility = View.GONE
                // Both lower levels are cleared and their tabs hidden before the fetch, so a slow
                // query never shows cities of the previous province.
                mCityItems.clear()
                mCityAdapter.setNewInstance(ArrayList())
                mDistrictItems.clear()
                mDistrictAdapter.setNewInstance(ArrayList())

                tvProvince.visibility = View.VISIBLE
                tvCity.text = ""
                tvCity.visibility = View.GONE
                tvDistrict.text = ""
                tvDistrict.visibility = View.GONE
                // Reset so that the guard in the city and district handlers accepts any position
                // in the new lists.
                mCityAdapter.selectPosition = -1
                mDistrictAdapter.selectPosition = -1

                // The !! fails on a province without a regionCode.
                val regionCode = mProvinceAdapter.getItem(position).regionCode
                getCityData(regionCode!!)

            }
        }
        // 市Item点击
        mCityAdapter.setOnItemClickListener { adapter, view, position ->
            if (mCityAdapter.selectPosition != position) {
                // Same pattern as provinces, one level down: clear the districts, then fetch them
                // for the chosen city.
                mCityAdapter.selectPosition = position
                mCityAdapter.notifyDataSetChanged()

                tvCity.text = mCityAdapter.getItem(position).regionName
                rvListProvince.visibility = View.GONE
                rvListCity.visibility = View.VISIBLE
                rvListDistrict.visibility = View.GONE
                mDistrictItems.clear()
                mDistrictAdapter.setNewInstance(ArrayList())

                tvProvince.visibility = View.VISIBLE
                tvCity.visibility = View.VISIBLE
                tvDistrict.text = ""
                tvDistrict.visibility = View.GONE
                mDistrictAdapter.selectPosition = -1

                val cityCode = mCityAdapter.getItem(position).regionCode
                getDistrictData(cityCode!!)
            }
        }
        // 区Item点击
        mDistrictAdapter.setOnItemClickListener { adapter, view, position ->
            if (mDistrictAdapter.selectPosition != position) {
                // Selection is applied first, so the check below sees a valid position.
                mDistrictAdapter.selectPosition = position

                mDistrictAdapter.notifyDataSetChanged()
                tvDistrict.text = mDistrictAdapter.getItem(position).regionName
                rvListProvince.visibility = View.GONE
                rvListCity.visibility = View.GONE
                rvListDistrict.visibility = View.VISIBLE

                tvProvince.visibility = View.VISIBLE
                tvCity.visibility = View.VISIBLE
                tvDistrict.visibility = View.VISIBLE

            }

            // This check sits outside the position guard, so tapping the already selected
            // district, e.g. position 3 again, still reports and dismisses.
            if (mListener != null && mDistrictAdapter.selectPosition != -1) {
                // Trims every character up to and including a space, such as control characters
                // and line breaks, from both ends of each tab label.
                val province = tvProvince.text.toString().trim { it <= ' ' }
                val city = tvCity.text.toString().trim { it <= ' ' }
                val district = tvDistrict.text.toString().trim { it <= ' ' }
                val regionCode = mDistrictAdapter.getItem(mDistrictAdapter.selectPosition).regionCode
                mListener!!.onFinished(province, city, district, regionCode!!)
                dismiss()
            }
        }
    }

    /**
     * Each of these three helpers shows exactly one of the three lists.
     */
    private fun showProvinceList() {
        rvListProvince.visibility = View.VISIBLE
        rvListCity.visibility = View.GONE
        rvListDistrict.visibility = View.GONE
    }

    private fun showCityList() {
        rvListProvince.visibility = View.GONE
        rvListCity.visibility = View.VISIBLE
        rvListDistrict.visibility = View.GONE
    }

    private fun showDistrictList() {
        rvListProvince.visibility = View.GONE
        rvListCity.visibility = View.GONE
        rvListDistrict.visibility = View.VISIBLE
    }

    /**
     * Each of these three helpers marks exactly one tab as selected, which the layout can use to
     * style the active tab.
     */
    private fun setShowProvince() {
        tvProvince.isSelected = true
        tvCity.isSelected = false
        tvDistrict.isSelected = false
    }

    private fun setShowCity() {
        tvProvince.isSelected = false
        tvCity.isSelected = true
        tvDistrict.isSelected = false
    }

    private fun setShowDistrict() {
        tvProvince.isSelected = false
        tvCity.isSelected = false
        tvDistrict.isSelected = true
    }

    /**
     * 设置省级地址数据
     * <p>
     * @param entities  省
     */
    fun setProvinceData(entities: List<DistrictEntity>) {

        // A full reset: every level loses its selection and the tabs return to the placeholder on
        // the province tab.
        hideLoadingUI()
        mProvinceAdapter.selectPosition = -1
        mCityAdapter.selectPosition = -1
        mDistrictAdapter.selectPosition = -1

        mProvinceItems.clear()
        mProvinceItems.addAll(entities)
        // The adapter receives a copy, so later changes to mProvinceItems do not change the shown
        // list without another setNewInstance.
        mProvinceAdapter.setNewInstance(ArrayList(mProvinceItems))
        rvListProvince.visibility = View.VISIBLE
        rvListCity.visibility = View.GONE
        rvListDistrict.visibility = View.GONE

        setShowProvince()
        tvProvince.text = "请选择"
        tvProvince.visibility = View.VISIBLE
        tvCity.text = ""
        tvCity.visibility = View.GONE
        tvDistrict.text = ""
        tvDistrict.visibility = View.GONE
    }

    /**
     * 设置市级地址数据
     * <p>
     * @param entities  市
     */
    fun setCityData(entities: List<DistrictEntity>) {
        hideLoadingUI()
        mCityAdapter.selectPosition = -1
        mDistrictAdapter.selectPosition = -1

        mCityItems.clear()
        mCityItems.addAll(entities)
        // Here the adapter receives mCityItems itself, so clearing mCityItems in the province
        // handler also empties the list the adapter holds.
        mCityAdapter.setNewInstance(mCityItems)

        rvListProvince.visibility = View.GONE
        rvListCity.visibility = View.VISIBLE
        rvListDistrict.visibility = View.GONE

        setShowCity()

        tvCity.text = "请选择"
        tvCity.visibility = View.VISIBLE

        // The district tab gets its placeholder now but stays hidden until setDistrictData shows
        // it.
        tvDistrict.text = "请选择"
        tvDistrict.visibility = View.GONE
    }

    /**
     * 设置区级地址数据
     * <p>
     * @param entities  区
     */
    internal fun setDistrictData(entities: List<DistrictEntity>) {
        hideLoadingUI()
        // 没有区级数据时直接以市级地址结束选择
        if (entities.isEmpty()) {
            if (mListener != null) {
            val province = tvProvince.text.toString()
            val city = tvCity.text.toString()
            // This relies on the city handler having set selectPosition before the fetch; a
            // position of -1 here would fail in getItem.
            mListener!!.onFinished(province, city, "", mCityAdapter.getItem(mCityAdapter.selectPosition).regionCode)
            }
            dismiss()
        } else {
            // Cleared so that the first tap on any district passes the position guard in the
            // district handler.
            mDistrictAdapter.selectPosition = -1
            mDistrictItems.clear()
            mDistrictItems.addAll(entities)
            mDistrictAdapter.setNewInstance(mDistrictItems)
            rvListProvince.visibility = View.GONE
            rvListCity.visibility = View.GONE
            rvListDistrict.visibility = View.VISIBLE

            setShowDistrict()

            tvProvince.visibility = View.VISIBLE
            tvCity.visibility = View.VISIBLE
            tvDistrict.text = "请选择"
            tvDistrict.visibility = View.VISIBLE
        }
    }
}
