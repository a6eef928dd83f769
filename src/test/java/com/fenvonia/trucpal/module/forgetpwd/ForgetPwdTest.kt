/*
 * Drives the forgot-password flow end to end on the login screen. An account is registered with
 * the default password, and the password tab's forget link opens ForgetPwdFragment with the typed
 * number carried over. An SMS code read back from standIn's server moves the flow on to
 * UpdatePwdFragment, where two invalid passwords are refused before a valid one finishes login.
 * Logging in through UserSystemModel with the old and then the new password shows that the change
 * reached the server.
 */
package com.fenvonia.trucpal.module.forgetpwd

import android.widget.TextView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.login.AuthScreens
import com.fenvonia.trucpal.module.login.on
import com.fenvonia.trucpal.module.login.tap
import com.fenvonia.trucpal.module.login.type
import com.fenvonia.trucpal.module.main.MainActivity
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

/** Forgot password from the login screen's password tab: reset by SMS code, then logged in with the new password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ForgetPwdTest {

    /**
     * Started as the test instance is built, so it is running before the test method; AuthScreens
     * gets the same instance for account() and for server lookups.
     */
    private val standIn = StandIn(RuntimeEnvironment.getApplication()).start()
    private val screens = AuthScreens(standIn)

    @After
    fun stop() = standIn.stop()

    @Test
    fun resetThePasswordAndLogInWithIt() {
        // account() sets the default password "abc123", which is why the old-password login near
        // the end must now fail.
        screens.account("13900000018")
        val login = screens.launchLogin()
        login.tap(R.id.tvLoginByPwd)
        login.type(R.id.etMobile, "13900000018")
        // This tap comes after the mobile is typed so the forget fragment can pick the number up,
        // as the next assertion checks.
        login.tap(R.id.tvForgetPwd)
        assertTrue(login.showingFragment is ForgetPwdFragment)
        assertEquals("13900000018", login.on<TextView>(R.id.etMobile).text.toString())

        // With the until lambda, tap waits up to 10 s for the sent toast, so lastSmsCode has a
        // code by the next line; the !! fails the test if none was recorded.
        login.tap(R.id.tvGetCode) { screens.toast() == "验证码已发送" }
        login.type(R.id.etCode, standIn.server.lastSmsCode("13900000018")!!)
        login.tap(R.id.tvNext) { login.showingFragment is UpdatePwdFragment }
        assertTrue(login.showingFragment is UpdatePwdFragment)

        // the password rules, in their order: length, then format
        fun submit(pwd: String) {
            login.type(R.id.etPwd, pwd)
            login.type(R.id.etPwdConfirm, pwd)
            // A fixed 300 ms wait is used because an invalid password only raises a toast and
            // there is no screen change to wait for.
            login.tap(R.id.tvComplete, 300)
        }
        // "ab12" has 4 characters, fewer than six, so the length rule answers first.
        submit("ab12")
        assertEquals("密码不能小于6位", screens.toast())
        // Six digits pass the length rule but fail the format rule, which shows format is checked
        // after length.
        submit("123456")
        assertEquals("密码设置不符合要求", screens.toast())
        // This password passes both rules; next() then waits up to 10 s for MainActivity to be
        // started.
        submit("xyz789")

        screens.next(MainActivity::class.java)
        assertTrue(login.isFinishing)
        assertTrue(ClientManager.instance.entityId.isNotEmpty())
        runBlocking {
            // The old password must now give an invalid result code and the new one a valid one.
            assertTrue(UserSystemModel().login("13900000018", "abc123", "", "1").isResultCodeInvalid())
            assertFalse(UserSystemModel().login("13900000018", "xyz789", "", "1").isResultCodeInvalid())
        }
    }
}
