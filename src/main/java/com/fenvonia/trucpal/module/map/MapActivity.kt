/*
 * Shows a map that tracks the device location, searches nearby places by category, and lists the
 * results in a draggable bottom sheet with matching markers on the map. Taps and the search-screen
 * result call into the view model. Its LiveData streams (location, place name, first-page and
 * load-more results, the selected marker) are observed in initListener and drive the adapter, the
 * overlay and the sheets. Three bottom sheets share the bottom area: menu, results (flBottom) and
 * detail. They are switched by setting peek heights to zero or back to a height, and short
 * coroutine delays order the animations between them.
 */
package com.fenvonia.trucpal.module.map

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.adapter.MapGasStationAdapter
import com.fenvonia.trucpal.core.MVVMActivity
import com.fenvonia.trucpal.databinding.ActivityMapBinding
import com.fenvonia.trucpal.entity.MapSearch
import com.fenvonia.trucpal.entity.StationItem
import com.fenvonia.trucpal.ext.dp
import com.fenvonia.trucpal.ext.info
import com.fenvonia.trucpal.utils.MapUtil
import com.fenvonia.trucpal.utils.StatusBarUtil
import com.fenvonia.trucpal.widget.dialog.DialogConfirm
import com.fenvonia.trucpal.widget.dialog.OpenNavigationDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MapActivity : MVVMActivity<ActivityMapBinding, MapViewModel>() {
    /**
     * Assigned only in initMap, which runs after location permission is granted; moveCamera's
     * default zoom and the item click read it.
     */
    private lateinit var aMap: AMap
    /**
     * Its data is the whole accumulated result list, so the result count and the markers are built
     * from adapter.data rather than from the latest page.
     */
    private val adapter = MapGasStationAdapter()
    /**
     * Created in initMap and null before that; setStationMarks, onBackPressed and searchLauncher
     * reach it through safe calls.
     */
    private var mPoiOverlay: MyPoiOverlay? = null
    /**
     * Device-position marker, created on the first location update and only moved on later ones.
     */
    private var mLocMarker: Marker? = null

    /**
     * Which way the toggle in onClick is stepping through the three sheet states; it starts UP and
     * flips at either end.
     */
    private var direction = UP

    /**
     * Built lazily on first access, which is also when this activity is set as the view model's
     * lifecycleOwner.
     */
    override val viewModel: MapViewModel by lazy {
        ViewModelProvider(this)[MapViewModel::class.java].also {
            it.lifecycleOwner = this
        }
    }

    override fun onDataBind(dataBinding: ActivityMapBinding) {
        dataBinding.host = this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_map
    }

    /**
     * The map view gets savedInstanceState before anything uses the map, and observers are
     * registered before the permission check, but initMap runs only inside the granted-permission
     * callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentForImageViewInFragment(this, null)
        StatusBarUtil.setLightMode(this)
        // AMap's MapView must be handed each activity lifecycle event; onResume, onPause,
        // onDestroy and onSaveInstanceState below do the same.
        viewDataBinding.map.onCreate(savedInstanceState)
        initListener()
        checkPermissions(
            arrayListOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            initMap()
        }
        viewDataBinding.recyclerView.isNestedScrollingEnabled = true
        // Asks the view model for the next page; the page comes back through loadMorePoiDataList.
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
        // Only tvNavigation is registered for child clicks, so tapping it opens navigation while a
        // tap anywhere else in the row goes to the item click below.
        adapter.addChildClickViewIds(R.id.tvNavigation)
        adapter.setOnItemChildClickListener { _, _, position ->
            onShowNavigation(adapter.data[position])
        }
        // Centres the camera on the station at the current zoom and has the view model pick its
        // marker from the overlay; rows exist only after initMap attaches the adapter, so
        // mPoiOverlay is set by then.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            val latLng = LatLng(item.lat, item.lng)
            moveCamera(latLng, aMap.cameraPosition.zoom)
            viewModel.onShowMarker(item, mPoiOverlay!!.marks)
        }
        val behavior = BottomSheetBehavior.from(viewDataBinding.flBottom)
        BottomSheetBehavior.from(viewDataBinding.flBottomMenu).isGestureInsetBottomIgnored = true
        BottomSheetBehavior.from(viewDataBinding.flBottomDetail).isGestureInsetBottomIgnored = true
        // With fit-to-contents off the sheet has a half-expanded stop at 60% of the height, and
        // when fully expanded it stays 106dp below the top.
        behavior.isFitToContents = false
        behavior.halfExpandedRatio = 0.6f
        behavior.expandedOffset = 106.dp.toInt()
        behavior.isGestureInsetBottomIgnored = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Upper limit for shifting the map as the sheet rises: translationY = -200dp ×
            // slideOffset, so an offset of 0.5 moves the map up 100dp.
            val max = (-200).dp
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                "newState = $newState offset = ${behavior.expandedOffset}".info(this@MapActivity)
                // Collapsed shows only the count label, any other state shows the list; the views
                // cross-fade over 200ms, and the final visibility is set after the same 200ms so
                // the outgoing view stays visible while it fades.
                if (newState == STATE_COLLAPSED) {
                    viewDataBinding.tvResultCount.visibility = View.VISIBLE
                    viewDataBinding.tvResultCount.animate().alpha(1f).setDuration(200).start()
                    viewDataBinding.recyclerView.animate().alpha(0f).setDuration(200).start()
                    viewModel.launch {
                        delay(200)
                        viewDataBinding.tvResultCount.visibility = View.VISIBLE
                        viewDataBinding.recyclerView.visibility = View.GONE
                    }
                } else {
                    viewDataBinding.recyclerView.visibility = View.VISIBLE
                    viewDataBinding.tvResultCount.animate().alpha(0f).setDuration(200).start()
                    viewDataBinding.recyclerView.animate().alpha(1f).setDuration(200).start()
                    viewModel.launch {
                        delay(200)
                        viewDataBinding.recyclerView.visibility = View.VISIBLE
                        viewDataBinding.tvResultCount.visibility = View.GONE
                    }
                }

                // After 50ms it reads behavior.state again rather than newState, then zooms to 16,
                // 14 or 15 for expanded, collapsed or half-expanded; dragging and settling match
                // no branch and keep the zoom.
                viewModel.launch {
                    delay(50)
                    when (behavior.state) {
                        STATE_EXPANDED -> viewDataBinding.map.map.animateCamera(
                            CameraUpdateFactory.zoomTo(
                                16f
                            )
                        )
                        STATE_COLLAPSED -> viewDataBinding.map.map.animateCamera(
                            CameraUpdateFactory.zoomTo(
                                14f
                            )
                        )
                        STATE_HALF_EXPANDED -> viewDataBinding.map.map.animateCamera(
                            CameraUpdateFactory.zoomTo(
                                15f
                            )
                        )
                    }

                }
            }

            // The shadow fades in only over the top 32% of the slide: an offset of 0.68 gives
            // alpha 0, 0.84 gives 0.5 and 1.0 gives 1.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset > 0.68f) {
                    viewDataBinding.vShadow.alpha = (slideOffset - 0.68f) / 0.32f
                } else {
                    viewDataBinding.vShadow.alpha = 0f
                }
                viewDataBinding.map.translationY = max * slideOffset
            }
        })
    }

    /**
     * Registers observers on the view model's streams. They use aMap, the adapter and the sheets,
     * so their effects depend on initMap having run.
     */
    private fun initListener() {

        viewModel.run {
            // The first fix creates a centre-anchored marker, hands it to mSensorHelper and moves
            // to zoom 14. Its object is null, so it carries no StationItem, unlike the station
            // markers that the showingMarker observer casts.
            mLocation.observe(this@MapActivity) {
                if (mLocMarker == null) {
                    val bitmap = BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.navi_map_gps_locked
                    )
                    val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
                    val options = MarkerOptions().apply {
                        icon(descriptor)
                        anchor(0.5f, 0.5f)
                        position(it)
                    }
                    mLocMarker = aMap.addMarker(options)?.apply {
                        `object` = null
                    }
                    mSensorHelper.currentMarker = mLocMarker
                    moveCamera(it, 14f)
                } else {
                    mLocMarker?.position = it
                }
            }
            poiName.observe(this@MapActivity) {
                viewDataBinding.tvCurrentLocation.text = it
            }
            // First page: an empty list shows a toast and ends paging. Fewer than 10 items is
            // treated as the last page. 10 or more leaves paging open. The count uses
            // adapter.data.size, so a first page of 10 followed by a load-more of 4 reads 14.
            searchPoiDataList.observe(this@MapActivity) {
                if (it.isEmpty()) {
                    showToast("没有搜索到相关数据!")
                    adapter.loadMoreModule.loadMoreEnd()
                } else if (it.size < 10) {
                    adapter.loadMoreModule.loadMoreEnd()
                    showAroundSearchResult(it)
                } else {
                    showAroundSearchResult(it)
                }
                viewDataBinding.tvResultCount.text =
                    "共找到${searchType}相关${adapter.data.size}条结果"
            }
            // A page of 10 or more calls loadMoreComplete so the adapter can ask again, and fewer
            // ends paging; the rows are appended, not replaced.
            loadMorePoiDataList.observe(this@MapActivity) {
                if (it.isEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else if (it.size < 10) {
                    adapter.loadMoreModule.loadMoreEnd()
                    showAroundSearchResult(it, true)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                    showAroundSearchResult(it, true)
                }
                viewDataBinding.tvResultCount.text =
                    "共找到${searchType}相关${adapter.data.size}条结果"
            }
            // A chosen station marker becomes selectItem, which tvNavi uses. The marker fills the
            // detail card, moves the location and list buttons, hides the results sheet and, 150ms
            // later, raises the detail sheet to its own height.
            showingMarker.observe(this@MapActivity) {
                val station: StationItem = it.`object` as StationItem
                selectItem = station
                viewDataBinding.tvPoiName.text = station.name
                // Distance first, then area and address with every space removed; a null area or
                // address adds nothing.
                viewDataBinding.tvPoiInfo.text =
                    "${station.distance} | " + "${station.area ?: ""}${station.address ?: ""}".replace(
                        Regex(" "), ""
                    )
                viewDataBinding.cardLocation.animate().translationX(0f)
                    .translationY(26.dp)
                    .setDuration(200).start()
                viewDataBinding.cardShowList.animate().translationX(0f).setDuration(200).start()
                val behavior = BottomSheetBehavior.from(viewDataBinding.flBottom)
                // Hides the results sheet while the detail is shown. saveState is the state that
                // tvSwitchList restores later. Dragging or settling is stored as half-expanded
                // because BottomSheetBehavior rejects both as a target state.
                if (behavior.peekHeight > 0) {
                    val sheetState = behavior.state
                    behavior.setPeekHeight(0, true)
                    saveState = if (sheetState == STATE_DRAGGING || sheetState == BottomSheetBehavior.STATE_SETTLING) {
                        STATE_HALF_EXPANDED
                    } else {
                        sheetState
                    }
                    behavior.state = STATE_COLLAPSED
                }
                viewModel.launch {
                    delay(150)
                    val detailBehavior =
                        BottomSheetBehavior.from(viewDataBinding.flBottomDetail)
                    // Raised only while the detail sheet is hidden, so choosing another marker
                    // while it is open does not animate it again.
                    if (detailBehavior.peekHeight <= 0) {
                        detailBehavior.setPeekHeight(viewDataBinding.flBottomDetail.height, true)
                    }
                }
                moveCamera(it.position)
            }

        }
    }

    /**
     * The dialog opens only if at least one of the three apps MapUtil checks is installed; each
     * option in the dialog checks its own app again.
     */
    private fun onShowNavigation(item: StationItem) {
        if (MapUtil.isGdMapInstalled() || MapUtil.isBaiduMapInstalled() || MapUtil.isTencentMapInstalled()) {
            showNavigationDialog(item)
        } else {
            showToast("请先下载安装导航APP")
        }
    }

    private fun showNavigationDialog(item: StationItem) {
        val lat = item.lat
        val lng = item.lng
        val name = item.name
        val dialog = OpenNavigationDialog(this)
        dialog.setOnItemClickListener(object : OpenNavigationDialog.onItemClickListener {
            override fun onGaoDe() {
                if (MapUtil.isGdMapInstalled()) {
                    // Only the destination comes from the station; the start arguments are passed
                    // as zeros and null.
                    MapUtil.openGaoDeNavi(
                        this@MapActivity,
                        0.0,
                        0.0,
                        null,
                        lat,
                        lng,
                        name
                    )
                } else {
                    showToast("请先下载安装高德地图")
                }
            }

            override fun onBaidu() {
                if (MapUtil.isBaiduMapInstalled()) {
                    MapUtil.openBaiDuNavi(
                        this@MapActivity,
                        0.0,
                        0.0,
                        null,
                        lat,
                        lng,
                        name
                    )
                } else {
                    showToast("请先下载安装百度地图")
                }
            }

            override fun onTengXun() {
                if (MapUtil.isTencentMapInstalled()) {
                    MapUtil.openTencentMap(
                        this@MapActivity,
                        0.0,
                        0.0,
                        null,
                        lat,
                        lng,
                        name
                    )
                } else {
                    showToast("请先下载安装腾讯地图")
                }
            }

        })
        dialog.show()
    }

    /**
     * The search screen gets the city, a hint and the centre point, and its answer comes back
     * through searchLauncher.
     */
    fun showSearchActivity(city: String?, latLonPoint: LatLonPoint) {
        val intent = Intent(this, MapSearchActivity::class.java)
        intent.putExtra("city", city)
        intent.putExtra("hint", "搜地点")
        intent.putExtra("latLonPoint",latLonPoint)
        searchLauncher.launch(intent)
    }

    /**
     * The privacy flags are set before the map is read from the MapView. If reading it throws, the
     * screen shows a toast and closes. The adapter is attached last, so list rows and item clicks
     * cannot appear before mPoiOverlay exists.
     */
    private fun initMap() {
        MapsInitializer.updatePrivacyAgree(mContext, true)
        MapsInitializer.updatePrivacyShow(mContext, true, true)
        try {
            aMap = viewDataBinding.map.map
        } catch (e: Exception) {
            showToast("地图Sdk初始化失败,请重试")
            finish()
            return
        }
        viewModel.onInitAMap(aMap)
        val locationManager =
            getSystemService(LOCATION_SERVICE) as LocationManager

        // Missing GPS only offers the settings dialog; map setup continues either way.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 没有打开GPS
            showGpsDisableDialog()
        }
        mPoiOverlay = MyPoiOverlay(aMap)
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        viewDataBinding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        viewDataBinding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewDataBinding.map.onPause()
    }

    /**
     * The map view is destroyed before the activity's own teardown.
     */
    override fun onDestroy() {
        viewDataBinding.map.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewDataBinding.map.onSaveInstanceState(outState)
    }

    /**
     * The default argument is evaluated at call time, so leaving out zoom keeps the current zoom.
     */
    fun moveCamera(location: LatLng, zoom: Float = aMap.cameraPosition.zoom) {
        aMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                location, zoom
            )
        )
    }

    fun onClick(view: View) {
        when (view.id) {
            // Steps collapsed → half → expanded and back down. Going UP, half goes to expanded and
            // flips to DOWN; going DOWN, half goes to collapsed and flips to UP. From collapsed,
            // four taps give half, expanded, half, collapsed. Dragging or settling states do
            // nothing.
            R.id.flBottom, R.id.vToggle -> {
                val behavior = BottomSheetBehavior.from(viewDataBinding.flBottom)
                val state = behavior.state
                if (direction == UP) {
                    when (state) {
                        STATE_EXPANDED -> {
                            direction = DOWN
                            behavior.state = STATE_HALF_EXPANDED
                        }
                        STATE_COLLAPSED -> {
                            behavior.state = STATE_HALF_EXPANDED
                        }
                        STATE_HALF_EXPANDED -> {
                            behavior.state = STATE_EXPANDED
                            direction = DOWN
                        }
                    }
                } else {
                    when (state) {
                        STATE_EXPANDED -> {
                            behavior.state = STATE_HALF_EXPANDED
                        }
                        STATE_HALF_EXPANDED -> {
                            behavior.state = STATE_COLLAPSED
                            direction = UP
                        }
                        STATE_COLLAPSED -> {
                            behavior.state = STATE_HALF_EXPANDED
                            direction = UP
                        }
                    }

                }
            }
            // Without a fix it only records the tap in handlerRequestLocationByClickEvent for the
            // view model.
            R.id.ivLocation -> {
                if (viewModel.currentPosition != null) {
                    moveCamera(viewModel.currentPosition!!, aMap.cameraPosition.zoom)
                } else {
                    showToast("正在获取定位")
                    viewModel.handlerRequestLocationByClickEvent = true
                }
            }
            R.id.tvCurrentLocation -> {
         if (viewModel.currentPosition==null){
             showToast("正在获取定位")
             return
         }else{
             showSearchActivity(
                 viewModel.city,
                 LatLonPoint(viewModel.currentPosition?.latitude?:0.0,viewModel.currentPosition?.longitude?:0.0)
             )
         }
            }
            // Each category button needs a location fix, starts a keyword search and then opens
            // the results sheet, whose label comes from viewModel.searchType.
            R.id.tvEleStation -> {
                if (viewModel.currentPosition == null) {
                    showToast("正在获取定位")
                    return
                }
                viewModel.onSearchOilStationByKeyWord(false, "充电站")
                showResultSheet()
            }
            R.id.tvFood -> {
                if (viewModel.currentPosition == null) {
                    showToast("正在获取定位")
                    return
                }
                viewModel.onSearchOilStationByKeyWord(false, "美食")
                showResultSheet()
            }
            R.id.tvNavi -> {
                viewModel.selectItem?.let { onShowNavigation(it) }
            }
            R.id.tvOilStation -> {
                if (viewModel.currentPosition == null) {
                    showToast("正在获取定位")
                    return
                }
                viewModel.onSearchOilStationByKeyWord()
                showResultSheet()
            }
            // Undoes the showingMarker change: it drops the detail sheet and slides the buttons
            // back, then after 200ms restores flBottom to saveState with a 58dp peek.
            // onBackPressed reaches this through performClick.
            R.id.tvSwitchList -> {
                BottomSheetBehavior.from(viewDataBinding.flBottomDetail)
                    .setPeekHeight(0, true)
                viewDataBinding.cardLocation.animate().translationY(0f)
                    .translationX(100.dp)
                    .setDuration(200).start()
                viewDataBinding.cardShowList.animate()
                    .translationX(120.dp).setDuration(200)
                    .start()
                viewModel.launch {
                    delay(200)
                    val behavior = BottomSheetBehavior.from(viewDataBinding.flBottom)
                    behavior.state = viewModel.saveState
                    behavior.setPeekHeight(58.dp.toInt(), false)
                }
            }
        }
    }

    /**
     * Hides the menu sheet and title bar and slides the location card out. At 150ms it fades in
     * llFloat, and at 250ms it opens the results sheet half-expanded with a 58dp peek. A non-zero
     * flBottom peek is what showingMarker and onBackPressed read as "results are showing".
     */
    private fun showResultSheet() {
        viewDataBinding.tvSearchLabel.text = viewModel.searchType
        BottomSheetBehavior.from(viewDataBinding.flBottomMenu)
            .setPeekHeight(0, true)
        viewDataBinding.titleBar.animate().translationY(-viewDataBinding.titleBar.height.toFloat())
            .setDuration(200).start()
        viewDataBinding.cardLocation.animate()
            .translationX(100.dp)
            .setDuration(200)
            .start()
        viewModel.launch {
            delay(150)
            viewDataBinding.llFloat.alpha = 0f
            viewDataBinding.llFloat.visibility = View.VISIBLE
            viewDataBinding.llFloat.animate().alpha(1f).setDuration(200).start()
            delay(100)
            val behavior = BottomSheetBehavior.from(viewDataBinding.flBottom)
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            behavior.setPeekHeight(58.dp.toInt(), false)
        }
    }

    private fun showGpsDisableDialog() {
        val confirm = DialogConfirm(mContext).apply {
            title = "提示"
            setContent("GPS未开启,是否现在设置?")
            setSureText("设置")
        }
        confirm.onConfirm {
            openGPSModule()
        }
        confirm.show()
    }

    /**
     * Checking resolveActivity first means no activity is started when nothing handles the
     * location-settings intent.
     */
    private fun openGPSModule() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Back unwinds one layer at a time. The detail sheet closes first, the same way tvSwitchList
     * does. Next the results sheet closes, clearing the markers and bringing back the title bar
     * and menu sheet. Only when neither is showing does the activity close.
     */
    override fun onBackPressed() {
        val detailBehavior =
            BottomSheetBehavior.from(viewDataBinding.flBottomDetail)
        if (detailBehavior.peekHeight > 0) {
            viewDataBinding.tvSwitchList.performClick()
            return
        }
        val behavior = BottomSheetBehavior.from(viewDataBinding.flBottom)
        if (behavior.peekHeight > 0) {
            viewDataBinding.llFloat.animate().alpha(0f).setDuration(250).start()
            mPoiOverlay?.clearMarks()
            behavior.setPeekHeight(0, true)
            behavior.state = STATE_COLLAPSED
            viewModel.launch {
                delay(150)
                viewDataBinding.titleBar.animate().translationY(0f).setDuration(200).start()
                viewDataBinding.cardLocation.animate().translationX(0f)
                    .setDuration(200)
                    .start()
                BottomSheetBehavior.from(viewDataBinding.flBottomMenu)
                    .setPeekHeight(viewDataBinding.flBottomMenu.height, true)
                delay(100)
                viewDataBinding.llFloat.visibility = View.GONE
            }
            return
        }
        super.onBackPressed()
    }

    /**
     * A first page replaces the list with a copy and a load-more page appends; the markers are
     * then redrawn from the whole adapter list each time.
     */
    private fun showAroundSearchResult(list: List<StationItem>, loadMore: Boolean = false) {
        if (loadMore) {
            adapter.addData(list)
        } else {
            adapter.setNewInstance(ArrayList(list))
        }
        setStationMarks(adapter.data)
    }

    /**
     * The icon follows searchType; any type other than the two matched strings gets the food icon.
     * The view then zooms to fit the marks.
     */
    private fun setStationMarks(list: List<StationItem>) {
        val icon = when {
            viewModel.searchType == "加油站" -> R.mipmap.ic_oil_mark
            viewModel.searchType == "充电站" -> R.mipmap.ic_ele_mark
            else -> R.mipmap.ic_food_mark
        }
        mPoiOverlay?.setMarks(
            list, icon
        )
        mPoiOverlay?.zoomToSpan()
    }

    /**
     * Cancelling the permission dialog closes the screen after the base handling.
     */
    override fun onPerDialogCancel() {
        super.onPerDialogCancel()
        finish()
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. A result without data does nothing. isMyPosition starts
     * a search around the device. A returned place sets searchLatLng, adds a selection marker and
     * moves to zoom 14; its lat and lng must be non-null numeric strings.
     */
    private val searchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            it.data?.let {
                val searchResult = it.getParcelableExtra<MapSearch>("mapSearch")
                if (it.getBooleanExtra("isMyPosition", false)){
                    viewModel.onSearchOilStationAroundMyLoc()
                }
                searchResult?.let { result ->
                    viewDataBinding.tvCurrentLocation.text = result.name
                    val lat = result.lat!!.toDouble()
                    val lng = result.lng!!.toDouble()
                    viewModel.searchLatLng = (
                        LatLonPoint(
                            lat, lng
                        )
                    )
                    val latLng = LatLng(lat, lng)
                    mPoiOverlay?.addSelectMarket(latLng)
                    moveCamera(latLng, 14f)
                }
            }
        }

    /**
     * Values for direction.
     */
    companion object {
        const val UP = 1
        const val DOWN = 2
    }
}
