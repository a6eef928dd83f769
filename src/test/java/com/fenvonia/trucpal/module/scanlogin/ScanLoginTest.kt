/*
 * Runs the scan-to-login flow twice, once confirming and once cancelling. Each round has the
 * StandIn server create a pending web login. The scanner is opened through the router, and its
 * album button picks the login's QR picture, answered through Pictures with ACTION_PICK. The
 * ScanLoginActivity it starts is clicked through, and the server's status for that login must then
 * be CONFIRMED or still WAITING.
 */
package com.fenvonia.trucpal.module.scanlogin

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import com.fenvonia.trucpal.Pictures
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.ShadowAlbumImages
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.common.ScanQrCodeFragment
import com.fenvonia.trucpal.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A web page's login code, scanned from the main screen, is confirmed (or not) by the user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowAlbumImages::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanLoginTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun confirmingTheScannedCodeLogsTheWebPageInAndCancellingLeavesItWaiting() {
        // Granted up front so that no permission request stands between the route and the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = Pictures.mainScreen(app, standIn, "13900000082")

        for (confirm in listOf(true, false)) {
            // A new web login per round, so the cancelled round is checked against its own code
            // rather than the confirmed one.
            val code = standIn.server.newWebLogin()
            Router.navigate(main, "trucpal://native/scan")
            settle(500)
            // last() takes this round's scanner, as the first round's fragment can still be in the
            // manager.
            val scanner = main.supportFragmentManager.fragments.filterIsInstance<ScanQrCodeFragment>().last()
            scanner.requireView().findViewById<View>(R.id.img_btn).performClick()
            // The login's qrCode value becomes a picture file, whose Uri is handed back as the
            // album's pick.
            Pictures.answer(main, Uri.fromFile(Pictures.file(app, code["qrCode"] as String)), Intent.ACTION_PICK)
            settle(500)

            // Pictures.next yields the intent the scan started; building the activity from it runs
            // the screen the app asked for.
            val screen = Robolectric.buildActivity(ScanLoginActivity::class.java, Pictures.next(app)).setup().get()
            settle(300)
            screen.findViewById<View>(if (confirm) R.id.tv_login else R.id.tv_cancel).performClick()
            settle(3000) { screen.isFinishing }
            val status = standIn.server.webLoginStatus(code["qrId"] as String)
            // Cancelling leaves the web login pending rather than refusing it.
            assertEquals(if (confirm) "CONFIRMED" else "WAITING", status["status"])
        }
    }
}
