package com.fenvonia.trucpal.module.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.settle
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.selectorg.OperateEntityListActivity
import com.fenvonia.trucpal.utils.SPUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher's splash routes to login, entity choice or the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartUpRoutingTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()
    private val link = Uri.parse("trucpal://open?page=msg")

    @After
    fun tearDown() = standIn.stop()

    /** Launches the splash as the launcher does, with a link, and returns the screen it opens. */
    private fun launch(flags: Int = 0, data: Uri? = link): Pair<WelcomeActivity, Intent?> {
        val intent = Intent(app, WelcomeActivity::class.java).setData(data).addFlags(flags)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
        settle(2500) { welcome.isFinishing }
        return welcome to shadowOf(app).nextStartedActivity
    }

    /** The screen routed to starts and stays up once its first requests are answered. */
    private fun <T : Activity> comesUp(type: Class<T>, intent: Intent) {
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        settle(2000)
        assertFalse(screen.isFinishing)
    }

    /** A new user registers with an SMS code through the app's own model, which stores the session. */
    private fun register(model: UserSystemModel, mobile: String) = runBlocking {
        assertTrue(model.getVerifyCode(mobile, "1").isResultCodeInvalid().not())
        assertTrue(model.register(mobile, standIn.server.lastSmsCode(mobile), "1").isResultCodeInvalid().not())
        // the screen a login opens marks the user logged in (MainActivity, OperateEntityListActivity)
        SPUtils.setPrefsIsAlreadyLogin(app, true)
    }

    @Test
    fun loggedOutTheSplashFetchesTheMiniAppsAndOpensLoginWithTheLink() {
        val (welcome, next) = launch()
        assertNotNull(welcome.supportFragmentManager.findFragmentById(R.id.flContent) as? WelcomeFragment)
        assertTrue(welcome.isFinishing)
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        assertEquals(link, next.data)
        settle(5000) { Db.getMiniAppInfo("5") != null }
        assertEquals("用户中心", Db.getMiniAppInfo("5")!!.name)
    }

    @Test
    fun loggedInTheSplashOpensEntityChoiceUntilTheUserHasAnEntityThenMain() {
        val model = UserSystemModel()
        register(model, "13800000001")
        val (_, choose) = launch()
        assertEquals(OperateEntityListActivity::class.java.name, choose!!.component!!.className)
        assertEquals(3, choose.getIntExtra("source", 0))
        comesUp(OperateEntityListActivity::class.java, choose)

        // the user creates a personal entity; the refreshed entity list selects the only one
        runBlocking {
            assertTrue(model.createPersonalOrg("张三", "110101199001011234").isResultCodeInvalid().not())
            model.getAuthenticationStatus()
        }
        assertTrue(ClientManager.instance.entityId.isNotEmpty())
        val (_, main) = launch()
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        assertEquals(link, main.data)
        comesUp(MainActivity::class.java, main)
    }

    @Test
    fun broughtToFrontItOnlyRoutesALinkAndCloses() {
        val (welcome, next) = launch(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        assertTrue(welcome.isFinishing)
        assertEquals(link, next!!.data)
        val (again, none) = launch(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT, null)
        assertTrue(again.isFinishing)
        assertNull(none)
    }
}
