/*
 * Walks a first SMS login through AuthScreens until the account has a profile and can pick an
 * entity type. The account is set up with no password and no entity. The login screen is given the
 * mobile, the code that standIn's server last sent, and a checked protocol box. It must then open
 * CompleteUserActivity, which takes a nickname and two matching passwords. Completing that form
 * must open SelectOrgActivity with source 1, finish the form, put the nickname on ClientManager's
 * client, and let UserSystemModel log in with the new password.
 */
package com.fenvonia.trucpal.module.completuser

import android.widget.CheckBox
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.login.AuthScreens
import com.fenvonia.trucpal.module.login.on
import com.fenvonia.trucpal.module.login.tap
import com.fenvonia.trucpal.module.login.type
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A first SMS login of an account without nickname and password asks for them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CompleteUserTest {

    private val standIn = StandIn(RuntimeEnvironment.getApplication()).start()
    private val screens = AuthScreens(standIn)

    @After
    fun stop() = standIn.stop()

    @Test
    fun aFirstSmsLoginCompletesTheProfileThenOpensSelectOrg() {
        // No password and no entity is the account state this test relies on to reach
        // CompleteUserActivity after the SMS login, instead of a later screen.
        screens.account("13900000019", password = null, entity = null)
        val login = screens.launchLogin()
        login.type(R.id.etMobile, "13900000019")
        // tap waits until the "code sent" toast shows, so lastSmsCode on the next line has a code
        // to return; if it has none, the !! throws.
        login.tap(R.id.tvGetCode) { screens.toast() == "验证码已发送" }
        login.type(R.id.etCode, standIn.server.lastSmsCode("13900000019")!!)
        login.on<CheckBox>(R.id.cbProtocol).isChecked = true
        login.tap(R.id.tvLogin, 0)

        // opened asserts that the screen the login asked for is CompleteUserActivity, and the
        // cellphone extra shows the login passes the mobile on to it.
        val screen = screens.opened(CompleteUserActivity::class.java)
        assertEquals("13900000019", screen.intent.getStringExtra("cellphone"))
        screen.type(R.id.etUserName, "赵六")
        screen.type(R.id.etPwd, "zl2026")
        screen.type(R.id.etPwdConfirm, "zl2026")
        screen.tap(R.id.tvComplete, 0)

        assertEquals(1, screens.next(SelectOrgActivity::class.java).getIntExtra("source", 0))
        assertTrue(screen.isFinishing)
        assertEquals("赵六", ClientManager.instance.client?.uname)
        // Here the password is passed and the SMS code argument is empty, so a successful result
        // proves the password set on the form was stored.
        runBlocking { assertFalse(UserSystemModel().login("13900000019", "zl2026", "", "1").isResultCodeInvalid()) }
    }
}
