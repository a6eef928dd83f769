package com.fenvonia.trucpal.module.main

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.ext.md5
import cn.jpush.android.api.JPushInterface
import com.fenvonia.trucpal.events.PaySuccessEvent
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.settle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** What the main screen does as it starts: guides, server popup, bank-card reminder, admin flag, pay results and links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MainScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun firstStartShowsTheGuidesOnceThenTheServerPopupsAndTheBankCardReminder() {
        val main = standIn.startMain("13900000031") { emi -> standIn.server.openEAccount(emi, false) }
        // push is bound to the user and entity, and the device's push id saved with the server
        val client = ClientManager.instance
        val push = app.getSharedPreferences("jpush_stand_in", 0)
        assertEquals(md5(client.customId + client.entityId).uppercase(), push.getString("alias", null))
        assertEquals(setOf(client.customId, client.entityId), push.getStringSet("tags", null))
        assertEquals(client.customId + "/" + client.entityId, standIn.server.deviceOwner(JPushInterface.getRegistrationID(app)))
        // the first-run guides come first (workbench, vehicles, drawer) and are not shown again
        assertEquals(3, main.skipGuides())
        assertEquals(true, Db.dataBaseCreator.kvDao().get("has_show_guide_car_v2", null)?.boolVal)
        // then, one at a time, the bank-card reminder and the back office's popup of highest priority
        settle(1500) { "绑定银行卡" in topDialog().second }
        assertTrue("立即前往" in topDialog().second)
        topDialog().first!!.cancel()
        settle(1500) { "运力宝卡限时开通" in topDialog().second }
        val (popup, text) = topDialog()
        assertTrue(text.toString(), "合作社会员开通运力宝卡，加油享九五折" in text)
        popup!!.cancel()
        // the stand-in answered the admin check for the entity its creator administers
        assertEquals(true, ViewModelProvider(main).get(MainViewModel::class.java).isAdmin.value)
        // started again: no guide, and of the popups the device has not seen, the next in priority
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(1500) { "绑定银行卡" in topDialog().second }
        assertNull(again.guideNext())
        topDialog().first!!.cancel()
        settle(1500) { "ETC 通行费发票" in topDialog().second }
        assertTrue(topDialog().second.toString(), "上月通行费发票已可开具" in topDialog().second)
    }

    class PayEvents {
        var paid = 0
        @Subscribe
        fun on(e: PaySuccessEvent) { paid++ }
    }

    @Test
    fun payResultsAndLinksThatOpenTheMainScreen() {
        val main = standIn.startMain("13900000032")
        main.skipGuides()
        val events = PayEvents().also { EventBus.getDefault().register(it) }
        try {
            mainController!!.newIntent(Intent().setData(Uri.parse("trucpal://pay/result?errCode=0000")))
            assertEquals(1, events.paid)
            mainController!!.newIntent(Intent().setData(Uri.parse("trucpal://pay/result?errCode=1000")))
            settle(300)
            assertEquals("支付失败，请重新支付", ShadowToast.getTextOfLatestToast())
            assertEquals(1, events.paid)
        } finally {
            EventBus.getDefault().unregister(events)
        }
        // a link naming a mini app and page opens it
        assertNull(main.webUrl)
        mainController!!.newIntent(Intent().setData(Uri.parse("trucpal://open/startapp?appid=5&page=/address")))
        settle(500)
        assertTrue(main.webUrl.toString(), main.webUrl!!.startsWith(URL.BASE_URL_MINI + "usercenter/") && main.webUrl!!.endsWith("/address"))
    }
}
