package com.fenvonia.trucpal.module.upgrade

import android.Manifest
import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.common.WelcomeActivity
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.tabme.AboutFragment
import com.fenvonia.trucpal.settle
import com.fenvonia.trucpal.utils.DBHelper
import com.fenvonia.trucpal.widget.dialog.PersonalOpenAccountDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Upgrade: a newer version on the stand-in brings UpgradeDialog up from login and about. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UpgradeTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()

    @Before
    fun setUp() {
        // Granted before each test, so code that checks storage access finds it already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A static flag that outlives a single activity; cleared so the first check in each test
        // really runs. The first test clears it again to act as a second app start.
        BaseApplication.hasCheckUpdate = false
    }

    @After
    fun tearDown() = standIn.stop()

    private fun launcher(): Intent {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(app, WelcomeActivity::class.java)).setup().get()
        settle(2500) { welcome.isFinishing }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Dialogs stay in Robolectric's shown list after they close, so only those still showing
     * count, and the newest of them wins.
     */
    private fun upgradeDialog(): UpgradeDialog? =
        ShadowDialog.getShownDialogs().filterIsInstance<UpgradeDialog>().lastOrNull { it.isShowing }

    @Test
    fun atLoginAnOptionalVersionCanBeIgnoredAndIsNotOfferedAgain() {
        standIn.server.releaseVersion("android", "2", "1.1.0", "1", "修复若干问题")
        // the privacy policy was agreed at an earlier start
        DBHelper.instance.putHttpCache("agreePrivacyPolicy", true, true)
        val login = launcher()
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        Robolectric.buildActivity(LoginActivity::class.java, login).setup()
        settle(3000) { upgradeDialog() != null }
        val dialog = upgradeDialog()!!
        assertEquals("发现新版本1.1.0", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        dialog.findViewById<TextView>(R.id.tvIgnoreUpdate).performClick()
        assertFalse(dialog.isShowing)

        // the next start checks again: the ignored version is not offered
        BaseApplication.hasCheckUpdate = false
        Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup()
        settle(3000)
        assertEquals(null, upgradeDialog())
    }

    @Test
    fun fromAboutAForcedVersionCannotBeDismissedDownloadsFromTheStandInAndOffersTheInstall() {
        standIn.signedIn("13900000048")
        // the workbench's guide was seen at an earlier start
        DBHelper.instance.putHttpCache("has_show_guide_car_v2", true, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher()).setup().get()
        settle(1500)
        // the main screen's account-opening prompt comes first: the user closes it
        settle(2000) { ShadowDialog.getShownDialogs().any { it is PersonalOpenAccountDialog && it.isShowing } }
        ShadowDialog.getShownDialogs().filterIsInstance<PersonalOpenAccountDialog>().forEach { it.findViewById<android.view.View>(R.id.ivClose).performClick() }
        // Released only once the main screen has settled and its prompt is closed, so the dialog
        // awaited below follows the about screen's check button.
        standIn.server.releaseVersion("android", "3", "2.0.0", "2", "重要更新")
        Router.navigate(main, "trucpal://native/about")
        settle(2000) { (main.showingFragment as? AboutFragment)?.view != null }
        main.showingFragment!!.view!!.findViewById<android.view.View>(R.id.flCHeckUpgrade).performClick()
        settle(3000) { upgradeDialog() != null }
        val dialog = upgradeDialog()!!
        assertEquals("发现新版本2.0.0", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())

        // mode 2: back and keys leave it up
        assertFalse(shadowOf(dialog).isCancelable)
        // A full press, down then up, so a dialog that reacts on either event would have closed.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle(300)
        assertTrue(dialog.isShowing)

        // update: the download service fetches the package from the stand-in, then install is offered
        val update = dialog.findViewById<TextView>(R.id.tvUpdate)
        update.performClick()
        // The label changes at once on the click, before any byte is fetched.
        assertEquals("正在下载中...", update.text.toString())
        // The click only starts a service; Robolectric records the intent without running it, so
        // the next line creates and runs it by hand.
        val service = shadowOf(app).nextStartedService
        assertEquals(ZHCG_APKDownloadService::class.java.name, service.component!!.className)
        Robolectric.buildService(ZHCG_APKDownloadService::class.java, service).create().startCommand(0, 1)
        settle(5000) { update.text.toString() == "安装" }
        assertEquals("安装", update.text.toString())
        // Drains every activity started so far, so the next read returns the intent the second
        // click sends.
        generateSequence { shadowOf(app).nextStartedActivity }.toList()
        update.performClick()
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The file name carries the released version, 2.0.0.
        assertTrue(install.data.toString().endsWith("trucpal_2.0.0.apk"))
    }
}
