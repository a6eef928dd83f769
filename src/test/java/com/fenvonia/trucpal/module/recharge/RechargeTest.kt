/*
 * Robolectric tests of the wallet's recharge flows against a StandIn server. openRecharge signs
 * in, enters the entity, marks the workbench guide as seen and runs an optional backOffice hook
 * before the splash, so server state is set before any screen loads; it then deep-links to a
 * native recharge path. click performs a click, touchOn sends a touch at a view's screen position,
 * tap clicks a listener-bearing text inside a drawer, and pickFirst taps a list's first row; each
 * settles afterwards. Server-side effects, such as SMS codes and orders, are read back through
 * standIn.server.
 */
package com.fenvonia.trucpal.module.recharge

import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.core.BaseFragment
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.common.WelcomeActivity
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.webview.WebViewFragment
import kotlinx.coroutines.runBlocking
import com.fenvonia.trucpal.settle
import com.fenvonia.trucpal.touch
import com.fenvonia.trucpal.utils.DBHelper
import com.fenvonia.trucpal.module.main.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The wallet's recharge entry, the surrogate recharge and the bank-transfer guide. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RechargeTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new StandIn is started for each test instance and stopped in tearDown.
     */
    private val standIn = StandIn(app).start()
    private lateinit var main: MainActivity

    @After
    fun tearDown() = standIn.stop()

    /** The launcher opens the main screen of a signed-in user; the wallet's entry opens the recharge. */
    private fun openRecharge(mobile: String, path: String = "/wallet/recharge", backOffice: () -> Unit = {}): BaseFragment {
        // Signing in first gives ClientManager an entityId, which backOffice hooks such as
        // openEAccount need.
        standIn.signedIn(mobile)
        // the entity is entered, as the entity list does
        runBlocking { assertFalse(UserSystemModel().selectEntity().isResultCodeInvalid()) }
        // the user has been through the workbench's first-run guide
        DBHelper.getInstance().putHttpCache("has_show_guide_car_v2", true, true)
        backOffice()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        settle(3000) { welcome.isFinishing }
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle(1000)
        Router.navigate(main, "trucpal://native$path")
        return showing<BaseFragment>()
    }

    private inline fun <reified T : BaseFragment> showing(): T {
        settle(3000) { main.showingFragment is T && main.showingFragment!!.view != null }
        return main.showingFragment as T
    }

    private fun BaseFragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        settle(800)
    }

    /** A finger on the view of this id, or of this text, where it shows on the screen. */
    private fun BaseFragment.touchOn(id: Int) = touch(requireView().findViewById(id), 800)
    /**
     * This is a depth-first search for the first TextView whose text matches exactly; if none
     * exists, the !! fails the test.
     */
    private fun BaseFragment.touchOn(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        touch(find(requireView())!!, 800)
    }

    private fun BaseFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    /**
     * Only the view's own visibility is checked, not its ancestors' as with isShown.
     */
    private fun BaseFragment.shown(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    /** The web page the app shows over the screens, by its URL. */
    private fun webPage(): List<Any?> {
        // All argument values are returned, so a test can check that a URL is among them without
        // relying on the argument's key.
        val web = showing<WebViewFragment>().requireArguments()
        return web.keySet().map { web.get(it) }
    }

    /** The user signs the surrogate protocol on its page with the SMS code the stand-in sent. */
    private fun sign(protocol: SurrogateProtocolFragment) {
        protocol.click(R.id.tvGetCode)
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
        protocol.requireView().findViewById<TextView>(R.id.etCode)
            .text = standIn.server.lastSignSmsCode(ClientManager.instance.entityId)
        protocol.click(R.id.tvSure)
    }

    @Test
    fun theMethodsShowAsTheServerSwitchesThemAndTheRecordsOpen() {
        val intro = openRecharge("13900000061")
        // Both cards load from the server, so the test waits until both show.
        settle(3000) { intro.shown(R.id.cardOnlineRecharge) && intro.shown(R.id.flRight) }
        assertTrue(intro.shown(R.id.cardView))
        assertTrue(intro.shown(R.id.cardOnlineRecharge))
        assertFalse(intro.shown(R.id.cardPause))
        intro.requireView().findViewById<View>(R.id.flRight).performClick()
        // flRight opens the recharge records as a web page.
        assertTrue(webPage().contains(URL.RECHARGE_RECORD))
        main.onBackPressed()
        // each method opens its own page by a touch: 在线充值, its banks, 模拟转账 and 持卡人代充
        intro.touchOn(R.id.tvLabel5)
        assertTrue(webPage().contains(URL.RECHARGE_ONLINE))
        main.onBackPressed()
        intro.touchOn(R.id.tvLabel7)
        assertTrue(webPage().contains(URL.SUPPORT_BANK))
        main.onBackPressed()
        intro.touchOn(R.id.clTransfer)
        showing<SimulationRechargeFragment>()
        main.onBackPressed()
        intro.touchOn(R.id.clOnline)
        showing<SurrogateTypeFragment>()
        main.onBackPressed()
        intro.click(R.id.tvIntroduce)

        // the back office pauses the online recharge and withdraws the surrogate one
        standIn.server.setRechargeSwitches("0", "1")
        Router.navigate(main, "trucpal://native/wallet/recharge")
        // This waits for a new fragment instance, since the old one still shows the earlier
        // switches.
        settle(3000) { main.showingFragment !== intro }
        val paused = showing<RechargeIntroduceFragment>()
        settle(3000) { paused.shown(R.id.cardPause) && !paused.shown(R.id.cardView) }
        assertFalse(paused.shown(R.id.cardView))
        assertTrue(paused.shown(R.id.cardPause))
        assertFalse(paused.requireView().findViewById<View>(R.id.cardOnlineRecharge).isEnabled)
        // the paused 在线充值 opens nothing
        paused.touchOn(R.id.tvLabel5)
        // The touch opens nothing, so the same paused fragment stays on top.
        assertTrue(main.showingFragment === paused)
    }

    @Test
    fun theOtherAccountTypeAsksForTheProtocolWhichTheSmsCodeSigns() {
        openRecharge("13900000062").click(R.id.clOnline)
        val type = showing<SurrogateTypeFragment>()
        // Opening the type screen shows a dialog. While the dialog shows, onBackPressed returns
        // true, so back does not pop the fragment.
        settle(1000) { type.dialog?.isShowing == true }
        assertTrue(type.dialog!!.isShowing)
        assertTrue(type.onBackPressed())
        type.click(R.id.clOther)
        val protocol = showing<SurrogateProtocolFragment>()
        settle(1000)
        // The signing page lists two protocols.
        assertEquals(2, protocol.requireView().findViewById<android.view.ViewGroup>(R.id.llProtocolContainer).childCount)

        protocol.click(R.id.tvSure)
        // After a click with no code entered, the confirm button is not enabled.
        assertFalse(protocol.requireView().findViewById<View>(R.id.tvSure).isEnabled)
        sign(protocol)
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast())
        showing<RechargeSurrogateFragment>()

        // signed, the protocol route only says so
        Router.navigate(main, "trucpal://native/wallet/recharge/surrogateaccount/surrogateprotocol")
        settle(2000)
        // Once the entity has signed, the protocol route only shows this toast.
        assertEquals("已签署代充协议，无需重复操作", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theRechargeIsRefusedUntilSignedThenTheWeChatPaymentAnswersUnpaid() {
        // Unsigned, the unionpay route leads to the protocol first; after signing, it goes to the
        // pay screen.
        openRecharge("13900000063", "/wallet/recharge/surrogateaccount/unionpay")
        sign(showing<SurrogateProtocolFragment>())
        val pay = showing<RechargeSurrogateFragment>()
        settle(1000)
        // The WeChat package is installed so that choosing tvWx can get past the installed-app
        // check.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val amount = pay.requireView().findViewById<TextView>(R.id.etAmount)

        // an empty or zero amount is refused before any order is made
        pay.click(R.id.tvWx)
        pay.click(R.id.tvSure)
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast())
        amount.text = "0.00"
        pay.click(R.id.tvSure)
        assertEquals("充值金额不能为0", ShadowToast.getTextOfLatestToast())

        amount.text = "100"
        // At 0.35 %, 100 gives a fee of 100 × 0.0035 = 0.35 and a total of 100.35.
        assertEquals("0.35%(千分之三点五)", pay.text(R.id.tvScale))
        assertEquals("0.35", pay.text(R.id.tvServiceFee))
        assertEquals("确定支付¥100.35", pay.text(R.id.tvSure))
        pay.click(R.id.tvSure)
        // No payment completes here, so the app reports a failed payment and stays on the pay
        // screen.
        settle(2000) { ShadowToast.getTextOfLatestToast() == "支付失败，请重新支付" }
        assertEquals("支付失败，请重新支付", ShadowToast.getTextOfLatestToast())
        assertTrue(main.showingFragment is RechargeSurrogateFragment)
        // single proves that the two refused attempts made no order; the one order holds 100.0,
        // unpaid.
        val order = standIn.server.rechargeOrders().single()
        assertEquals("UNPAID", order["status"])
        assertEquals(100.0, order["amount"])
        assertEquals("3", order["paymentType"])
    }

    @Test
    fun theAmountTakesNineIntegerDigitsAndTwoDecimals() {
        openRecharge("13900000064", "/wallet/recharge/surrogateaccount/unionpay")
        sign(showing<SurrogateProtocolFragment>())
        val pay = showing<RechargeSurrogateFragment>()
        settle(1000)
        val amount = pay.requireView().findViewById<android.widget.EditText>(R.id.etAmount)
        "1234567890.129".forEach { amount.text.insert(amount.selectionEnd.coerceAtLeast(0), it.toString()) }
        assertEquals("123456789.12", amount.text.toString())
        // Alipay's rate is the back office's 0.6 %: total = amount / (1 - rate)
        amount.setText("99.4")
        pay.click(R.id.tvAli)
        // 99.4 / (1 − 0.006) = 99.4 / 0.994 = 100.00, and the fee is 100.00 − 99.4 = 0.60.
        assertEquals("100.00", pay.text(R.id.tvTotalFee))
        assertEquals("0.60", pay.text(R.id.tvServiceFee))
    }

    @Test
    fun theBankTransferGuideCopiesThePayeeAndTheSimulatorWalksItsSteps() {
        // The e-account is opened in the back office before the splash runs, then clTransfer opens
        // the transfer guide.
        val guide = openRecharge("13900000065") { standIn.server.openEAccount(ClientManager.instance.entityId, false) }.apply { click(R.id.clTransfer) }.let { showing<SimulationRechargeFragment>() }
        assertEquals("张三", guide.text(R.id.tvName))
        // the triangle points at the payee's name
        val payee = guide.requireView().findViewById<TextView>(R.id.tvName)
        val triangle = guide.requireView().findViewById<View>(R.id.ivTriangle)
        val (payeeAt, triangleAt) = listOf(payee, triangle).map { IntArray(2).apply { it.getLocationOnScreen(this) }[0] }
        // textEnd is the right edge of the payee's text area. The triangle's centre must fall
        // within the width of "张三" measured back from that edge.
        val textEnd = payeeAt + payee.width - payee.paddingRight
        assertTrue("$payeeAt $textEnd $triangleAt", triangleAt + triangle.width / 2 in textEnd - payee.paint.measureText("张三").toInt()..textEnd)
        // the guide shows the bank, city and branch it copies, under their labels
        assertTrue(texts(guide.requireView()).containsAll(listOf("银行", "支付机构备付金集中存管账户", "城市与网点", "上海市", "银联商务-备付金账户")))
        guide.touchOn(R.id.tvCopyAccount)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        val account = clip.getItemAt(0).text.toString()
        // The copied text is the payee account, and it is pasted into the simulator below.
        assertTrue(account.startsWith("8800"))
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        guide.touchOn("模拟演示")
        val sim = showing<SimulationFragment>()
        settle(1000)
        val name = sim.requireView().findViewById<TextView>(R.id.etReceiveName)
        name.text = "李四"
        // A payee name that differs from the guide's 张三 is refused with a toast, and the step does
        // not advance.
        sim.tap("下一步")
        assertEquals("请输入正确的收款户名", ShadowToast.getTextOfLatestToast())
        name.text = "张三"
        sim.tap("下一步")
        // The account copied from the guide fills the simulator's account field.
        sim.requireView().findViewById<TextView>(R.id.etReceiveAccount).text = account
        sim.tap("下一步")
        sim.click(R.id.tvSelBank)
        // The bank picker shows its own guide step first; tapping its first row returns to the
        // simulator with that bank.
        showing<SimulationSelectBankFragment>().apply { tap("下一步"); pickFirst() }
        assertEquals("支付机构备付金集中存管账户", showing<SimulationFragment>().text(R.id.tvSelBank))
        sim.tap("下一步")
        // The amount step starts prefilled with 1000.
        assertEquals("1000", sim.text(R.id.etAmount))
        // an amount over the most allowed reads as that most, in plain digits
        val amount = sim.requireView().findViewById<TextView>(R.id.etAmount)
        amount.text = "2000000000"
        assertEquals("1000000000", sim.text(R.id.etAmount))
        amount.text = "1000"
        sim.click(R.id.tvCity)
        showing<SimulationSelectCityFragment>().pickFirst()
        showing<SimulationFragment>().click(R.id.tvNetPoint)
        // Like the bank picker, the branch picker shows a guide step before its list.
        showing<SimulationSelectNetPointFragment>().apply { tap("下一步"); pickFirst() }
        assertEquals("银联商务-备付金账户", showing<SimulationFragment>().text(R.id.tvNetPoint))
        sim.click(R.id.tvSure)
        // Confirming the last step opens the simulation's closing web page.
        assertTrue(webPage().contains(URL.SIMULATION_RECHARGE_OVER_PAGE))
    }

    /** Taps the guide's button of this text, in the fragment's drawer. */
    private fun BaseFragment.tap(text: String) {
        // The match must have a click listener, so plain labels with the same text are skipped.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.hasOnClickListeners()) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(requireView())!!.performClick()
        settle(1000)
    }

    /** Taps the list's first row, which goes back to the simulator. */
    private fun BaseFragment.pickFirst() {
        val list = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview)
        // The settle lets the list lay out its first holder. Position 0 is used as is, so no
        // header offset is applied.
        settle(500)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(1500)
    }
}
