/*
 * Drives registration end to end against a StandIn server that is started when the test instance
 * is built and stopped after each test. The login screen's register entry or its not-registered
 * row opens RegisterActivity. The private register helper then fetches the SMS code the server
 * recorded for the mobile and accepts the terms dialog. From there each test completes with a
 * nickname and password, skips, or exercises the code countdown or the already-registered branch.
 * AuthScreens shares the same StandIn to launch screens, read toasts and follow started
 * activities. The mobile must be typed before register is called, because the code is looked up by
 * that mobile.
 */
package com.fenvonia.trucpal.module.register

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.login.AuthScreens
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.module.login.on
import com.fenvonia.trucpal.module.login.tap
import com.fenvonia.trucpal.module.login.type
import com.fenvonia.trucpal.settle
import com.fenvonia.trucpal.widget.dialog.DialogAlreadyRegister
import com.fenvonia.trucpal.widget.dialog.DialogConfirm
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Registering from the login screen, then setting nickname and password or skipping. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RegisterTest {

    private val standIn = StandIn(RuntimeEnvironment.getApplication()).start()
    private val screens = AuthScreens(standIn)

    @After
    fun stop() = standIn.stop()

    /** Gets a code on the register screen and registers through the terms dialog. */
    private fun register(screen: RegisterActivity, mobile: String) {
        // The tap waits for the code-sent toast, which appears only after the server accepted the
        // request, so the code read on the next line exists by then.
        screen.tap(R.id.tvGetCode) { screens.toast() == "验证码已发送" }
        // lastSmsCode gives null if no code was sent for this mobile, and the !! fails the test
        // here instead of at the register step.
        screen.type(R.id.etCode, standIn.server.lastSmsCode(mobile)!!)
        screen.tap(R.id.tvRegister)
        (ShadowDialog.getLatestDialog() as DialogConfirm).findViewById<View>(R.id.tvSure).performClick()
        // Registration goes on only after the terms dialog's confirm; the wait, up to 10 s, ends
        // once the screen swaps in SetPwdFragment.
        settle(10000) { screen.showingFragment is SetPwdFragment }
        assertTrue(screen.showingFragment is SetPwdFragment)
    }

    @Test
    fun registerThenSetNicknameAndPassword() {
        val login = screens.launchLogin()
        login.tap(R.id.tvRegister, 0)
        val screen = screens.opened(RegisterActivity::class.java)
        screen.type(R.id.etMobile, "13900000015")
        register(screen, "13900000015")

        screen.type(R.id.etUserName, "王五")
        screen.type(R.id.etPwd, "abc123")
        // A confirmation that differs in its last character must be refused with the mismatch
        // toast, and nothing is sent.
        screen.type(R.id.etPwdConfirm, "abc124")
        screen.tap(R.id.tvComplete)
        assertEquals("两次输入的密码不一致，请重新输入", screens.toast())
        screen.type(R.id.etPwdConfirm, "abc123")
        screen.tap(R.id.tvComplete, 0)

        // Completing here and skipping in the next test must both start SelectOrgActivity with
        // source 1; 0 is only the read default, so a missing extra fails.
        assertEquals(1, screens.next(SelectOrgActivity::class.java).getIntExtra("source", 0))
        assertTrue(screen.isFinishing)
        assertEquals("王五", ClientManager.instance.client?.uname)
        // A fresh login with the chosen password shows the server stored it, not only the client.
        runBlocking { assertFalse(UserSystemModel().login("13900000015", "abc123", "", "1").isResultCodeInvalid()) }
    }

    @Test
    fun theNotRegisteredRowLeadsToRegisterWithTheMobileAndSkipOpensSelectOrg() {
        val login = screens.launchLogin()
        login.type(R.id.etMobile, "13900000016")
        // Asking for a login code for an unknown mobile gives the not-registered toast and reveals
        // the row checked next.
        login.tap(R.id.tvGetCode) { screens.toast() == "手机号码未注册" }
        assertEquals(View.VISIBLE, login.on<View>(R.id.llUnRegister).visibility)
        login.tap(R.id.llUnRegister, 0)

        val screen = screens.opened(RegisterActivity::class.java)
        // The mobile typed on the login screen is carried into the register form, so register()
        // can look up its code without retyping it.
        assertEquals("13900000016", screen.on<TextView>(R.id.etMobile).text.toString())
        register(screen, "13900000016")
        screen.tap(R.id.tvSkip, 0)

        assertEquals(1, screens.next(SelectOrgActivity::class.java).getIntExtra("source", 0))
        // Skipping the password step still leaves a signed-in session holding the token from
        // registration.
        assertTrue(ClientManager.instance.accessToken.isNotEmpty())
    }

    @Test
    fun aCodeAskedForAsTheCountdownEndsKeepsTheButtonDisabledForItsOwnCountdown() {
        val login = screens.launchLogin()
        login.tap(R.id.tvRegister, 0)
        val screen = screens.opened(RegisterActivity::class.java)
        screen.type(R.id.etMobile, "13900000019")
        screen.tap(R.id.tvGetCode) { screens.toast() == "验证码已发送" }
        val getCode = screen.on<TextView>(R.id.tvGetCode)
        // Waits, up to 20 s, for the first countdown to end and re-enable the button.
        settle(20000) { getCode.isEnabled }
        // the new code is sent while the app's clock stands still, within a second of the first
        // countdown's end; the new countdown then keeps the button disabled
        getCode.performClick()
        // Runs the click's queued work on the paused main looper so the second code request goes
        // out.
        shadowOf(Looper.getMainLooper()).idle()
        // Real time passes for the server's reply, while the main looper's own clock stays where
        // it was.
        Thread.sleep(1500)
        settle(1000)
        assertEquals("验证码已发送", screens.toast())
        // If the end of the first countdown had re-enabled the button after the second send, this
        // would read enabled.
        assertFalse(getCode.isEnabled)
    }

    @Test
    fun anAlreadyRegisteredMobileGoesBackToLoginWithTheMobileFilledIn() {
        // Registers this mobile first, so the register screen finds it taken.
        screens.account("13900000017")
        // another account logged in last on this phone: a new login screen would show its number
        screens.account("13900000018", entity = null)
        val login = screens.launchLogin()
        login.tap(R.id.tvRegisterBottom, 0)
        val screen = screens.opened(RegisterActivity::class.java)
        screen.type(R.id.etMobile, "13900000017")
        // For a taken mobile, asking for a code shows DialogAlreadyRegister instead of the
        // code-sent toast.
        screen.tap(R.id.tvGetCode) { ShadowDialog.getLatestDialog() is DialogAlreadyRegister }

        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        assertFalse(dialog.isShowing)
        // as the system does: CLEAR_TOP keeps the open login screen when it is single-top, else starts a new one
        val again = screens.next(LoginActivity::class.java)
        // Reads the launch mode Robolectric has for the login activity instead of assuming one,
        // and picks the screen to check from it.
        val singleTop = RuntimeEnvironment.getApplication().packageManager.getActivityInfo(again.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        val shown = if (singleTop) login else Robolectric.buildActivity(LoginActivity::class.java, again).setup().get()
        // Either way, the login screen shown must hold the registered mobile and not the other
        // account's number set up above.
        assertEquals("13900000017", shown.on<TextView>(R.id.etMobile).text.toString())
    }
}
