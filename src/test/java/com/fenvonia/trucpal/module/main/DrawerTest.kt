/*
 * Opens the main screen through standIn.startMain and checks the drawer reached from the header
 * avatar. drawer(id) clicks the header, waits, and returns a view from the activity, so each
 * lookup opens the drawer first. The address and invoice shortcuts load mini-app pages into
 * main.webUrl, and the service item opens a dialog whose phone number starts a dial intent.
 * createCompany runs inside startMain's setup block. The entity-management item is then checked as
 * hidden for the plain and personal sessions and shown for the company session, and a message
 * event for another entity lights the header dot.
 */
package com.fenvonia.trucpal.module.main

import android.content.Intent
import android.view.View
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.settle
import kotlinx.coroutines.runBlocking
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.eventbus.CustomMsgEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The drawer's shortcuts, its service phones, and the entity-management item only an administrator of a company sees. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DrawerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()

    @After
    fun tearDown() = standIn.stop()

    /**
     * The header avatar opens the drawer, so each item lookup clicks it and waits before finding
     * the view.
     */
    private fun MainActivity.drawer(id: Int): View {
        findViewById<View>(R.id.ivHeader).performClick()
        settleDrawn(1000)
        return findViewById(id)
    }

    @Test
    fun shortcutsOpenTheUserCentreAndServiceShowsThePhonesToDial() {
        val main = standIn.startMain("13900000033")
        main.skipGuides()
        val drawer = texts(main.drawer(R.id.flDrawer))
        // The collected drawer text is passed as the failure message so a miss shows what was
        // found.
        assertTrue(drawer.toString(), "张三" in drawer)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tvOrgManager).visibility)
        // Each shortcut is paired with its page constant; the expected URL is BASE_URL_MINI +
        // "usercenter" + page, and back returns to main before the next item.
        for ((id, page) in listOf(R.id.tvAddressManager to URL.ADDRESS_MGR, R.id.tvTaxManager to URL.INVOICE_MGR)) {
            main.drawer(id).performClick()
            settle(500)
            assertEquals(URL.BASE_URL_MINI + "usercenter" + page, main.webUrl)
            main.onBackPressed()
            settle(500)
        }
        main.drawer(R.id.tvConnectServer).performClick()
        settle(300)
        val (dialog, text) = topDialog()
        assertTrue(text.toString(), text.containsAll(listOf("400-555-0101", "400-555-0102", "服务时间：09:00~22:00")))
        // This searches the dialog's own window for a view showing the second number.
        val etc = dialog!!.window!!.decorView.findViewsWithText("400-555-0102")
        etc.first().performClick()
        // nextStartedActivity consumes the intent; ACTION_DIAL with a tel: URI opens the dialer
        // with the number.
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:400-555-0102", dial.dataString)
    }

    /**
     * Wraps the platform's out-parameter search into a returned list; FIND_VIEWS_WITH_TEXT matches
     * on displayed text.
     */
    private fun View.findViewsWithText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    private fun createCompany(): String = runBlocking {
        val model = UserSystemModel()
        // data!! fails the test if creation returned no body; mainId is kept as the new company's
        // id.
        val company = model.createCompanyOrg("顺达物流有限公司", "91330106MA2H000034", "杭州市西湖区", "1", "330106", "1", emptyList()).data!!.mainId
        // Its result is discarded; the call is made after the company is created.
        model.getAuthenticationStatus()
        company
    }

    @Test
    fun inThePersonalEntityNoManagementAndAnotherEntitysUnreadNoticesLightTheHeadersDot() {
        var company = ""
        // The setup lambda is given as the last argument, so the company id is captured through
        // the outer var.
        val main = standIn.startMain("13900000034", "李四") { company = createCompany() }
        main.skipGuides()
        assertEquals(View.GONE, main.drawer(R.id.tvOrgManager).visibility)
        val dot = main.findViewById<View>(R.id.vHint)
        assertEquals(View.GONE, dot.visibility)
        // The event names the company, not the current personal entity, with a count of 2 that the
        // next lines expect on the dot and in Db.
        EventBus.getDefault().post(CustomMsgEvent(company, 2, null, null))
        settle(500)
        assertEquals(View.VISIBLE, dot.visibility)
        assertEquals(2, Db.getUserEntity(company)!!.unreadMsgCount)
    }

    @Test
    fun entityManagementShowsForTheAdministratorOfACompany() {
        // A null entity name, so the only entity is the company created in setup.
        val main = standIn.startMain("13900000039", null) { createCompany() }
        main.skipGuides()
        val item = main.drawer(R.id.tvOrgManager)
        assertEquals(View.VISIBLE, item.visibility)
        item.performClick()
        settle(500)
        // Only the page suffix is checked, so the base URL in front may vary.
        assertTrue(main.webUrl.toString(), main.webUrl!!.endsWith("/organizeJumpTips"))
    }
}
