/*
 * Drives the app under Robolectric from the welcome screen to the main screen for a signed-in
 * number, then broadcasts push traffic that JPushMessageReceiver.onReceive dispatches by its type
 * extra. JUnit makes a new instance for every test, so each test starts its own standIn and
 * tearDown stops it. The checks run after a settle: Room rows, the posted notification, the in-app
 * card, the screens opened and the logout.
 */
package com.fenvonia.trucpal.recervers

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.jpush.android.service.JPushMessageReceiver
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.common.WelcomeActivity
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.tabmsg.AllMsgFragment
import com.fenvonia.trucpal.settle
import com.fenvonia.trucpal.utils.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Push: JPush (stand-in) delivers notifications and custom messages to MyJPushReceiver on the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PushTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()

    @After
    fun tearDown() = standIn.stop()

    /**
     * Signs in before the welcome screen is built, waits for that screen to finish, then builds
     * MainActivity from the intent it started, so the main screen receives the app's own extras.
     */
    private fun startMain(mobile: String): ActivityController<MainActivity> {
        standIn.signedIn(mobile)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(app, WelcomeActivity::class.java)).setup().get()
        settle(2500) { welcome.isFinishing }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { settle(1500) }
    }

    /** The push service's broadcast to the app's receiver, as the JPush stand-in delivers it. */
    private fun deliver(type: String, fill: Intent.() -> Unit) {
        // setPackage keeps the broadcast within this app; fill adds the type's extras, such as the
        // notification id and extras or the custom-message JSON, and the fixed settle lets the
        // receiver run before the checks.
        app.sendBroadcast(Intent(JPushMessageReceiver.ACTION).setPackage(app.packageName)
            .putExtra(JPushMessageReceiver.EXTRA_TYPE, type).apply(fill))
        settle(500)
    }

    @Test
    fun aNotificationIsKeptShownOnChannelPushAsAnInAppCardAndOpensItsSourcesList() {
        val controller = startMain("13900000046")
        val main = controller.get()
        val emi = ClientManager.instance.entityId
        // The returned extras string goes into the notification broadcast; id p1, category 2000,
        // title 运费到账 and subtitle 800.00元 are what the checks below expect.
        val extras = standIn.server.pushNotice(emi, "p1", "2000", "交易通知", "运费到账", "800.00元", "1")
        deliver("notification_arrived") {
            putExtra(JPushMessageReceiver.EXTRA_NOTIFICATION_ID, 7)
            putExtra(JPushMessageReceiver.EXTRA_NOTIFICATION_EXTRAS, extras)
        }

        // kept in the Room message table, for this user and entity
        val kept = Db.getPushMsg("p1")!!
        assertEquals(listOf("2000", "运费到账", emi, ClientManager.instance.customId), listOf(kept.msgFirstCategory, kept.mainTitle, kept.emi, kept.umi))
        // the app's own notification on channel "push"
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("push", notification.channelId)
        assertEquals("运费到账", shadowOf(notification).contentTitle)
        // level 1 while the app is in front: the in-app card
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        // The card is read as the content view's last child, the view most recently added over the
        // main layout.
        val card = content.getChildAt(content.childCount - 1)
        assertNotNull(card.findViewById<View>(R.id.clContent))
        assertEquals("800.00元", card.findViewById<TextView>(R.id.tvSubTitle).text.toString())

        // tapping the notification opens the main screen on that source's messages
        notification.contentIntent.send()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        controller.pause().newIntent(open).resume()
        // Waits until the AllMsgFragment adapter has rows, since the list fills after the new
        // intent; its first row must carry the notice's title.
        settle(3000) { (main.showingFragment as? AllMsgFragment)?.getMAdapter()?.data?.isNotEmpty() == true }
        assertEquals("运费到账", (main.showingFragment as AllMsgFragment).getMAdapter().data.first().titleDataVO?.name)
    }

    @Test
    fun customMessagesUpdateAnEntitysUnreadCountAndAccountInvalidLogsOut() {
        startMain("13900000047")
        val emi = ClientManager.instance.entityId
        deliver("message") { putExtra(JPushMessageReceiver.EXTRA_EXTRA, """{"emi":"$emi","msgContentCount":4,"msgIntent":"new_msg"}""") }
        settle(1000) { Db.getUserEntityList(ClientManager.instance.customId).first { it.mainId == emi }.unreadMsgCount == 4 }
        // Checked again after settle, so the test fails here if the count never became 4.
        assertEquals(4, Db.getUserEntityList(ClientManager.instance.customId).first { it.mainId == emi }.unreadMsgCount)

        deliver("message") { putExtra(JPushMessageReceiver.EXTRA_EXTRA, """{"emi":"$emi","msgContentCount":0,"msgIntent":"account_invalid","msgDesc":"账号已注销"}""") }
        assertFalse(SPUtils.isAlreadyLogin(app))
        // Drains the queue of started activities until it yields null and keeps the last, skipping
        // screens started earlier; last() throws if none was started.
        val next = generateSequence { shadowOf(app).nextStartedActivity }.last()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }
}
