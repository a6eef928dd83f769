package com.fenvonia.trucpal.module.common

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.huawei.hms.hmsscankit.RemoteView
import com.fenvonia.trucpal.Pictures
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ShadowAlbumImages
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.main.TabFindFragment
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The find tab's 扫一扫 reads a code from a picture in the album and acts on its kind. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowAlbumImages::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanQrCodeTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()
    private lateinit var main: MainActivity

    @After
    fun tearDown() = standIn.stop()

    private fun scanner() = main.supportFragmentManager.fragments.filterIsInstance<ScanQrCodeFragment>().lastOrNull()

    /** The find tab's 扫一扫 opens the scanner; the user picks a picture from the album. */
    private fun scan(text: String?) {
        run {
            val find = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<TabFindFragment>().first()
            val before = scanner()
            find.requireView().findViewById<View>(R.id.tvScan).performClick()
            settle(500) { scanner() != before }
        }
        scanner()!!.requireView().findViewById<View>(R.id.img_btn).performClick()
        Pictures.answer(main, Uri.fromFile(Pictures.file(app, text)), Intent.ACTION_PICK)
        settle(500)
    }

    @Test
    fun eachKindOfCodeOpensItsScreenAndTheTorchSwitches() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main = Pictures.mainScreen(app, standIn, "13900000081")

        // a picture without a code: the scanner stays, nothing opens
        scan(null)
        assertNotNull(scanner())
        assertNull(Pictures.next(app))

        // the torch switch turns the scan view's light on and off
        val torch = scanner()!!.requireView().findViewById<View>(R.id.flush_btn)
        val camera = scanner()!!.requireView().findViewById<ViewGroup>(R.id.rim).children.filterIsInstance<RemoteView>().single()
        torch.performClick()
        assertTrue(camera.lightStatus)
        torch.performClick()
        assertFalse(camera.lightStatus)

        // a page of the app's H5 site opens in the web view
        scan(URL.BASE_URL_NV_H5 + "waybill")
        settle(500)
        assertEquals(URL.BASE_URL_NV_H5 + "waybill", openedPage())

        // a mini-app link opens that mini app's page
        scan("trucpal://microapp/startapp?appid=5&page=protocols")
        val mini = openedPage()!!
        assertTrue(mini, mini.startsWith(URL.BASE_URL_MINI + "usercenter/") && mini.endsWith("protocols"))

        // plain text: the result screen shows it
        scan("车牌 沪A12345")
        val result = Pictures.next(app)!!
        assertEquals(ScanResultActivity::class.java.name, result.component!!.className)
        val screen = Robolectric.buildActivity(ScanResultActivity::class.java, result).setup().get()
        assertEquals("车牌 沪A12345", screen.viewDataBinding.tvResult.text.toString())
    }

    private fun openedPage() = main.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().lastOrNull()
        ?.arguments?.getString("mOriginalUrl")
}
