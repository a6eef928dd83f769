/*
 * Checks the first-use consent dialog that LoginActivity shows when no consent is stored, and that
 * the push and crash-report SDKs start only after agreement. The static SDK flags are reset before
 * and after each test, because they persist across tests in the same JVM. launchLogin runs
 * WelcomeActivity for three seconds of main-looper time and then builds the LoginActivity intent
 * it started. Agreeing stores the flag in DBHelper's cache and starts both SDKs. Declining shows a
 * tip, and dismissing the tip brings back a new consent dialog with nothing stored or started.
 */
package com.fenvonia.trucpal.module.login

import android.app.Dialog
import android.widget.TextView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.module.common.WelcomeActivity
import com.fenvonia.trucpal.utils.DBHelper
import com.fenvonia.trucpal.widget.dialog.DialogConfirm
import com.fenvonia.trucpal.widget.dialog.DialogFirstUse
import com.tencent.bugly.crashreport.CrashReport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The consent dialog on the login screen, reached from the launcher activity while logged out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PrivacyConsentTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var standIn: StandIn

    @Before
    fun start() {
        resetSdks()
        standIn = StandIn(app).start()
    }

    @After
    fun stop() {
        standIn.stop()
        resetSdks()
    }

    /** The SDK flags are static, so they outlive the test in this JVM. */
    private fun resetSdks() {
        BaseApplication.jPushEnable = false
        // setAccessible lets the test write the static field whatever its declared visibility;
        // null is the receiver for a static field.
        CrashReport::class.java.getDeclaredField("initialised").apply { isAccessible = true }.set(null, false)
    }

    /** Starts WelcomeActivity, lets it route, and starts the screen it asks for. */
    private fun launchLogin() {
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        // Three seconds of looper time let WelcomeActivity's delayed routing run before its
        // started intent is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // nextStartedActivity consumes the intent, and the assertion fails if the launcher routed
        // anywhere but login.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        Robolectric.buildActivity(LoginActivity::class.java, next).setup()
        ShadowLooper.idleMainLooper()
    }

    private fun shown(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    private fun click(dialog: Dialog, id: Int) {
        dialog.findViewById<TextView>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Bugly logs a caught exception only once it is initialised. */
    private fun buglyStarted(): Boolean {
        ShadowLog.clear()
        // The exception is only a probe: all that matters is whether CrashReport writes anything
        // under its log tag.
        CrashReport.postCatchedException(RuntimeException("probe"))
        return ShadowLog.getLogsForTag("CrashReport").isNotEmpty()
    }

    @Test
    fun agreeStoresConsentStartsTheSdksAndIsNotAskedAgain() {
        launchLogin()
        val firstUse = shown()
        assertTrue(firstUse is DialogFirstUse)
        // Because of the `||`, the assertion fails if either SDK is running before consent.
        assertFalse(BaseApplication.jPushEnable || buglyStarted())

        click(firstUse, R.id.tvSure)

        assertFalse(firstUse.isShowing)
        assertEquals(true, DBHelper.instance.getHttpCache("agreePrivacyPolicy", false))
        assertTrue(BaseApplication.jPushEnable)
        assertTrue(buglyStarted())

        // the next start finds the consent: the launcher starts the SDKs itself and login asks nothing
        BaseApplication.jPushEnable = false
        // jPushEnable was cleared just above, so seeing it true again shows this second launch
        // started push on its own.
        launchLogin()
        assertTrue(BaseApplication.jPushEnable)
        // An identity check: no new dialog appeared, so the latest one is still the first consent
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() === firstUse)
    }

    @Test
    fun declineShowsTheTipThenTheConsentDialogAgain() {
        launchLogin()
        val firstUse = shown()

        click(firstUse, R.id.tvCancel)

        val tip = shown()
        assertTrue(tip is DialogConfirm)
        assertEquals("若不同意协议则无法登录使用哦~", tip.findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals("我知道了", tip.findViewById<TextView>(R.id.tvSure).text.toString())

        click(tip, R.id.tvSure)

        val again = shown()
        assertTrue(again is DialogFirstUse)
        // A new DialogFirstUse instance is shown, not the first one shown again.
        assertNotSame(firstUse, again)
        // getHttpCache returns false here, so agreement was not stored as true.
        assertEquals(false, DBHelper.instance.getHttpCache("agreePrivacyPolicy", false))
        assertFalse(BaseApplication.jPushEnable || buglyStarted())
    }
}
