/*
 * Checks the home tab's workbench for the two identities against a StandIn server. startMain
 * builds the main screen after its setup lambda has prepared the entity. ready() clears the guides
 * and the popup an entity with an e-account gets. home() reaches the role-specific fragments under
 * TabHomeFragment. The owner's test follows tiles into web pages through webUrl. The shipper's
 * test reads order counts and finds a tile gated on the e-account it lacks.
 */
package com.fenvonia.trucpal.module.tabhome

import android.view.View
import android.widget.TextView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.main.skipGuides
import com.fenvonia.trucpal.module.main.startMain
import com.fenvonia.trucpal.module.main.texts
import com.fenvonia.trucpal.module.main.topDialog
import com.fenvonia.trucpal.module.main.webUrl
import com.fenvonia.trucpal.settle
import com.fenvonia.trucpal.widget.dialog.PersonalOpenAccountDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The vehicle owner's and the shipper's workbench, their figures and tiles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class WorkbenchTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()

    @After
    fun tearDown() = standIn.stop()

    /** Closes the server popup shown to an entity with an e-account. */
    private fun MainActivity.ready(): MainActivity = apply {
        skipGuides()
        settle(1000)
        // Cancels the top dialog if one is shown; for an entity with an e-account this is the
        // server popup.
        topDialog().first?.cancel()
        settle(300)
    }

    /**
     * Reads the home fragment through the first top-level fragment's child manager; first() fails
     * if TabHomeFragment is not there.
     */
    private fun MainActivity.home() = supportFragmentManager.fragments.first().childFragmentManager.fragments
        .filterIsInstance<TabHomeFragment>().first().childFragmentManager.fragments

    @Test
    fun theOwnersWorkbenchShowsTheAiCardsAndItsCapacityTileFollowsTheFleetCooperation() {
        val main = standIn.startMain("13900000036") { emi ->
            standIn.server.openEAccount(emi, true)
            standIn.server.admitToFleet(emi, "NF01")
        }.ready()
        // single() fails if the home shows no owner page or more than one.
        val car = main.home().filterIsInstance<CarHomeFragment>().single()
        val cards = texts(car.requireView().findViewById(R.id.viewPager))
        assertTrue(cards.toString(), cards.containsAll(listOf("运费到账", "待确认运单", "油卡充值成功")))
        // no card of its own yet, but one cooperating fleet: the capacity guide for signed members
        main.findViewById<View>(R.id.ivYunli).performClick()
        // webUrl is read as the sign that a web page opened.
        settle(3000) { main.webUrl != null }
        // The message carries the URL, the showing fragment and the top dialog for a failing run.
        assertTrue("${main.webUrl} ${main.showingFragment} ${topDialog().second}", main.webUrl!!.endsWith("/guide?isSignCoop=true"))
        main.onBackPressed()
        settle(500)
        main.findViewById<View>(R.id.ivTransOrder).performClick()
        settle(500)
        assertEquals(URL.TRANS_BILL, main.webUrl)
    }

    @Test
    fun theShippersWorkbenchCountsItsOrdersAndItsTilesWaitForAnAccount() {
        // Setup rewrites the entity's identity in the local database before the main screen reads
        // it, making this a shipper's workbench.
        val main = standIn.startMain("13900000037") { emi ->
            Db.getUserEntity(emi)!!.let { it.identity = "cargoOwner"; Db.updateUserEntity(it) }
        }
        main.skipGuides()
        val shipper = main.home().filterIsInstance<ShipperHomeFragment>().single()
        // A shipper's home must not also show the owner's page.
        assertTrue(main.home().none { it is CarHomeFragment })
        val labels = shipper.childFragmentManager.fragments.filterIsInstance<ShipperHeaderLabelFragment>().single().requireView()
        // Waits for the last count to arrive, then reads all four together.
        settle(2000) { labels.findViewById<TextView>(R.id.tvCompleteCount).text == "3" }
        assertEquals(listOf("2", "1", "1", "3"), listOf(R.id.tvWaitPayCount, R.id.tvWaitTakeCount, R.id.tvHandleCount, R.id.tvCompleteCount)
            .map { labels.findViewById<TextView>(it).text.toString() })
        main.findViewById<View>(R.id.tvPayOrder).performClick()
        settle(1000)
        // Opening the pay tile shows a second fragment with its own three counts.
        val pay = shipper.childFragmentManager.fragments.filterIsInstance<ShipperWaitPayDataFragment>().single().requireView()
        assertEquals(listOf("1", "2", "1"), listOf(R.id.tvWaitPayCount, R.id.tvConfirmCount, R.id.tvCompleteCount)
            .map { pay.findViewById<TextView>(it).text.toString() })
        // without an e-account the order tile offers to open one instead
        main.findViewById<View>(R.id.ivGoodsOrder).performClick()
        settle(500)
        // Without an e-account the order tile opens the account dialog, and no web page opens.
        assertTrue(topDialog().first is PersonalOpenAccountDialog)
        assertNull(main.webUrl)
    }
}
