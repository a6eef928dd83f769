package com.fenvonia.trucpal.managers

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.http.APIRequest
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.main.MainViewModel
import com.fenvonia.trucpal.service.UserSystemService
import com.fenvonia.trucpal.utils.SPUtils
import com.fenvonia.trucpal.widget.dialog.DialogConfirm
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Session upkeep against the stand-in: the token's life checked on the main screen, refresh-and-retry, 402 and 406. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SessionUpkeepTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app)
    private val model = UserSystemModel()
    private val client = ClientManager.instance
    private val mobile = "13800000004"

    @Before
    fun register() = runBlocking {
        standIn.start()
        model.getVerifyCode(mobile, "1")
        model.register(mobile, standIn.server.lastSmsCode(mobile)!!, "1")
        Unit
    }

    @After
    fun tearDown() {
        standIn.stop()
        ClientManager.tempUser = null
        ClientManager.tempLoginUserId = null
    }

    /**
     * The cache scope is the custom id and entity id joined, so changing the entity moves every
     * token entry to a different scope.
     */
    private val scope get() = client.customId + client.entityId

    /**
     * `!!` fails if no set time has been stored under the current scope.
     */
    private fun setTime() = Db.readHttpCache<Long>("refresh_token_set_time", scope)!!

    /** Moves the token to this share of its life, through the set time MainFragment reads. */
    private fun placeAt(share: Double) {
        val life = Db.readHttpCache<Int>("refresh_token_expires_time", scope)!!
        // The life is in seconds; with a 7200 s life and share 0.8 the set time becomes 5,760,000
        // ms before now.
        Db.putHttpCache("refresh_token_set_time", System.currentTimeMillis() - (life * 1000 * share).toLong(), scope)
    }

    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The activity's own view model, as its fragments reach it. */
    private fun mainViewModel(main: MainActivity) = ViewModelProvider(main)[MainViewModel::class.java]

    private fun waitFor(what: String, done: () -> Boolean) {
        // Polls for at most 15 seconds and fails with the description once the deadline passes.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            // Idling runs tasks that background work posted to the main thread, so callbacks land
            // before `done` is checked again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Robolectric hands each started intent out only once, so they are kept here for later
     * lookups.
     */
    private val started = mutableListOf<Intent>()

    private fun startedActivity(cls: Class<*>): Intent? {
        // Moves every pending intent into `started`, then returns the first one for the class, or
        // null.
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it }
        return started.firstOrNull { it.component?.className == cls.name }
    }

    private fun assertLoggedOutToLogin() {
        waitFor("LoginActivity") { startedActivity(LoginActivity::class.java) != null }
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // Masking ignores other flags but requires both clear-task and new-task to be set.
        assertEquals(flags, startedActivity(LoginActivity::class.java)!!.flags and flags)
        // The default is true, so a missing key fails just as a true value does.
        assertEquals(false, SPUtils.get(app, "is_already_login", true))
    }

    @Test
    fun at80PercentOfItsLifeTheTokenIsRefreshed() {
        // Without the wait the refreshed token could equal `before`, and `waitFor` would time out.
        Thread.sleep(1000) // a token issued in a later second differs
        val before = client.accessToken
        // 0.8 is past the 80% point that triggers a refresh but short of the 95% point that shows
        // the expiry dialog.
        placeAt(0.8)
        val placed = setTime()
        startMain()
        waitFor("refreshed token") { client.accessToken != before }
        // A later set time shows that the refresh also stored when the new token was issued.
        assertTrue(setTime() > placed)
    }

    @Test
    fun past95PercentTheExpiryDialogLeadsBackToLogin() {
        // 0.96 lies past 95%, so starting the main screen shows the expiry dialog instead of
        // refreshing.
        placeAt(0.96)
        startMain()
        // Idling lets the dialog, shown through the main looper, appear before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is DialogConfirm && dialog.isShowing)
        assertEquals("账号登录过期，请重新登录", dialog.findViewById<TextView>(R.id.tvContent).text.toString())
        dialog.findViewById<View>(R.id.tvSure).performClick()
        assertLoggedOutToLogin()
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheRequestRetried() = runBlocking {
        standIn.server.setTokenLifetimes(0, 3600)
        model.refreshToken() // the stand-in now issues access tokens that have already expired
        val expired = client.accessToken
        // Restoring a non-zero access lifetime lets the token issued by the coming refresh be used
        // for the retry.
        standIn.server.setTokenLifetimes(7200, 3600)
        // The expired token is passed on purpose; a success code can only come from a refresh
        // followed by a retry.
        val user = APIRequest.getInstance().create(UserSystemService::class.java).getUser(expired)
        assertEquals("success", user.code)
        assertEquals(client.customId, user.data!!["umi"])
        assertNotEquals(expired, client.accessToken)
    }

    @Test
    fun code402ReachesTheUserInvalidPlugin() {
        val main = startMain()
        // an entity the user is no longer in: the stand-in answers its selection with 402
        client.client!!.apply { entityId = "9" }.also { Db.putUser(it) }
        mainViewModel(main).selectEntity {}
        waitFor("SelectOrgActivity") { startedActivity(SelectOrgActivity::class.java) != null }
        // The default of 0 means a missing extra fails, as does any other value.
        assertEquals(1, startedActivity(SelectOrgActivity::class.java)!!.getIntExtra("source", 0))
        // The entity id is cleared locally and the main screen finishes on the way to selecting an
        // organisation.
        assertEquals("", client.entityId)
        assertTrue(main.isFinishing)
    }

    @Test
    fun code406ReachesTheUserDelPlugin() {
        val main = startMain()
        standIn.server.cancelUser(mobile)
        mainViewModel(main).checkAdmin()
        assertLoggedOutToLogin()
    }
}
