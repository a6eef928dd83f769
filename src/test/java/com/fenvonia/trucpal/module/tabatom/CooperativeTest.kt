/*
 * Walks the cooperative screens by router links on a signed-in MainActivity built through
 * startMain, whose setup lambda prepares the entity on the StandIn server. The open extension
 * routes to a link and then polls the shown fragment's texts until a predicate holds. Each
 * assertion takes those texts as its message. One test sets up a fleet member with two issued
 * cards, and the other an entity without a fleet, whose fleet list is then filtered by a province
 * code set on the list's view model.
 */
package com.fenvonia.trucpal.module.tabatom

import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.main.skipGuides
import com.fenvonia.trucpal.module.main.startMain
import com.fenvonia.trucpal.module.main.texts
import com.fenvonia.trucpal.module.main.topDialog
import com.fenvonia.trucpal.settle
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Cooperative fleets, their 运力宝 cards and finance-tax service, reached through the router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CooperativeTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()

    @After
    fun tearDown() = standIn.stop()

    /**
     * Returns the last texts read, which may still fail until after 4 s, so callers assert on them
     * and not on the predicate.
     */
    private fun MainActivity.open(link: String, until: (List<String>) -> Boolean): List<String> {
        Router.navigate(this, "trucpal://native$link")
        var shown = emptyList<String>()
        settle(4000) { shown = texts(showingFragment?.view); until(shown) }
        return shown
    }

    @Test
    fun aMemberSeesItsFleetItsCardsAndTheFleetsFinanceTaxService() {
        val cards = ArrayList<String>()
        val main = standIn.startMain("13900000038") { emi ->
            standIn.server.openEAccount(emi, true)
            standIn.server.admitToFleet(emi, "NF01")
            // issueAtomCard returns the card's id; the ids are kept so the linked-cards link below
            // can name the second card.
            cards += standIn.server.issueAtomCard(emi, "NF01", "浙A12345", "1")
            cards += standIn.server.issueAtomCard(emi, "NF01", "浙A67890", "2")
        }
        main.skipGuides()
        // Cancels the topmost dialog if one is shown, so it does not cover the routed pages.
        topDialog().first?.cancel()

        // Waits for either plate, as the cards can load after the fleet's header.
        var shown = main.open("/cooperativehome") { "浙A12345" in it || "浙A67890" in it }
        assertTrue(shown.toString(), "杭州顺达运输合作社" in shown && "所在地区：杭州市" in shown)

        shown = main.open("/atomlist?fleetMainId=NF01") { "浙A67890" in it }
        assertTrue(shown.toString(), "浙A12345" in shown)

        shown = main.open("/financetaxservice?fleetMainId=NF01&entityMainId=C9001&shortName=杭州顺达运输合作社") { "标准模式" in it }
        // A count of 2 matches the two cards issued to this fleet above.
        assertTrue(shown.toString(), "关联的运力宝卡 (2)" in shown && "服务提供方为杭州顺达运输合作社合作社" in shown)

        // the service's linked cards, by their account ids
        shown = main.open("/financetaxservice/linkatomlist?shortName=顺达&idList=${cards[1]}") { "浙A67890" in it }
        assertTrue(shown.toString(), "浙A12345" !in shown && "顺达" in shown)
    }

    @Test
    fun withoutAFleetTheHallRecommendsFleetsAndTheFleetListFiltersByProvince() {
        // This entity gets an e-account but joins no fleet, which is what makes the hall recommend
        // fleets.
        val main = standIn.startMain("13900000039") { emi -> standIn.server.openEAccount(emi, true) }
        main.skipGuides()
        topDialog().first?.cancel()

        var shown = main.open("/cooperativehome") { "广州天河物流合作社" in it }
        assertTrue(shown.toString(), "平台服务大厅" in shown && "宁波港联车队合作社" in shown)

        shown = main.open("/fleetlist") { "宁波港联车队合作社" in it }
        assertTrue(shown.toString(), "杭州顺达运输合作社" in shown)
        // filtered to a province (the area picker's choice), then a fleet opened
        val list = main.showingFragment as AllFleetListFragment
        // Setting provinceCode on the fragment's own FleetViewModel and refreshing does what the
        // area picker's choice would do.
        ViewModelProvider(list).get(FleetViewModel::class.java).apply { provinceCode = "440000" }.refreshData()
        // Waits until the fleet that the filter excludes has left the list.
        settle(2000) { "宁波港联车队合作社" !in texts(list.view) }
        shown = texts(list.view)
        assertTrue(shown.toString(), "广州天河物流合作社" in shown && "杭州顺达运输合作社" !in shown)
    }
}
