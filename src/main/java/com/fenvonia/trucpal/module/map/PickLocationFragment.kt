/*
 * Lets the user pick an address on a map and hands it back through a one-shot callback, also
 * saving it to the search history in Db. A floating pin marks the map center. Dragging the map
 * searches for POIs near the new camera target, and tapping a map POI resolves it by id. Typing in
 * the search box runs paged keyword searches within the current city and shows them in
 * AddressAdapter. While the map keeps location active, a single-shot location client is restarted
 * every 15 seconds; onLocationChanged places the position marker and, on the first fix, sets the
 * city and reshapes the map layout. On confirm the choice follows a fixed priority (resolved POI,
 * then the origin argument, then a picked list item, then the last GPS fix), and all coroutines
 * share the fragment's own Job on the main dispatcher.
 */
package com.fenvonia.trucpal.module.map

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiSearch
import com.umeng.analytics.MobclickAgent
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.DataBindingFragment
import com.fenvonia.trucpal.databinding.FragmentPickLocationBinding
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.MapSearch
import com.fenvonia.trucpal.eventbus.LocationGetEvent
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.doAfterGlobalLayout
import com.fenvonia.trucpal.ext.getDp
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.widget.MarginDividerItemDecoration
import com.fenvonia.trucpal.widget.dialog.DialogConfirm
import com.fenvonia.trucpal.widget.emptylayout.EmptyLayout
import com.fenvonia.trucpal.widget.emptylayout.MapSearchEmptyView
import com.fenvonia.trucpal.widget.emptylayout.ViewFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.CoroutineContext

/**
 * 地图选址
 * 规则:
 * 地图选中地址优先于GPS定位地址
 */
