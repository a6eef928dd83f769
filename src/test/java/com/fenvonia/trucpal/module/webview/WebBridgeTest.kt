package com.fenvonia.trucpal.module.webview

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.FeatureInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.webkit.CookieManager
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.managers.ClientManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.module.common.WelcomeActivity
import com.fenvonia.trucpal.module.map.PickCityFragment
import com.fenvonia.trucpal.module.selectorg.OperateEntityListActivity
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.webview.js.WebCallApp
import com.fenvonia.trucpal.settle
import com.fenvonia.trucpal.utils.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Pages the app opens in WebViewFragment, and the JS bridge. The WebView runs no script, so
 * each test calls the bridge object the fragment adds as the page would and reads what the app sends
 * back (javascript:appCallWeb('<json>'), the WebView's last loaded URL).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class WebBridgeTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()
    private val started = mutableListOf<Intent>()

    @After
    fun tearDown() = standIn.stop()

    /** Signs in; the splash fills the mini-app table and routes to the main screen, which comes up. */
    private fun startMain(mobile: String): MainActivity {
        standIn.signedIn(mobile)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        settle(5000) { welcome.isFinishing && Db.getMiniAppInfo("5") != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { settle(1500) }
    }

    private fun pages(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().filter { it.isAdded }

    private fun page(main: MainActivity): WebViewFragment {
        settle(500)
        return pages(main).last()
    }

    private fun lastLoaded(page: WebViewFragment) = page.webView?.let { shadowOf(it).lastLoadedUrl }.orEmpty()

    /** The page calls window.android.webCallApp(json); returns the app's next reply, or null. */
    private fun WebViewFragment.call(json: String, wait: Long = 5000): String? {
        val before = lastLoaded(this)
        (shadowOf(webView).getJavascriptInterface("android") as WebCallApp).webCallApp(json)
        settle(wait) { lastLoaded(this) != before }
        val now = lastLoaded(this)
        return if (now == before) null else now.removePrefix("javascript:appCallWeb('").removeSuffix("')").replace(Regex("""\\(.)"""), "$1")
    }

    private fun startedActivity(cls: Class<*>): Intent? {
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it }
        return started.lastOrNull { it.component?.className == cls.name }
    }

    @Test
    fun openingPagesCookiesBackAndTokenRefresh() {
        val main = startMain("13900000071")
        val base = URL.BASE_URL_MINI
        assertTrue(ImproveWebViewActivity.showMiniApp(main, "1", "/vehicleList", "a=1"))
        assertFalse(ImproveWebViewActivity.showMiniApp(main, "99"))
        val mini = page(main)
        assertEquals("${base}vehicle#/vehicleList?a=1", lastLoaded(mini))
        // the session's cookie is set on the H5 hosts
        val cookie = CookieManager.getInstance().getCookie(base)
        assertTrue(cookie, cookie.contains("FENVONIA-AUTH") && cookie.contains(ClientManager.instance.accessToken!!))
        // the path is an attribute of that cookie, not a cookie of its own
        assertFalse(cookie, cookie.contains("path="))

        // back in a mini app goes to the page's own history
        main.onBackPressed()
        settle(300)
        assertTrue(lastLoaded(mini).contains("""appCallWeb('{"method":"back","data":{}}')"""))

        // a startapp link opens the mini app with its page; an H5 link opens a plain page
        ImproveWebViewActivity.show(main, "${base}startapp?appid=2&page=/cards")
        assertEquals("${base}yunlibao#/cards", lastLoaded(page(main)))
        ImproveWebViewActivity.show(main, "${base}h5/notice.html")
        val h5 = page(main)
        assertFalse(h5.isMiniApp)
        assertEquals("${base}h5/notice.html", lastLoaded(h5))

        // 9999: the page asks for a fresh token; the cookie is synced again with it
        Thread.sleep(1000) // a token issued in a later second differs
        val old = ClientManager.instance.accessToken!!
        val reply = h5.call("""{"code":"9999","data":{}}""")!!
        val token = ClientManager.instance.accessToken!!
        assertTrue(token != old)
        assertEquals("""{"code":"9999","data":{"token":"$token"}}""", reply)
        assertTrue(CookieManager.getInstance().getCookie(base).contains(token))
        assertTrue(shadowOf(h5.webView).reloadInvocations > 0)

        // a trucpal://native link goes through the Router; a URL ending in finishPage closes the screen
        ImproveWebViewActivity.show(main, "trucpal://native/about")
        settle(300)
        assertTrue(main.supportFragmentManager.fragments.any { it.javaClass.simpleName == "AboutFragment" })
        assertTrue(shadowOf(h5.webView).webViewClient.shouldOverrideUrlLoading(h5.webView, "${base}h5/finishPage"))
        assertTrue(main.isFinishing)
    }

    @Test
    fun pageAndNavigationEvents() {
        val main = startMain("13900000072")
        ImproveWebViewActivity.showMiniApp(main, "5", "userInfo", args = "{\"from\":\"tab\"}")
        val opener = page(main)
        val info = opener.call("""{"method":"appInfo","data":{}}""")!!
        assertTrue(info, info.startsWith("""{"method":"appInfo","data":{""") && info.contains(""""miniAppName":"用户中心"""")
                && info.contains(""""apiVersion":4""") && info.contains(""""args":"{\"from\":\"tab\"}""""))

        // openWeb opens another mini app, which notifies its opener and closes
        assertEquals(null, opener.call("""{"method":"openWeb","data":{"appId":"7","page":"noviceGuide"}}""", 1000))
        val guide = page(main)
        assertTrue(guide !== opener)
        val notified = guide.call("""{"method":"bizNotify","data":{"name":"done","json":"{}"}}""", 0)
        settle(2000) { lastLoaded(opener).contains("bizNotify") }
        assertEquals(null, notified)
        assertEquals("""javascript:appCallWeb('{"method":"bizNotify","data":{"name":"done","json":"{}"}}')""", lastLoaded(opener))
        guide.call("""{"method":"close","data":{}}""", 1000)
        assertEquals(listOf(opener), pages(main))

        // setBackEnable false: back does nothing
        opener.call("""{"method":"setBackEnable","data":{"enable":false}}""", 500)
        val last = lastLoaded(opener)
        main.onBackPressed()
        settle(300)
        assertEquals(last, lastLoaded(opener))
        assertEquals(listOf(opener), pages(main))

        // openNative routes a native link; the city picked there is the reply
        opener.call("""{"method":"openNative","data":{"url":"trucpal://native/pickcity"}}""", 1000)
        val cities = main.supportFragmentManager.fragments.filterIsInstance<PickCityFragment>().single()
        settle(5000) { cities.mAdapter.data.isNotEmpty() }
        val list = cities.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(2000) { lastLoaded(opener).contains("openNative") }
        assertTrue(lastLoaded(opener), lastLoaded(opener).startsWith("""javascript:appCallWeb('{"method":"openNative","data":{"resultJson":"{"""))
        // 1001: back to the main screen's root, every page closed
        opener.call("""{"code":"1001","data":{}}""", 1000)
        assertEquals(listOf<WebViewFragment>(), pages(main))
    }

    @Test
    fun code8009MessageReachesItsOpenerWithTheData() {
        val main = startMain("13900000078")
        // the app's own page my/userInfo is a plain page, not the 用户中心 mini app
        ImproveWebViewActivity.show(main, URL.H5_HOME_MY_INFORMATION)
        val opener = page(main)
        assertFalse(opener.isMiniApp)
        assertEquals("", opener.getMiniAppName())
        // 8007 opens another page for this one; its 8009 message comes back to the opener, and it closes
        opener.call("""{"code":"8007","data":{"webUrl":"h5/sign.html"}}""", 1000)
        val sign = page(main)
        assertTrue(sign !== opener)
        sign.call("""{"code":"8009","data":{"waybillNo":"WB-5521","state":"signed","count":2}}""", 0)
        settle(2000) { lastLoaded(opener).contains("8009") }
        assertEquals("""javascript:appCallWeb('{"code":"8009","data":{"waybillNo":"WB-5521","state":"signed","count":2}}')""", lastLoaded(opener))
        assertEquals(listOf(opener), pages(main))
    }

    @Test
    fun sessionAndIdentityEvents() {
        val main = startMain("13900000073")
        ImproveWebViewActivity.showMiniApp(main, "5", "userInfo")
        val page = page(main)
        val user = page.call("""{"method":"userInfo","data":{}}""")!!
        val client = ClientManager.instance
        assertTrue(user, user.startsWith("""{"method":"userInfo","data":{"user":{"umi":"${client.customId}","mobile":"13900000073""""))
        assertTrue(user, user.contains(""""emi":"${client.entityId}","entityName":"张三","entityType":"3""""))
        assertEquals("""{"code":"6011","data":{"accountStatus":"0","accountStatusDesc":"未开通"}}""",
            page.call("""{"code":"6011","data":{}}"""))
        // 8024: the user left the entity; it is cleared and the entity list opens
        page.call("""{"code":"8024","data":{"stillHasEntity":true}}""", 1000)
        assertEquals("", client.entityId)
        assertEquals(3, startedActivity(OperateEntityListActivity::class.java)!!.getIntExtra("source", 0))
        // logout: back to the login screen, signed out
        page.call("""{"method":"logout","data":{}}""", 1000)
        assertNotNull(startedActivity(LoginActivity::class.java))
        assertEquals(false, SPUtils.get(app, "is_already_login", true))
        assertTrue(main.isFinishing)
    }

    @Test
    fun filesAndMediaEvents() {
        val main = startMain("13900000074")
        ImproveWebViewActivity.showMiniApp(main, "6", "orderList")
        val page = page(main)
        assertEquals(null, page.call("""{"method":"copy","data":{"text":"TP-0001"}}""", 1000))
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("TP-0001", clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        page.call("""{"method":"filePreview","data":{"fileUrl":"${URL.BASE_URL_MINI}files/a.doc"}}""", 1000)
        assertEquals("现在只支持pdf的文件预览", ShadowToast.getTextOfLatestToast())
        page.call("""{"method":"filePreview","data":{"fileUrl":"${URL.BASE_URL_MINI}files/bill.pdf"}}""", 1000)
        val preview = startedActivity(PdfPreviewActivity::class.java)!!
        assertEquals("bill", preview.getStringExtra("title"))
        // 6001 reaches its entry, the camera / album / scan choice (the upload is the media area's)
        page.call("""{"code":"6001","data":{"classify":"order","uploadMaxCount":3}}""", 1000)
        assertNotNull(page.childFragmentManager.findFragmentByTag("CustomSelectImgDialogFragment"))
    }

    @Test
    fun scanAndLocationEvents() {
        val main = startMain("13900000075")
        shadowOf(app.packageManager).addSystemAvailableFeature(FeatureInfo().apply { name = PackageManager.FEATURE_CAMERA })
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        ImproveWebViewActivity.showMiniApp(main, "1", "vehicleList")
        val page = page(main)
        // the phone's position, as its location service reports it
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis()
        })
        val location = page.call("""{"code":"8013","data":{}}""")!!
        assertTrue(location, location.startsWith("""{"code":"8013","data":{"latitude":31.23,"longitude":121.47"""))
        page.call("""{"method":"scan","data":{}}""", 1000)
        assertTrue(main.supportFragmentManager.fragments.any { it.javaClass.simpleName == "ScanQrCodeFragment" && it.isAdded })
    }

    @Test
    fun payAndSecurityEvents() {
        val main = startMain("13900000076")
        ImproveWebViewActivity.showMiniApp(main, "6", "addPayer")
        val page = page(main)
        // the unifed pay stand-in answers unpaid
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        assertEquals("""{"code":"8028","data":{"result":"fail"}}""",
            page.call("""{"code":"8028","data":{"payType":"wechat","appPayRequest":{"tn":"1"}}}"""))
        // PassGuard's licence is refused: the inline keyboard gives nothing to the page
        assertEquals(null, page.call("""{"code":"6008","data":{"id":"pwd"}}""", 1000))
        // the pay password screen, closed, answers close
        page.call("""{"code":"6007","data":{"eventCode":"pay"}}""", 1000)
        val keyboard = started.plus(generateSequence { shadowOf(app).nextStartedActivity }).last()
        assertNotNull(keyboard.component)
        shadowOf(main).receiveResult(keyboard, Activity.RESULT_CANCELED, null)
        settle(1000) { lastLoaded(page).contains("6007") }
        assertTrue(lastLoaded(page), lastLoaded(page).contains(""""code":"6007","data":{"eventCode":"close""""))
    }

    @Test
    fun miscEventsAndAnUnknownCode() {
        val main = startMain("13900000077")
        ImproveWebViewActivity.showMiniApp(main, "7", "noviceGuide")
        val page = page(main)
        assertEquals(null, page.call("""{"method":"putKV","data":{"key":"guideStep","value":"3"}}""", 1000))
        assertEquals("3", SPUtils.get(app, "guideStep", ""))
        assertEquals("""{"method":"readKV","data":{"key":"guideStep","value":"3"}}""",
            page.call("""{"method":"readKV","data":{"key":"guideStep","value":""}}"""))
        assertEquals("""{"code":"8027","data":{"key":"guideStep","value":"3"}}""",
            page.call("""{"code":"8027","data":{"key":"guideStep","value":""}}"""))
        page.call("""{"code":"8012","data":{"mobile":"4000000000"}}""", 1000)
        val dial = started.plus(generateSequence { shadowOf(app).nextStartedActivity }).last()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4000000000", dial.dataString)
        // an unknown code is ignored
        assertEquals(null, page.call("""{"code":"7777","data":{}}""", 1000))
        assertEquals(listOf(page), pages(main))
    }
}
