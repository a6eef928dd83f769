/*
 * Covers the auto-deduct screens against a StandIn server. signedIn prepares a personal entity
 * that has joined two cooperatives and, by default, has an e-account with a card. main() builds a
 * fresh MainActivity, and screens the app starts are taken from Robolectric's started-activity
 * queue by next(), then built by open(). The tests walk from the wallet entry to the list, sign a
 * protocol by SMS code, reach the pay-password keyboard, and check that a missing e-account or an
 * unsigned protocol blocks opening. emi is read from ClientManager, so it means something only
 * after signedIn has selected the entity.
 */
package com.fenvonia.trucpal.module.sign

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.bkd.SafeKeyboardActivity
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.model.AtomModel
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.tabme.TabMeFragment
import com.fenvonia.trucpal.module.tabme.YLWalletFragment
import com.fenvonia.trucpal.settle
import com.fenvonia.trucpal.utils.DBHelper
import com.fenvonia.trucpal.widget.NavigationTabView
import com.fenvonia.trucpal.widget.dialog.PersonalOpenAccountDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Auto-deduct: the list, a protocol signed by SMS code, opening with the pay password, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AutoPayTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()
    private val server = standIn.server

    @After
    fun tearDown() = standIn.stop()

    /**
     * A getter, so each read sees the entity that signedIn selected.
     */
    private val emi get() = ClientManager.instance.entityId

    /**
     * A user whose personal entity, selected as a login does, has an e-account with a card (unless [account]
     * is false) and has joined the data file's two cooperatives; the first-run guides are behind them.
     */
    private fun signedIn(mobile: String, account: Boolean = true) {
        standIn.signedIn(mobile)
        runBlocking {
            // Selecting the entity sets ClientManager's entityId, which the cooperative calls and
            // emi depend on, so it comes first.
            UserSystemModel().selectEntity(false)
            // Joining the two cooperatives gives the autopay list its two rows to open.
            AtomModel().addSignProtocol("C9001")
            AtomModel().addSignProtocol("C9002")
        }
        if (account) server.openEAccount(emi, true)
        // Marking both guides shown in the local cache keeps them from overlaying the screens the
        // tests click.
        DBHelper.getInstance().putHttpCache("has_show_guide_car_v2", true, true)
        DBHelper.getInstance().putHttpCache("has_show_guide_me_v2", true, true)
    }

    private fun main(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 4 s lets the new main screen's startup requests be answered before it is used.
        settle(4000)
        return main
    }

    /**
     * Searches breadth first per level: every fragment in a list is tried before any of their
     * children, and a subtree is searched only when the level above has no match.
     */
    private fun <T : Fragment> FragmentActivity.find(type: Class<T>): T? {
        fun walk(list: List<Fragment>): Fragment? =
            list.firstOrNull { type.isInstance(it) } ?: list.firstNotNullOfOrNull { walk(it.childFragmentManager.fragments) }
        return type.cast(walk(supportFragmentManager.fragments))
    }

    /**
     * Every click gives the app 1.5 s afterwards to answer.
     */
    private fun click(root: Activity, id: Int) = root.findViewById<View>(id).performClick().also { settle(1500) }

    private fun text(root: Activity, id: Int) = root.findViewById<TextView>(id).text.toString()

    /**
     * Null once the latest dialog was dismissed, so a closed dialog never passes for the one
     * shown.
     */
    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * Drains the whole started-activity queue and keeps only the last intent for this class, so a
     * started intent can be fetched only once and intents for other classes are dropped.
     */
    private fun next(cls: Class<*>): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull { it.component?.className == cls.name }

    /** Starts the screen the app asked for and lets its first requests be answered. */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent?): T {
        // intent!! fails here when the app started no such screen.
        val screen = Robolectric.buildActivity(cls, intent!!).setup().get()
        settle(2000)
        return screen
    }

    /** The list the app opens at the Router's /autopay, the wallet's 自动扣款 entry. */
    private fun autoPayList(main: MainActivity): SignListActivity {
        Router.navigate(main, "trucpal://native/autopay")
        return open(SignListActivity::class.java, next(SignListActivity::class.java))
    }

    @Test
    fun theWalletsAutoPayEntryListsTheCooperativesToOpenAndAnOpenedOnesDetail() {
        signedIn("13900000057")
        val main = main()
        // Index 3 selects the tab that holds TabMeFragment, as the tab bar would.
        main.findViewById<NavigationTabView>(R.id.navigationTab).setSelectIndex(3)
        settle(3000)
        main.find(TabMeFragment::class.java)!!.requireView().findViewById<View>(R.id.cardWallet).performClick()
        settle(1500)
        main.find(YLWalletFragment::class.java)!!.requireView().findViewById<View>(R.id.tvAutoPay).performClick()
        val list = open(SignListActivity::class.java, next(SignListActivity::class.java))
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.tvNotSign).visibility)
        assertEquals(View.GONE, list.findViewById<View>(R.id.tvHasSign).visibility)
        val rows = list.findViewById<LinearLayout>(R.id.llNotSign)
        // Child 1 of the first row is its name label.
        assertEquals("杭州顺达运输合作社", ((rows.getChildAt(0) as LinearLayout).getChildAt(1) as TextView).text)
        assertEquals(3, rows.childCount) // two rows and a divider
        // Child 2 is the second row, after the divider, so its sign intent carries the second
        // cooperative.
        rows.getChildAt(2).performClick()
        val sign = next(SignActivity::class.java)!!
        assertEquals("C9002", sign.getParcelableExtra<com.fenvonia.trucpal.entity.SignFleetEntity>("data")!!.relationEmi)
        // leaving with cooperatives still to open asks first
        list.onBackPressed()
        // Back is held by a dialog counting the two unopened cooperatives instead of closing the
        // list.
        assertTrue(latestDialog()!!.findViewById<TextView>(R.id.tv_content).text.contains("还有2个合作社未开通自动扣款"))

        // The detail link carries its fields as query parameters, read back on the detail screen
        // below.
        Router.navigate(main, "trucpal://native/autopay/detail?shortName=杭州顺达运输合作社&relationEmi=C9001&openTimeStr=2026-12-01 09:00:00")
        val detail = open(SignDetailActivity::class.java, next(SignDetailActivity::class.java))
        assertEquals("杭州顺达运输合作社", text(detail, R.id.tvFleet))
        assertEquals("2026-12-01 09:00:00", text(detail, R.id.tvTime))
    }

    @Test
    fun theProtocolIsSignedBySmsCodeThenOpeningStopsAtTheUnlicensedKeyboard() {
        signedIn("13900000058")
        val list = autoPayList(main())
        list.findViewById<LinearLayout>(R.id.llNotSign).getChildAt(0).performClick()
        val sign = open(SignActivity::class.java, next(SignActivity::class.java))
        assertEquals("未签署", text(sign, R.id.tvStatus))
        // Unsigned, so opening stays disabled until the protocol is signed.
        assertFalse(sign.findViewById<View>(R.id.tvOpen).isEnabled)

        click(sign, R.id.clSign)
        val protocol = open(ProtocolActivity::class.java, next(ProtocolActivity::class.java))
        // The protocol screen lists two protocol entries.
        assertEquals(2, protocol.findViewById<LinearLayout>(R.id.llProtocolContainer).childCount)
        click(protocol, R.id.tvGetCode)
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
        // The code the server issued to this entity; !! fails if none was sent.
        val code = server.lastSignSmsCode(emi)!!
        // a wrong code is refused and nothing is signed
        protocol.findViewById<EditText>(R.id.etCode).setText(if (code == "000000") "111111" else "000000")
        assertTrue(protocol.findViewById<View>(R.id.tvSure).isEnabled)
        click(protocol, R.id.tvSure)
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(protocol.isFinishing)
        protocol.findViewById<EditText>(R.id.etCode).setText(code)
        click(protocol, R.id.tvSure)
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast())
        assertTrue(protocol.isFinishing)
        // The sign screen, still open beneath the protocol screen, shows the signed status without
        // being reopened.
        assertEquals("已签署", text(sign, R.id.tvStatus))
        assertTrue(sign.findViewById<View>(R.id.tvOpen).isEnabled)

        // the PassGuard keyboard is licensed: its stand-in refuses, so no password is typed and nothing opens
        click(sign, R.id.tvOpen)
        val keyboard = open(SafeKeyboardActivity::class.java, next(SafeKeyboardActivity::class.java))
        assertFalse(keyboard.passGuardEdit.isKeyBoardShowing)
        click(keyboard, R.id.pisView)
        assertFalse(keyboard.passGuardEdit.isKeyBoardShowing)
        click(keyboard, R.id.ivClose)
        assertTrue(keyboard.isFinishing)
        assertFalse(sign.isFinishing)
        // the stand-in reads the cooperative signed and still not opened
        val again = autoPayList(main())
        assertEquals(View.GONE, again.findViewById<View>(R.id.tvHasSign).visibility)
        assertEquals(3, again.findViewById<LinearLayout>(R.id.llNotSign).childCount)
    }

    @Test
    fun openingNeedsTheEAccountAndASignedProtocol() {
        // account=false skips openEAccount, so the entity has no e-account and the main screen
        // opens with the account dialog dismissed next.
        signedIn("13900000059", account = false)
        val main = main()
        (latestDialog() as PersonalOpenAccountDialog).dismiss()
        settle(300)
        // no e-account: the entry shows the account dialog instead of the list
        Router.navigate(main, "trucpal://native/autopay")
        settle(500)
        // Without an e-account the route shows the account dialog and starts no list, so next()
        // finds nothing.
        assertTrue(latestDialog() is PersonalOpenAccountDialog)
        assertNull(next(SignListActivity::class.java))
        // an unsigned cooperative cannot be opened; a signed one's protocol screen asks for no code
        Router.navigate(main, "trucpal://native/autopay/sign?mainId=1&shortName=杭州顺达运输合作社&relationEmi=C9001&signStatus=0")
        // signStatus=0 in the link keeps opening disabled.
        assertFalse(open(SignActivity::class.java, next(SignActivity::class.java)).findViewById<View>(R.id.tvOpen).isEnabled)
        Router.navigate(main, "trucpal://native/autopay/sign/protocol?mainId=1&shortName=杭州顺达运输合作社&relationEmi=C9001&signStatus=1")
        val signed = open(ProtocolActivity::class.java, next(ProtocolActivity::class.java))
        // signStatus=1 hides the code row and the confirm button, since there is nothing left to
        // sign.
        assertEquals(View.GONE, signed.findViewById<View>(R.id.clGetCode).visibility)
        assertEquals(View.GONE, signed.findViewById<View>(R.id.tvSure).visibility)
    }
}
