package com.fenvonia.trucpal.module.tabme

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import cn.jpush.android.api.JPushInterface
import com.fenvonia.trucpal.app.DialogSureCancelStyle2
import com.fenvonia.trucpal.http.APIRequest
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.login.LoginActivity
import com.fenvonia.trucpal.module.sign.SignListActivity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.upgrade.UpgradeDialog
import android.Manifest
import com.fenvonia.trucpal.module.webview.ThirdPartWebViewActivity
import com.fenvonia.trucpal.service.UserSystemService
import com.fenvonia.trucpal.utils.SPUtils
import com.fenvonia.trucpal.widget.dialog.CompanyOpenAccountDialog
import com.fenvonia.trucpal.widget.dialog.CompanyOpenAccountFailDialog
import com.fenvonia.trucpal.widget.dialog.MeGuideDialog
import com.fenvonia.trucpal.widget.dialog.PopupDialog
import com.fenvonia.trucpal.widget.dialog.PersonalOpenAccountDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import com.fenvonia.trucpal.touch
import com.fenvonia.trucpal.module.main.webUrl
import com.fenvonia.trucpal.module.recharge.RechargeIntroduceFragment
import android.view.View
import android.view.ViewGroup
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.time.Duration
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.main.MainActivity
import kotlinx.coroutines.runBlocking
import com.fenvonia.trucpal.settle
import com.fenvonia.trucpal.utils.DBHelper
import com.fenvonia.trucpal.widget.NavigationTabView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The 财富 tab: the tab, the wallet and the UnionPay e-account gate, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
// a 360 px wide screen, for the guide's button (the app keeps the first screen width it reads)
@Config(application = BaseApplication::class, qualifiers = "w360dp-h640dp")
class WealthTabTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()
    private val server = standIn.server

    /** The main screen last opened: it is closed when the next one opens and at the end, as the app keeps one. */
    private var mainScreen: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        mainScreen?.pause()?.stop()?.destroy()
        standIn.stop()
    }

    private val emi get() = ClientManager.instance.entityId

    /**
     * A registered user with a personal entity, which the session selects as a login does; the user has
     * been through the workbench's first-run guide and, unless [meGuideSeen] is false, the 财富 tab's.
     */
    private fun signedIn(mobile: String, meGuideSeen: Boolean = true, name: String = "张三", idno: String = "110101199001011234") {
        standIn.signedIn(mobile, name, idno)
        runBlocking { UserSystemModel().selectEntity(false) }
        DBHelper.getInstance().putHttpCache("has_show_guide_car_v2", true, true)
        if (meGuideSeen) DBHelper.getInstance().putHttpCache("has_show_guide_me_v2", true, true)
    }

    /** The main screen, its first resume having read the entity's wallet status from the stand-in. */
    private fun main(): MainActivity {
        mainScreen?.pause()?.stop()?.destroy()
        mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen!!.get()
        settle(4000)
        // an entity with an e-account is first shown the back office's popup: the user closes it
        ShadowDialog.getShownDialogs().filterIsInstance<PopupDialog>().forEach { it.cancel() }
        settle(500)
        return main
    }

    private fun <T : Fragment> FragmentActivity.find(type: Class<T>): T? {
        fun walk(list: List<Fragment>): Fragment? =
            list.firstOrNull { type.isInstance(it) } ?: list.firstNotNullOfOrNull { walk(it.childFragmentManager.fragments) }
        return type.cast(walk(supportFragmentManager.fragments))
    }

    /** Taps the 财富 tab, as the tab bar does, and waits for the tab's page to load. */
    private fun wealthTab(main: MainActivity): TabMeFragment {
        main.findViewById<NavigationTabView>(R.id.navigationTab).setSelectIndex(3)
        settle(3000)
        return main.find(TabMeFragment::class.java)!!
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun click(root: View, id: Int) = root.findViewById<View>(id).performClick().also { settle(1500) }

    /** A finger on the view of this id, where it shows on the screen. */
    private fun tap(root: View, id: Int) = touch(root.findViewById(id))

    /** Runs the main looper in a phone's frames, drawing the screen in each, so that scrolls go on as they animate. */
    private fun MainActivity.frames(millis: Long) {
        val canvas = Canvas(Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.RGB_565))
        repeat((millis / 16).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            window.decorView.draw(canvas)
        }
    }

    private val started = mutableListOf<Intent>()

    private fun startedActivity(cls: Class<*>): Intent? {
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it }
        return started.lastOrNull { it.component?.className == cls.name }
    }

    @Test
    fun theWealthTabShowsBalanceSpecialFundsAtomsAndTheFirstRunGuide() {
        signedIn("13900000051", meGuideSeen = false)
        server.openEAccount(emi, true)
        val main = main()
        val root = wealthTab(main).requireView()
        assertEquals("0.00", text(root, R.id.tvAmount))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.cardHasOpenAccount).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.cardBind).visibility)
        assertEquals("全部(1)", text(root, R.id.tvAll))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.cardVipCard).visibility)
        assertEquals("前往了解 >", text(root, R.id.tvViewAtom))
        settle(5000) { latestDialog() is MeGuideDialog }
        // the guide's 立即开通 shows whole at the height the dialog gives it (35 px on this 360 px screen)
        val openNow = (latestDialog() as MeGuideDialog).dialogView.findViewById<TextView>(R.id.tvOpenNow)
        assertEquals(app.resources.displayMetrics.widthPixels * 37 / 375, openNow.height)
        assertTrue(openNow.layout.height <= openNow.height - openNow.paddingTop - openNow.paddingBottom)
        tap((latestDialog() as MeGuideDialog).dialogView, R.id.tvOpenNow)
        // steps two and three go on by their 下一步, four (the special funds) and five close on a touch;
        // the page scrolls to the cards of steps four and five
        repeat(2) { touch(main.window.decorView.findViewById(R.id.tvNext), 0).also { main.frames(1500) } }
        repeat(2) { touch(main.window.decorView.findViewById<ViewGroup>(R.id.guide_view).getChildAt(0), 0).also { main.frames(1500) } }
        assertNull(main.window.decorView.findViewById(R.id.guide_view))
        assertEquals(true, Db.dataBaseCreator.kvDao().get("has_show_guide_me_v2", null)?.boolVal)
    }

    @Test
    fun theWalletShowsItsIdAndLimitsCopiesTheIdAndOpensItsEntries() {
        signedIn("13900000052")
        server.openEAccount(emi, false)
        server.bookSpend(emi, 95000.0)
        val main = main()
        tap(wealthTab(main).requireView(), R.id.cardWallet)
        val wallet = main.find(YLWalletFragment::class.java)!!.requireView()
        val account = Db.getUserEntity(emi)!!.account!!
        assertEquals("ID： ****" + account.takeLast(3), text(wallet, R.id.tvAccountId))
        assertEquals("限额 1000", text(wallet, R.id.tvAccountLimitDesc))
        assertEquals("即将满10万元", text(wallet, R.id.tvLimitDetail))
        tap(wallet, R.id.tvAccountId)
        tap(latestDialog()!!.window!!.decorView, R.id.tv_sure)
        assertEquals(account, (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        tap(wallet, R.id.llMoneyDetail)
        assertTrue(main.showingFragment is WebViewFragment)
        main.onBackPressed()
        tap(wallet, R.id.tvAutoPay)
        assertNotNull(startedActivity(SignListActivity::class.java))
        tap(wallet, R.id.tvRecharge)
        assertTrue(main.showingFragment is RechargeIntroduceFragment)
        main.onBackPressed()
        tap(wallet, R.id.tvPaySecurity)
        assertNotNull(main.find(PayPwdSettingFragment::class.java))
    }

    @Test
    fun theGateAsksForTheAccountThenTheBankCardThenLetsThrough() {
        signedIn("13900000053")
        // no e-account: the main screen offers to open one, and so does a gated entry
        var main = main()
        assertEquals("立即开通", text((latestDialog() as PersonalOpenAccountDialog).window!!.decorView, R.id.ivOpenNow))
        (latestDialog() as PersonalOpenAccountDialog).dismiss()
        settle(300)
        click(wealthTab(main).requireView(), R.id.tvMyBill)
        assertTrue(latestDialog() is PersonalOpenAccountDialog)
        assertFalse(main.showingFragment is WebViewFragment)

        // an account without a bank card: the main screen prompts to bind one; the entry opens
        server.openEAccount(emi, false)
        main = main()
        settle(5000) { latestDialog() is DialogSureCancelStyle2 }
        val bind = latestDialog() as DialogSureCancelStyle2
        assertTrue(bind.findViewById<TextView>(R.id.tv_content).text.endsWith("1000元"))
        bind.dismiss()
        click(wealthTab(main).requireView(), R.id.tvMyBill)
        assertTrue(main.showingFragment is WebViewFragment)

        // with a bank card bound the card prompt is gone and the wallet's limit is the yearly one
        server.openEAccount(emi, true)
        main = main()
        val tab = wealthTab(main).requireView()
        assertEquals(View.GONE, tab.findViewById<View>(R.id.cardBind).visibility)
        click(tab, R.id.cardWallet)
        assertEquals("年交易限额 10 万", text(main.find(YLWalletFragment::class.java)!!.requireView(), R.id.tvAccountLimitDesc))
    }

    @Test
    fun aCompanysGateFollowsItsAccountReview() {
        standIn.signedIn("13900000057", personalEntity = null)
        runBlocking {
            val model = UserSystemModel()
            model.createCompanyOrg("杭州顺达物流有限公司", "91330100MA2H000001", "文一路1号", "1", "330106", "1", emptyList())
            model.getAuthenticationStatus()
            model.selectEntity(false)
        }
        DBHelper.getInstance().putHttpCache("has_show_guide_car_v2", true, true)
        // no account yet: the main screen offers to open one
        main()
        assertEquals("立即开通", text((latestDialog() as CompanyOpenAccountDialog).window!!.decorView, R.id.ivOpenNow))
        latestDialog()!!.dismiss()
        server.reviewCompanyAccount(emi, "1")
        val main = main()
        val review = latestDialog() as CompanyOpenAccountFailDialog
        assertEquals("银联电子账户审核中", review.findViewById<TextView>(R.id.tvTitle).text.toString())
        review.dismiss()
        // the wallet entry goes at once to UnionPay's page for the application
        Router.navigate(main, "trucpal://native/wallet")
        settle(1500)
        assertTrue(main.showingFragment is WebViewFragment)
    }

    @Test
    fun payPasswordChangeAndResetOpenUnionPaysPages() {
        signedIn("13900000054")
        server.openEAccount(emi, true)
        val main = main()
        Router.navigate(main, "trucpal://native/paypwdsetting")
        settle(3000) { main.find(PayPwdSettingFragment::class.java)?.view != null }
        val page = main.find(PayPwdSettingFragment::class.java)!!.requireView()
        click(page, R.id.tvModifyPayPwd)
        val update = startedActivity(ThirdPartWebViewActivity::class.java)!!
        assertTrue(update.getStringExtra("url")!!.contains("pwd/update?"))
        click(page, R.id.tvFindPayPwd)
        val reset = startedActivity(ThirdPartWebViewActivity::class.java)!!
        assertTrue(reset.getStringExtra("url")!!.contains("pwd/reset?"))
        // after one of UnionPay's pages the other opens too, and so does About
        Robolectric.buildActivity(ThirdPartWebViewActivity::class.java, update).setup()
        assertFalse(Robolectric.buildActivity(ThirdPartWebViewActivity::class.java, reset).setup().get().isFinishing)
        Router.navigate(main, "trucpal://native/about")
        settle(3000) { main.find(AboutFragment::class.java)?.view != null }
        assertNotNull(main.find(AboutFragment::class.java)?.view)
    }

    @Test
    fun aPersonalEntitysEmbCardOpensTheBillOfItsAccount() {
        signedIn("13900000058", name = "王五", idno = "330106199205050021")
        val main = main()
        tap(wealthTab(main).requireView(), R.id.cardEmb)
        assertTrue(main.webUrl!!.endsWith("name=王五个人经营&accountId=EA8001"))
    }

    @Test
    fun aboutTurnsPushOffAndChecksForUpdates() {
        signedIn("13900000055")
        server.openEAccount(emi, true)
        val main = main()
        Router.navigate(main, "trucpal://native/about")
        settle(3000) { main.find(AboutFragment::class.java)?.view != null }
        val about = main.find(AboutFragment::class.java)!!.requireView()
        val push = about.findViewById<CompoundButton>(R.id.pushFlag)
        assertTrue(push.isChecked)
        push.performClick()
        assertTrue(JPushInterface.isPushStopped(app))
        // the back office releases a version newer than this build's (1): the upgrade dialog
        server.releaseVersion("android", "2", "1.1.0", "1", "新版本")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(about, R.id.flCHeckUpgrade)
        assertTrue(latestDialog() is UpgradeDialog)
        latestDialog()!!.dismiss()
        click(about, R.id.tvAboutUs)
        assertTrue(main.showingFragment is WebViewFragment)
    }

    @Test
    fun logoutEndsTheSessionAndReturnsToLogin() {
        signedIn("13900000056")
        val token = ClientManager.instance.accessToken
        val main = main()
        Router.navigate(main, "trucpal://native/setting")
        settle(500)
        click(main.find(SetFragment::class.java)!!.requireView(), R.id.tvLogOut)
        latestDialog()!!.findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(main.isFinishing)
        assertEquals(false, SPUtils.get(app, "is_already_login", true))
        // the login screen it opens ends the session at the stand-in
        Robolectric.buildActivity(LoginActivity::class.java, startedActivity(LoginActivity::class.java)).setup()
        settle(3000)
        val user = runCatching { runBlocking { APIRequest.getInstance().create(UserSystemService::class.java).getUser(token) } }
        assertNotEquals("success", user.getOrNull()?.code)
    }
}

