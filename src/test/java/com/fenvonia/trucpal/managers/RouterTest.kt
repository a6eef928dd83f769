package com.fenvonia.trucpal.managers

import android.content.Intent
import android.net.Uri
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.module.common.WelcomeActivity
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.main.CalculateFragment
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.main.MainFragment
import com.fenvonia.trucpal.module.main.TabFindFragment
import com.fenvonia.trucpal.module.selectorg.OperateEntityListActivity
import com.fenvonia.trucpal.module.tabhome.MsgFragment
import com.fenvonia.trucpal.module.tabme.AboutFragment
import com.fenvonia.trucpal.module.tabmsg.AllMsgFragment
import com.fenvonia.trucpal.module.tabmsg.HistoryAllMsgFragment
import com.fenvonia.trucpal.module.tabmsg.HistoryMsgFragment
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.PdfPreviewActivity
import com.fenvonia.trucpal.settle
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

/** Deep links from a launch intent through Router.navigate, and the Router's path table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RouterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()

    @After
    fun tearDown() = standIn.stop()

    /** The launcher's splash with a link; signed in, it hands the link to the main screen. */
    private fun launch(link: String?): MainActivity {
        // With a null link the intent gets a null data URI, so the splash starts with no link at
        // all.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(app, WelcomeActivity::class.java).setData(link?.let(Uri::parse))).setup().get()
        // The splash finishing is the condition handed to `settle`.
        settle(2500) { welcome.isFinishing }
        // This takes an intent off Robolectric's started-activity list; `component!!` fails the
        // test if the splash started nothing with an explicit component.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Building from the recorded intent keeps the link as its data; the settle afterwards
        // gives the routing time to run before the fragment is read.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { settle(1000) }
    }

    @Test
    fun aLaunchLinkOpensItsPageAStartappLinkTheMiniAppAndAnUnknownPathNothing() {
        // The splash hands over to MainActivity only when someone is signed in, so `launch` would
        // fail its own assertion without this.
        standIn.signedIn("13900000049")
        assertTrue(launch("trucpal://native/message").showingFragment is MsgFragment)

        // the mini-app opens in a web page of the main screen
        assertTrue(launch("trucpal://native/startapp?appid=5&page=/userInfo").showingFragment is WebViewFragment)

        // An unknown path leaves the main page showing and starts no screen of the app.
        val main = launch("trucpal://native/nosuchpage")
        assertTrue(main.showingFragment is MainFragment)
        assertTrue(noScreenOfTheAppStarted())
    }

    @Test
    fun theRoutersPathTable() {
        standIn.signedIn("13900000049")
        // With no link the main screen opens on its default page, and the paths below are then
        // navigated on it in turn.
        val main = launch(null)
        val pages = mapOf(
            "/message" to MsgFragment::class.java,
            "/messagelist?title=交易通知&sourceCode=2000" to AllMsgFragment::class.java,
            "/oldversionmessage" to HistoryMsgFragment::class.java,
            "/oldversionmessagelist?category=2000" to HistoryAllMsgFragment::class.java,
            "/find" to TabFindFragment::class.java,
            "/calculate" to CalculateFragment::class.java,
            "/about" to AboutFragment::class.java,
        )
        // The same activity is reused, so each path must bring up its own fragment whatever the
        // previous step showed.
        for ((path, page) in pages) {
            Router.navigate(main, "trucpal://native$path")
            settle(300)
            // The path is the assertion message, so a failure names the route that went wrong.
            assertEquals(path, page, main.showingFragment!!.javaClass)
        }
        // These paths start separate activities rather than switching the main screen's fragment.
        val screens = mapOf(
            "/entitytypetocreate" to SelectOrgActivity::class.java,
            "/operateentitylist" to OperateEntityListActivity::class.java,
            "/pdfpreview?title=协议&url=https://example.invalid/a.pdf" to PdfPreviewActivity::class.java,
        )
        for ((path, screen) in screens) {
            // Draining first means the next read returns the intent that this navigate started,
            // not one left over.
            noScreenOfTheAppStarted()
            Router.navigate(main, "trucpal://native$path")
            assertEquals(path, screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        // The list is emptied before the negative cases, so any start recorded after this point
        // comes from them.
        noScreenOfTheAppStarted()
        // another scheme or host, a trailing slash: nothing
        val before = main.showingFragment
        // The three links have a wrong scheme, a wrong host and a trailing slash; none of them may
        // route.
        listOf("https://native/message", "trucpal://other/message", "trucpal://native/message/").forEach { Router.navigate(main, it) }
        settle(300)
        // Identity, not class equality: even a fresh MsgFragment instance would fail this.
        assertTrue(main.showingFragment === before)
        assertTrue(noScreenOfTheAppStarted())
    }

    /** True when no screen of the app was started (the system's permission screen aside); drains the list. */
    private fun noScreenOfTheAppStarted() =
        generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.packageName == app.packageName }
}
