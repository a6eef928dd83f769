/*
 * Robolectric tests that drive the map screens against a StandIn server, with the device fixed at
 * one GPS point in Beijing. Each test signs in its own mobile through openMain, which grants
 * location, simulates the fix, runs the splash until it finishes and builds the MainActivity the
 * splash started. Robolectric only records started activities, so each next screen is built by
 * hand from that recorded intent, and results are handed back with receiveResult. settle runs the
 * looper until a condition holds or time runs out. List rows are read from the BaseQuickAdapter's
 * data and tapped by adapter position plus the header count.
 */
package com.fenvonia.trucpal.module.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.core.BaseFragment
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.District
import com.fenvonia.trucpal.entity.MapSearch
import com.fenvonia.trucpal.entity.StationItem
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.common.WelcomeActivity
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.settle
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Nearby stations on the map, the place search with its history, picking a location or a city. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MapTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance of the class for each test, so each test gets a freshly started
     * StandIn, which tearDown stops.
     */
    private val standIn = StandIn(app).start()
    private lateinit var main: MainActivity

    @After
    fun tearDown() = standIn.stop()

    /** The device is in Beijing, between 东直门 and 朝阳路, with location allowed and GPS on. */
    private fun openMain(mobile: String) {
        // Permission, provider and fix are all set before any screen starts, so the first location
        // the app asks for is this one.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        lm.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // These coordinates are what the map centre, the camera target and the picked location
            // are later compared with.
            latitude = 39.9300; longitude = 116.4600; time = System.currentTimeMillis()
        })
        standIn.signedIn(mobile)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        settle(3000) { welcome.isFinishing }
        // The intent the splash fired is turned into the real MainActivity here.
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle(1000)
    }

    /**
     * This waits until the top fragment is a T and has a view, then casts it; if that never
     * happens within 3 s, the cast fails the test.
     */
    private inline fun <reified T : BaseFragment> showing(): T {
        settle(3000) { main.showingFragment is T && main.showingFragment!!.view != null }
        return main.showingFragment as T
    }

    /**
     * The activity is the owner, so this returns the same MapViewModel instance the screen uses.
     */
    private fun MapActivity.vm() = androidx.lifecycle.ViewModelProvider(this)[MapViewModel::class.java]

    /**
     * The adapter's data holds only the rows, without headers. The cast to T is unchecked, so a
     * wrong T only fails where an element is used as T.
     */
    private fun <T> RecyclerView.rows(): List<T> = (adapter as BaseQuickAdapter<*, *>).data.map {
        @Suppress("UNCHECKED_CAST")
        it as T
    }

    /**
     * The first settle lets layout create the holders. Adapter positions count the header rows, so
     * a data index of 1 under one header is holder 2. A row that is not laid out gives null, and
     * the !! fails the test.
     */
    private fun RecyclerView.tapRow(position: Int) {
        settle(300)
        val header = (adapter as BaseQuickAdapter<*, *>).headerLayoutCount
        findViewHolderForAdapterPosition(position + header)!!.itemView.performClick()
        settle(1000)
    }

    @Test
    fun nearbyStationsCentreOnTheDeviceListByDistanceAndOpenNavigation() {
        openMain("13900000066")
        Router.navigate(main, "trucpal://native/find")
        // tvNear on the find tab starts MapActivity, and that recorded intent is built below.
        showing<BaseFragment>().requireView().findViewById<View>(R.id.tvNear).performClick()
        val map = Robolectric.buildActivity(MapActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // currentPosition is set once the simulated fix has reached the view model.
        settle(2000) { map.vm().currentPosition != null }
        val centre = map.vm().mLocation.value!!
        assertEquals(39.9300, centre.latitude, 1e-6)
        assertEquals(116.4600, centre.longitude, 1e-6)
        assertEquals(39.9300, map.findViewById<com.amap.api.maps.MapView>(R.id.map).map.cameraPosition.target.latitude, 1e-6)

        map.findViewById<View>(R.id.tvOilStation).performClick()
        val list = map.findViewById<RecyclerView>(R.id.recyclerView)
        settle(2000) { list.rows<StationItem>().isNotEmpty() }
        val stations = list.rows<StationItem>()
        // Rows are ordered by distance, so the 2.5 km station comes before the 2.7 km one.
        assertEquals(listOf("东直门加油站", "朝阳路加油站"), stations.map { it.name })
        assertEquals(listOf("2.5km", "2.7km"), stations.map { it.distance })
        assertEquals("共找到加油站相关2条结果", map.findViewById<TextView>(R.id.tvResultCount).text.toString())

        // The second row fills the POI card with that station's name and a distance prefix.
        list.tapRow(1)
        assertEquals("朝阳路加油站", map.findViewById<TextView>(R.id.tvPoiName).text.toString())
        assertTrue(map.findViewById<TextView>(R.id.tvPoiInfo).text.startsWith("2.7km | "))
        map.findViewById<View>(R.id.tvNavi).performClick()
        settle(300)
        // The toast says to install a navigation app first. Once the package below is installed,
        // the same click opens OpenNavigationDialog instead.
        assertEquals("请先下载安装导航APP", ShadowToast.getTextOfLatestToast())
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        map.findViewById<View>(R.id.tvNavi).performClick()
        settle(300)
        assertTrue(ShadowDialog.getLatestDialog() is com.fenvonia.trucpal.widget.dialog.OpenNavigationDialog)
    }

    @Test
    fun aPlaceSearchedIsReturnedAndKeptInTheHistoryNewestFirstOnce() {
        openMain("13900000067")
        val map = Robolectric.buildActivity(MapActivity::class.java).setup().get()
        settle(2000) { map.vm().currentPosition != null }
        map.findViewById<View>(R.id.tvCurrentLocation).performClick()
        // tvCurrentLocation starts MapSearchActivity for a result. Its intent is kept so it can be
        // handed back through receiveResult.
        val searchIntent = shadowOf(map).nextStartedActivityForResult.intent
        val search = Robolectric.buildActivity(MapSearchActivity::class.java, searchIntent).setup().get()
        settle(500)
        val box = search.findViewById<EditText>(R.id.etAddress)
        val list = search.findViewById<RecyclerView>(R.id.recyclerview)
        box.setText("没有这个地方")
        // A keyword that matches nothing leaves the list empty after the debounce-length wait.
        settle(1500)
        assertTrue(list.rows<MapSearch>().isEmpty())
        box.setText("朝阳")
        settle(1500) { list.rows<MapSearch>().isNotEmpty() }
        val first = list.rows<MapSearch>().first()
        list.tapRow(0)
        // Tapping a result finishes the search screen, with the MapSearch under the mapSearch
        // extra.
        assertTrue(search.isFinishing)
        val picked = shadowOf(search).resultIntent.getParcelableExtra<MapSearch>("mapSearch")!!
        assertEquals(first.name, picked.name)
        // Robolectric does not deliver results itself, so the search's result intent is passed to
        // the map by hand.
        shadowOf(map).receiveResult(searchIntent, android.app.Activity.RESULT_OK, shadowOf(search).resultIntent)
        assertEquals(first.name, map.findViewById<TextView>(R.id.tvCurrentLocation).text.toString())

        // the history keeps each place once, the latest pick first, four at most
        val places = (1..5).map { n -> MapSearch().apply { name = "地点$n"; address = "路$n"; lat = "39.9$n"; lng = "116.4$n" } }
        // The 2 ms pause keeps each put in its own millisecond, so sorting by time has no ties.
        places.forEach { Db.putMapSearch(it); Thread.sleep(2) }
        // Putting 地点2 again with the same fields moves it to the front instead of adding a second
        // entry. That leaves 地点2, 5, 4, 3, and 地点1 is pushed out by the limit of four.
        Db.putMapSearch(MapSearch().apply { name = "地点2"; address = "路2"; lat = "39.92"; lng = "116.42" })
        assertEquals(listOf("地点2", "地点5", "地点4", "地点3"), Db.getAllMapSearchSortByTime().map { it.name })
    }

    /** Filters the city list by the keyword and picks the first city left; returns its name. */
    private fun pickCity(keyword: String): String {
        val cities = showing<PickCityFragment>()
        val list = cities.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // The first load is awaited before filtering. all is true on an empty list, so without
        // this wait the filter check could pass at once.
        settle(3000) { list.rows<Any>().isNotEmpty() }
        cities.requireView().findViewById<EditText>(R.id.etSearch).setText(keyword)
        settle(1500) { list.rows<District>().all { it.name.contains(keyword) } }
        val found = list.rows<District>()
        // This guards the same vacuous case: the filter must leave at least one city.
        assertTrue(found.isNotEmpty())
        // the letter index holds the first letters of the cities left
        val index = cities.requireView().findViewById<com.fenvonia.trucpal.widget.LetterSelectView>(R.id.letterView)
        // distinct keeps the order of first appearance, so the index must list letters in row
        // order.
        assertEquals(found.map { it.firstLetter }.distinct(), index.letters)
        list.tapRow(0)
        return found[0].name
    }

    @Test
    fun aPickedCityAndAPickedLocationGoBackToTheScreenThatAsked() {
        openMain("13900000068")
        var city: String? = null
        // The route's callback receives the picked city as a JSON string.
        Router.navigate(main, "trucpal://native/pickcity") { city = it }
        val chongqing = pickCity("重庆")
        assertEquals(chongqing, JsonParser.parseString(city).asJsonObject["name"].asString)

        var location: String? = null
        Router.navigate(main, "trucpal://native/picklocation") { location = it }
        val pick = showing<PickLocationFragment>()
        // mLocation is set once the fragment has the device's fix.
        settle(2000) { pick.mLocation != null }
        pick.requireView().findViewById<View>(R.id.tvCity).performClick()
        val shanghai = pickCity("上海")
        // The picked city returns to the pick-location screen and replaces the text of tvCity.
        assertEquals(shanghai, showing<PickLocationFragment>().requireView().findViewById<TextView>(R.id.tvCity).text.toString())
        pick.requireView().findViewById<View>(R.id.tvSure).performClick()
        settle(500)
        val picked = JsonParser.parseString(location).asJsonObject
        // The confirmed point keeps the device's latitude even after the city was changed to 上海.
        assertEquals(39.9300, picked["lat"].asString.toDouble(), 1e-6)
        // Confirming a location also makes it the newest place in the search history.
        assertEquals(picked["name"].asString, Db.getAllMapSearchSortByTime().first().name)
    }
}