class PickLocationFragment : DataBindingFragment<FragmentPickLocationBinding>(), LocationSource,
    AMapLocationListener, CoroutineScope {

    /**
     * 指定选址
     * @param origin 是否有指定地址，指定地址[MapSearch]
     */
    companion object {
        /**
         * Kept in the companion rather than in the arguments, so one value is shared by every
         * instance and survives the fragment itself; newInstance overwrites it, and every delivery
         * path or plain back press sets it to null, so one newInstance call delivers at most once.
         */
        private var callback: ((MapSearch) -> Unit)? = null
        /**
         * cb is stored before the fragment is built; origin goes into the bundle under "origin"
         * and may be null, which onViewCreated turns into hasOrigin = false.
         */
        fun newInstance(
            origin: MapSearch? = null,
            cb: ((MapSearch) -> Unit)? = null
        ): PickLocationFragment {
            callback = cb
            val pickLocationFragment = PickLocationFragment()
            val bundle = Bundle()
            bundle.putParcelable("origin", origin)
            pickLocationFragment.arguments = bundle
            return pickLocationFragment
        }
    }


    /**
     * Assigned in initMap from the map view; initListener and every camera move depend on it,
     * which is why initMap leaves the page when that assignment throws.
     */
    internal lateinit var aMap: AMap

    private var mLocationClient: AMapLocationClient? = null
    lateinit var emptyLayout: EmptyLayout
    lateinit var emptyView: MapSearchEmptyView
    /**
     * 1-based page of the current keyword search: reset to 1 for a new search and incremented for
     * load-more inside loadPoiItems.
     */
    var pageIndex: Int = 1
    var origin: MapSearch? = null
    /**
     * Set once at view creation and never cleared, so it stays true after a list pick nulls origin
     * and the first GPS fix still won't recentre the camera.
     */
    var hasOrigin = false


    var mSensorHelper: SensorEventHelper = SensorEventHelper(application) //自定义传感器

    /**
     * 进入地图选址先定位到当前所在城市,定位完成后刷新城市与当前位置信息
     */
    var city: String? = null
    /**
     * Set when PickCityFragment returns a city; like hasOrigin it stops the first GPS fix from
     * moving the camera or relabelling the city.
     */
    var selectCity = false
    /**
     * A list item chosen from search or history; tvSure uses it only when there is no resolved POI
     * and no origin.
     */
    var selectItem: MapSearch? = null
    var locationCity: String? = null           //当前位置城市/当前所在城市
    var currentPosition: LatLng? = null        //用户定位实时经纬度

    /**
     * One PoiSearch is reused by the keyword search, the POI-id lookup and the nearby search; each
     * caller replaces query and bound first, so the keyword search must clear a bound left behind
     * by a nearby search.
     */
    val poiSearch by lazy {
        PoiSearch(mContext, PoiSearch.Query("", ""))
    }
    val mAdapter = AddressAdapter()
    private var mLocMarker: Marker? = null
    /**
     * Only the first successful fix sets the city, locationCity and currentPosition and reshapes
     * the map.
     */
    var firstHandleLocation = true
    private var handlerRequestLocationByClickEvent = false


    var poiItem: PoiItem? = null
    var handlerPoiClick = false
    override fun getLayoutId() = R.layout.fragment_pick_location

    override fun onDataBinding() {
        viewDataBinding.setHost(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Job is cancelled in onDestroyView; when the view is created again, a fresh Job is
        // needed, or every later launch would be cancelled at once.
        if (job.isCancelled) job = Job()
        origin = arguments?.getParcelable("origin")
        hasOrigin = origin != null
        // Registered here and unregistered in onDestroyView, matching the view lifecycle.
        mSensorHelper.registerSensorListener()
        emptyView = MapSearchEmptyView(mContext)
        // The empty view is kept in a field so its message can switch between the no-history and
        // no-results text without rebuilding the layout.
        emptyLayout = EmptyLayout(mContext) { factory { object : ViewFactory(mContext) { override fun createEmptyView() = emptyView } } }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        emptyLayout.layoutParams = ViewGroup.LayoutParams(-1, -2)

        viewDataBinding.apply {
            // The map view needs every lifecycle call forwarded: onCreate here, then onResume,
            // onPause, onSaveInstanceState and onDestroy below.
            map.onCreate(savedInstanceState)
            llFloat.doAfterGlobalLayout {
                // Once laid out, the result list is pushed down by its own height, off screen; a
                // translationY of 0 means open, and onBackPressed and tvCity test translationY <=
                // 0 for that.
                recyclerview.translationY = recyclerview.height.toFloat()
            }
            etSearch.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    recyclerview.animate().translationY(0f).setDuration(250).start()
                }
            }
            // Load-more stays off until handlePoiResult sees that more pages exist.
            mAdapter.loadMoreModule.isEnableLoadMore = false
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                // Kept in searchJob so that the next keystroke cancels a pending page load.
                searchJob = launch {
                    loadPoiItems(etSearch.text.toString(), true)
                }
            }
            mAdapter.setOnItemClickListener { _, _, position ->
                val where = mAdapter.getItem(position)
                // The list is open here, so onBackPressed collapses it and clears the search text,
                // which makes the text watcher reload history; the selection is stored only after
                // that.
                onBackPressed()
                selectItem = where
                city = where.city
                tvCity.text = city

                // Clearing origin and poiItem lets selectItem win in tvSure's priority order.
                origin = null
                poiItem = null
                // Missing coordinates fall back to 0.0, 0.0.
                map.map.animateCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            where.lat?.toDouble() ?: 0.0,
                            where.lng?.toDouble() ?: 0.0
                        )
                    )
                )
                showCardAddress(where.name ?: "")
            }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Any earlier search or page load is cancelled before the list is reloaded for
                    // the new text.
                    searchJob?.cancel()
                    when {
                        // Empty text shows the saved history, sorted by time, with load-more off.
                        s.isNullOrEmpty() -> {
                            mAdapter.isHistory = true
                            mAdapter.loadMoreModule.isEnableLoadMore = false
                            mAdapter.setList(Db.getAllMapSearchSortByTime())
                            if (mAdapter.data.isEmpty()) {
                                emptyView.setMessage("暂无历史记录地址")
                                emptyLayout.setErrorUI(ViewFactory.TYPE_EMPTY)
                            }
                        }
                        else -> {
                            emptyView.setMessage("暂无搜索结果")
                            // No search runs until a city is known (from origin, the first GPS fix
                            // or the city picker), because the query is limited to that city.
                            if (!city.isNullOrEmpty()) {
                                searchJob = launch {
                                    loadPoiItems(s.toString(), false)
                                }
                            }
                        }
                    }
                }

            })

            mAdapter.setEmptyView(emptyLayout)
            recyclerview.layoutManager = LinearLayoutManager(mContext)
            recyclerview.adapter = mAdapter
            recyclerview.addItemDecoration(
                MarginDividerItemDecoration(
                    dividerColor = Color.parseColor("#eeeeee")
                )
            )

            // The first list shown is the history, just as for empty search text.
            mAdapter.setList(Db.getAllMapSearchSortByTime())
            if (mAdapter.data.isEmpty()) {
                emptyLayout.setErrorUI(ViewFactory.TYPE_EMPTY)
            }
        }
        initMap()
    }

    var searchJob: Job? = null

    /**
     * 检索地址,加载更多时页码递增,否则从第一页开始
     */
    suspend fun loadPoiItems(searchKey: String, isLoadMore: Boolean) {
        // The search blocks, so it runs on IO; an exception yields null and the `?: return` leaves
        // the list unchanged. pageIndex is set first: load-more after page 2 asks for page 3, and
        // a new search asks for page 1.
        val result = withContext(Dispatchers.IO) {
            pageIndex = if (isLoadMore) pageIndex + 1 else 1
            // Category filter passed as the query type, with the categories separated by |.
            val disWhere = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|通行设施"

            // Clears the radius-200 bound that a map-drag nearby search leaves on the shared
            // PoiSearch; without this, keyword results would stay limited to the last map center.
            poiSearch.bound = null
            val query = PoiSearch.Query(searchKey, disWhere, city)
            query.pageNum = pageIndex
            // 20 results per page; handlePoiResult compares pageIndex with the returned pageCount
            // to decide whether more pages exist.
            query.pageSize = 20
            poiSearch.query = query
            try {
                poiSearch.searchPOI()
            } catch (e: Exception) {
                null
            }
        } ?: return
        // Null pois become an empty list; coordinates are stored as strings and fall back to "0.0"
        // if reading them throws.
        val list = withContext(Dispatchers.IO) {
            (result.pois ?: emptyList<PoiItem>()).mapTo(ArrayList<MapSearch>()) {
                MapSearch().apply {
                    name = it.title
                    address = it.snippet
                    province = it.provinceName
                    this.city = it.cityName
                    area = it.adName
                    postCode = it.postcode
                    try {
                        lat = "${it.latLonPoint?.latitude}"
                        lng = "${it.latLonPoint?.longitude}"
                    } catch (e: Exception) {
                        lat = "0.0"
                        lng = "0.0"
                    }
                }
            }
        }
        // Marks the rows as search results rather than history.
        mAdapter.isHistory = false
        handlePoiResult(list, result.pageCount)
    }

    /**
     * Page 1 replaces the list; later pages append and finish the loading footer. Load-more ends
     * once pageIndex reaches pageCount: with pageCount 3, pages 1 and 2 enable it and page 3 ends
     * it. With an empty result and pageCount 0, it also ends, since 1 >= 0.
     */
    private fun handlePoiResult(list: List<MapSearch>, pageCount: Int) {
        if (pageIndex <= 1) {
            mAdapter.setList(list)
        } else {
            mAdapter.addData(list)
            mAdapter.loadMoreModule.loadMoreComplete()
        }

        // Shows the empty UI when nothing has loaded at all, even after the first page.
        if (mAdapter.data.size == 0) {
            emptyLayout.setErrorUI(ViewFactory.TYPE_EMPTY)
            mAdapter.loadMoreModule.loadMoreEnd()
        }

        if (pageIndex >= pageCount) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.isEnableLoadMore = true
        }
    }

    /**
     * 地图手势监听，地图点击监听
     */
    var moveEver = false
    /**
     * Bounce animation for the center pin: created on each touch-down and cancelled on release.
     */
    var animator: ValueAnimator? = null

    /**
     * Called at the end of initMap, once aMap is set; registers the POI tap and map touch
     * listeners.
     */
    fun initListener() {


        // A tapped POI is resolved by id on IO; if the lookup fails, it yields null, which clears
        // poiItem and empties the address text through showCardAddress("").
        aMap.setOnPOIClickListener { poi ->
            handlerPoiClick = true
            launch {
                val item = withContext(Dispatchers.IO) {
                    try {
                        poiSearch.searchPOIId(poi.poiId)
                    } catch (e: Exception) {
                        null
                    }
                }
                poiItem = item
                aMap.animateCamera(CameraUpdateFactory.newLatLng(poi.coordinate))
                showCardAddress(item?.title ?: "")
            }
        }

        // Touch sequence: down starts the pin bounce and hides the card, move marks a drag, and up
        // or cancel drops the pin over 150 ms, then searches near the new center only if the user
        // dragged and a city is known.
        aMap.setOnMapTouchListener {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Reset on every touch-down, so a plain tap without movement never starts a
                    // nearby search.
                    moveEver = false
                    hideCardAddress()
                    // The pin moves between -12dp and 0 every 300 ms, reversing without end, until
                    // up or cancel stops it.
                    animator = ValueAnimator.ofFloat(getDp(-12), 0f)
                    animator?.apply {
                        addUpdateListener { animator ->
                            viewDataBinding.ivFloat.translationY =
                                animator.animatedValue as Float
                        }
                        duration = 300
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.REVERSE
                        start()
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    moveEver = true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    animator?.cancel()
                    viewDataBinding.ivFloat.animate()
                        .translationY(0f)
                        .setDuration(150)
                        .withEndAction {
                            if (!city.isNullOrEmpty() && moveEver) {
                                launch {
                                    // 检索地图中心点附近地址
                                    val target = aMap.cameraPosition.target
                                    val result = withContext(Dispatchers.IO) {
                                        // Empty keyword within the city, bounded to radius 200
                                        // around the center; the bound stays on the shared
                                        // PoiSearch until the next keyword search clears it.
                                        poiSearch.query = PoiSearch.Query("", "", city)
                                        poiSearch.bound = PoiSearch.SearchBound(
                                            LatLonPoint(target.latitude, target.longitude), 200
                                        )
                                        try {
                                            poiSearch.searchPOI()
                                        } catch (e: Exception) {
                                            null
                                        }
                                    }
                                    // The first returned POI becomes the picked address; no
                                    // results or an error clear poiItem and the address text.
                                    poiItem = result?.pois?.firstOrNull()
                                    showCardAddress(poiItem?.title ?: "")
                                }
                            }
                        }
                        .start()
                }
            }
        }
    }


    var hideAnimator: ValueAnimator? = null

    /**
     * The text is written before the empty check, so an empty string clears the previous address.
     */
    fun showCardAddress(address: String) {
        viewDataBinding.tvCurrentLocation.text = address
        if (address.isEmpty()) return

        hideAnimator?.cancel()

    }

    /**
     * Clears the card text at once and hides the card 250 ms later; poiItem is left unchanged.
     */
    private fun hideCardAddress() {
        viewDataBinding.deformedView.setText("")
        viewDataBinding.deformedView.postDelayed({

            viewDataBinding.deformedView.visibility = View.INVISIBLE
        }, 250)
    }


    /**
     * 初始化地图
     */
    private fun initMap() {

        // The privacy consent flags are set before the map object is first read.
        MapsInitializer.updatePrivacyAgree(mContext, true)
        MapsInitializer.updatePrivacyShow(mContext, true, true)

        //初始化地图配置
        try {
            // Reading the map can throw if the SDK failed to start; in that case the page closes
            // and no listeners are set.
            aMap = viewDataBinding.map.map
            aMap.uiSettings.isGestureScaleByMapCenter = true
        } catch (e: Exception) {
            showToast("地图Sdk初始化失败,请重试")
            mContext.onBackPressed()
            return
        }


        //为地图添加定位图层显示
        aMap.uiSettings?.apply {
            isZoomControlsEnabled = false
            isMyLocationButtonEnabled = false
        }
        // As the location source, this fragment gets activate and deactivate from the map, which
        // start and stop the location client.
        aMap.setLocationSource(this)
        //设置自定义定位蓝点图层
        aMap.isMyLocationEnabled = true
        //绘制实时交通
        aMap.isTrafficEnabled = true


        val mgr = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only prompts the user; location requests go on regardless.
        if (!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsDisableDialog()
        }
        // With an origin, the city, a zoom-16 camera position and the address text come from it.
        origin?.let {
            city = it.city
            viewDataBinding.tvCity.text = city
            aMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(it.lat?.toDouble() ?: 0.0, it.lng?.toDouble() ?: 0.0), 16f
                )
            )
            showCardAddress(it.name ?: "")
        }

        initListener()

    }

    override fun onResume() {
        super.onResume()

        viewDataBinding.map.onResume()
        // Analytics page timing, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("地图选址")
    }

    override fun onPause() {
        super.onPause()

        viewDataBinding.map.onPause()
        MobclickAgent.onPageEnd("地图选址")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewDataBinding.map.onSaveInstanceState(outState)
    }

    private fun showGpsDisableDialog() {
        val mDialogConfirm = DialogConfirm(mContext)
        mDialogConfirm.apply {
            setTitle("提示")
            setContent("GPS未开启,是否现在设置?")
            setSureText("设置")
            onConfirm { openGPSModule() }
            show()
        }
    }

    private fun openGPSModule() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Starts the settings screen only when some activity can handle the intent.
        if (intent.resolveActivity(mContext.packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Click handler for the layout, which reaches this fragment through setHost.
     */
    fun onViewClicked(v: View) {
        when (v.id) {
            R.id.deformedView -> {
                // The card confirms only a resolved POI; without one the tap does nothing.
                val info = poiItem ?: return
                MapSearch().apply {
                    name = info.title ?: ""
                    address = info.snippet ?: ""
                    province = info.provinceName
                    city = info.cityName
                    area = info.adName
                    postCode = info.postcode
                    lat = info.latLonPoint.latitude.toString()
                    lng = info.latLonPoint.longitude.toString()
                }.apply {
                    // Saves to history, delivers, then clears the callback so a second confirm
                    // can't deliver again.
                    Db.putMapSearch(this)
                    callback?.invoke(this)
                    callback = null
                }
                back()
            }
            R.id.tvCity -> {
                /**
                 * 跳转到 搜索附近城市
                 */
                if (viewDataBinding.recyclerview.translationY <= 0f) {
                    onBackPressed()
                }
                viewDataBinding.etSearch.clearFocus()
                // The picker gets the GPS city, or "" before the first fix; its callback sets
                // selectCity, changes the city used for searches and moves the camera to the
                // city's coordinates at zoom 16.
                mContext.swapContentFragment(
                    PickCityFragment.newInstance(locationCity
                        ?: "") {
                        selectCity = true
                        city = it.name
                        viewDataBinding.tvCity.text = city
                        hideCardAddress()
                        aMap.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    it.lat.toDouble(), it.lng.toDouble()
                                ), 16f
                            )
                        )
                    })
            }
            // Priority: resolved POI, then origin, then selectItem, then the last GPS fix; each
            // branch saves, delivers once and leaves.
            R.id.tvSure -> {
                poiItem?.let { info ->
                    MapSearch().apply {
                        name = info.title ?: ""
                        address = info.snippet ?: ""
                        province = info.provinceName
                        city = info.cityName
                        area = info.adName
                        postCode = info.postcode
                        lat = info.latLonPoint.latitude.toString()
                        lng = info.latLonPoint.longitude.toString()

                    }.apply {
                        Db.putMapSearch(this)
                        callback?.invoke(this)
                        callback = null
                    }
                    back()
                    return
                }
                origin?.let {
                    Db.putMapSearch(it)
                    callback?.invoke(it)
                    callback = null
                    back()
                    return
                }
                selectItem?.let {
                    Db.putMapSearch(it)
                    callback?.invoke(it)
                    callback = null
                    back()
                    return
                }
                // With nothing chosen and no fix yet, it only shows a toast.
                if (mLocation == null) {
                    showToast("正在定位中...")
                    return
                }
                // The GPS fallback builds the entry from the fix's reverse-geocoded fields; no
                // postCode is set.
                mLocation?.let { loc ->
                    MapSearch().apply {
                        name = loc.poiName ?: ""
                        address = loc.address ?: ""
                        province = loc.province
                        city = loc.city
                        area = loc.district
                        lat = loc.latitude.toString()
                        lng = loc.longitude.toString()
                    }.apply {
                        Db.putMapSearch(this)
                        callback?.invoke(this)
                        callback = null
                        back()
                    }
                }
            }
            // Recentres on the last fix at zoom 16 and relabels the city; does nothing before the
            // first fix. Only the label changes, and the search city stays as it was.
            R.id.ivLocation -> {
                //重新指定当前定位位置部分
                mLocation?.let {
                    aMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                it.latitude, it.longitude
                            ), 16f
                        )
                    )
                    viewDataBinding.tvCity.text = it.city
                    hideCardAddress()
                }
            }
        }
    }


    /**
     * 激活定位
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
        // The client is built only once, in high-accuracy single-shot mode. Since each start gives
        // one fix, the loop restarts it every 15 s. deactivate nulls the client, which ends the
        // loop at its next check, and cancel() in onDestroyView ends it at the delay.
        if (mLocationClient == null) {

            AMapLocationClient.updatePrivacyAgree(mContext, true)
            AMapLocationClient.updatePrivacyShow(mContext, true, true)

            mLocationClient = AMapLocationClient(application)
            mLocationClient?.setLocationListener(this)
            val mLocationOption = AMapLocationClientOption()
            mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            mLocationOption.isOnceLocation = true
            mLocationClient!!.setLocationOption(mLocationOption)
        }
        launch {
            while (isActive && (mLocationClient != null)) {
                mLocationClient?.startLocation()
                delay(15000)
            }
        }
    }

    /**
     * Unregisters, stops and destroys the client, then nulls it so that activate builds a new one.
     */
    override fun deactivate() {
        mLocationClient?.apply {
            unRegisterLocationListener(this@PickLocationFragment)
            stopLocation()
            onDestroy()
        }
        mLocationClient = null
    }

    var mLocation: AMapLocation? = null

    /**
     * Cancels every coroutine in the scope, including the location loop and pending searches,
     * before the sensor, location client and map view they touch are torn down.
     */
    override fun onDestroyView() {
        cancel()
        mSensorHelper.unRegisterSensorListener()
        deactivate()
        viewDataBinding.map.onDestroy()
        super.onDestroyView()
    }

    /**
     * 定位回调
     */
    override fun onLocationChanged(amapLocation: AMapLocation) {
        // errorCode 0 means success; any other code goes to the failure branch.
        if (amapLocation.errorCode == 0) { // 定位成功
            mLocation = amapLocation
            // 定位成功回调信息，设置相关消息
            val currentLatLng = LatLng(amapLocation.latitude, amapLocation.longitude)
            // The marker is created once, centred on the fix and handed to the sensor helper;
            // later fixes only move it.
            if (mLocMarker == null) {
                val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.navi_map_gps_locked)
                val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
                val options = MarkerOptions().icon(descriptor).anchor(0.5f, 0.5f).position(currentLatLng)
                mLocMarker = aMap.addMarker(options)
                mLocMarker?.`object` = null
                mSensorHelper.setCurrentMarker(mLocMarker)
            } else {
                mLocMarker!!.position = currentLatLng
            }

            if (firstHandleLocation) {
                firstHandleLocation = false
                /**
                 * 当前地址信息给city
                 */
                if (city.isNullOrEmpty()) {
                    city = amapLocation.city
                }
                viewDataBinding.tvCurrentLocation.text = amapLocation.address
                // Runs on the first fix, when the card and floating bar are on screen with their
                // heights.
                resetMapSize()
                locationCity = amapLocation.city
                currentPosition = currentLatLng

                if (!selectCity && !hasOrigin) {
                    aMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            currentLatLng, 16f
                        )
                    )
                    viewDataBinding.tvCity.text = city
                    hideCardAddress()
                }
            }

            // Every successful fix posts its city, or "" when the city is null.
            EventBus.getDefault().post(LocationGetEvent(mLocation?.city ?: ""))
        } else {
            info("onLocationChanged " + "定位失败," + amapLocation.errorCode + ": " + amapLocation.errorInfo)
            // Failures are always logged; the toast is shown only while this flag is set.
            if (handlerRequestLocationByClickEvent) {
                handlerRequestLocationByClickEvent = false
                showToast("定位失败,当前网络信号较差,请到空旷场地后重试")
            }
        }
    }

    /**
     * Posted 20 ms later so the views have their measured heights. Makes the map taller and shifts
     * it up so its center lands at cardCenterY, the middle of the area left between the floating
     * bar and the card. Example in px: map 1000, card 248, getDp(16) 48, bar 100 gives h 300,
     * cardCenterY 450, resetHeight 1100, topMargin -100; the map then spans -100..1000, centred at
     * 450.
     */
    private fun resetMapSize() {
        viewDataBinding.cardMyLocation.postDelayed({
            val h =
                viewDataBinding.cardMyLocation.height - getDp(16) + viewDataBinding.llFloat.height

            val cardCenterY = (viewDataBinding.map.height - h) / 2 + viewDataBinding.llFloat.height
            //实际高度即需要设置为除此数据的两倍
            val resetHeight = (viewDataBinding.map.height - cardCenterY) * 2
            val lpM = viewDataBinding.map.layoutParams as ViewGroup.MarginLayoutParams
            lpM.height = resetHeight.toInt()
            lpM.topMargin = -(resetHeight - viewDataBinding.map.height).toInt()
            viewDataBinding.map.layoutParams = lpM

            val lpF = viewDataBinding.ivFloat.layoutParams as ViewGroup.MarginLayoutParams
            // Places the pin so that its bottom rests on cardCenterY, measured up from the bottom
            // of the view: half the view height minus cardCenterY, plus half the pin height.
            lpF.bottomMargin = (requireView().height / 2 - (cardCenterY) + viewDataBinding.ivFloat.height / 2).toInt()
            viewDataBinding.ivFloat.layoutParams = lpF
            viewDataBinding.ivFloat.visibility = View.VISIBLE

            val lpD = viewDataBinding.deformedView.layoutParams as ViewGroup.MarginLayoutParams
            // Places the address card 32dp above the same center line.
            lpD.bottomMargin =
                (requireView().height / 2 - (cardCenterY) + getDp(32)).toInt()
            viewDataBinding.deformedView.layoutParams = lpD

        }, 20)
    }

    /**
     * When the list is open, back hides the keyboard, clears the text (which reloads history),
     * slides the list away and is consumed; otherwise the callback is dropped, so nothing is
     * delivered, and the default back runs.
     */
    override fun onBackPressed(): Boolean {
        return if (viewDataBinding.recyclerview.translationY <= 0f) {
            mContext.hideKeyBord()
            viewDataBinding.etSearch.setText("")
            viewDataBinding.etSearch.clearFocus()
            viewDataBinding.recyclerview.animate().translationY(viewDataBinding.recyclerview.height.toFloat())
                .setDuration(250).start()
            true
        } else {
            callback = null
            super.onBackPressed()
        }
    }


    /**
     * Replaced in onViewCreated if a previous onDestroyView cancelled it.
     */
    private var job: Job = Job()

    /**
     * All launches share one parent Job on the main dispatcher, so cancelling the scope stops
     * every running coroutine.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

}
