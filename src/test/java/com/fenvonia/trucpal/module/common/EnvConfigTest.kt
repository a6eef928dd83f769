package com.fenvonia.trucpal.module.common

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.AppIpConfigEntity
import com.fenvonia.trucpal.entity.MiniAppInfo
import com.fenvonia.trucpal.http.APIRequest
import com.fenvonia.trucpal.service.EtcService
import com.fenvonia.trucpal.utils.SPUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class EnvConfigTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app)
    private lateinit var base: String

    @Before
    fun setUp() {
        // The server's start result is the base address that the seeded rows and the added host
        // point at.
        base = standIn.server.start()
        // the stand-in serves ETC (the mini-app list) in the dev-IP and test environments, where no ETC host is seeded
        Db.putIps(etc("开发环境-本地IP版", 2), etc("测试环境", 3))
    }

    @After
    fun tearDown() = standIn.stop()

    /**
     * Builds an ETC host row whose order equals its environment number.
     */
    private fun etc(name: String, env: Int) = AppIpConfigEntity().apply {
        module = "ETC"; hostName = name; hostDomain = base; this.env = env; order = env
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idling after the click lets work the click posted, such as dialogs and toasts, run before
     * the caller looks for it.
     */
    private fun <T : View> View.click(id: Int) = findViewById<T>(id).performClick().also { idle() }

    /** The rows of the module's host dialog, laid out; the last one adds a host. */
    private fun rows(): List<View> {
        // This relies on the host dialog being the most recently shown dialog.
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerview)
        // A RecyclerView creates child views only when it is laid out, and the tall exact size
        // leaves room for every row to be bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 5000)
        // Children are read in layout order, so the last one is the add row.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Rows without a host name view, such as the add row, give null and never match; no match
     * throws NoSuchElementException.
     */
    private fun row(name: String) = rows().first { it.findViewById<TextView?>(R.id.tvHostName)?.text == name }

    private fun fillHostDialog(name: String, domain: String?) = ShadowDialog.getLatestDialog().apply {
        findViewById<EditText>(R.id.etHostName).setText(name)
        // A null domain leaves the field as the dialog filled it, so an edit can change only the
        // name.
        domain?.let { findViewById<EditText>(R.id.etHostDomain).setText(it) }
        window!!.decorView.click<View>(R.id.tv_confirm)
    }

    /** The switch re-fetches the mini-app list into Db: wait until the stand-in's list replaces a stale row. */
    private fun awaitMiniAppRefresh(switch: () -> Unit) {
        // The stale name marks the row, so only a fetch that rewrites app "1" passes the loop
        // below.
        Db.putMiniAppInfo(MiniAppInfo().apply { appId = "1"; name = "旧" })
        switch()
        // Up to 200 rounds with a 25 ms sleep each, about five seconds plus the idling time.
        repeat(200) {
            idle()
            if (Db.getMiniAppInfo("1")?.name == "车辆管理") return
            Thread.sleep(25)
        }
        fail("mini-app list not refreshed from " + URL.BASE_URL_ETC)
    }

    @Test
    fun switchesHostsThroughTheEnvScreen() {
        val activity = Robolectric.buildActivity(EnvConfigActivity::class.java).setup().get()
        val screen = activity.window.decorView
        // Reads `config_env` with a default of 0, which is what a never-switched app reports.
        val env = { SPUtils.get(app, "config_env", 0) }

        // per-module host: add one for ETC, pointing at the stand-in; it is picked at once
        screen.click<View>(R.id.tvEtcHost)
        // The last row is the add row; clicking it opens the empty host dialog.
        rows().last().performClick().also { idle() }
        fillHostDialog("本机", base)
        assertTrue(ShadowToast.showedToast("添加成功"))
        assertEquals("设置完成", ShadowToast.getTextOfLatestToast())
        // Picking an added host sets `config_env` to 999; added rows carry env 999 in Db, which
        // the filters below rely on.
        assertEquals(999, env())
        assertEquals(base, URL.BASE_URL_ETC)
        // Only the ETC module moved; the auth host stays on production.
        assertEquals(URL.BASE_URL_AUTH_PROD, URL.BASE_URL_AUTH)
        val apps = runBlocking { APIRequest.instance.create(EtcService::class.java).getMiniAppList() }.data!!
        assertEquals("车辆管理", apps[0].name)

        // edit it: the one in use can be edited, not deleted
        screen.click<View>(R.id.tvEtcHost)
        // The row in use hides its delete button.
        assertEquals(View.INVISIBLE, row("本机").findViewById<View>(R.id.tvDel).visibility)
        row("本机").click<View>(R.id.tvEdit)
        fillHostDialog("本机2", null)
        assertTrue(ShadowToast.showedToast("修改成功"))
        // The edit renamed the row in place: exactly one added row is left, and it carries the new
        // name.
        assertEquals(listOf("本机2"), Db.getIpList("ETC").filter { it.env == 999 }.map { it.hostName })

        // pick the production host, then delete the added one
        screen.click<View>(R.id.tvEtcHost)
        row("生产环境").performClick().also { idle() }
        // The production choice takes the domain of the ETC row with env 0.
        assertEquals(Db.getIpList("ETC").first { it.env == 0 }.hostDomain, URL.BASE_URL_ETC)
        screen.click<View>(R.id.tvEtcHost)
        row("本机2").click<View>(R.id.tvDel)
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertTrue(Db.getIpList("ETC").none { it.env == 999 })

        // a preset: every URL field takes that environment's host; the mini-app list comes from its ETC host
        awaitMiniAppRefresh { screen.click<View>(R.id.tvSwitchToDevIp) }
        assertEquals(2, env())
        assertEquals("http://172.16.50.169:8082/", URL.BASE_URL_AUTH)
        // The ETC base comes from the env 2 row seeded in setUp, not from the preset's own hosts.
        assertEquals(base, URL.BASE_URL_ETC)
        assertTrue(activity.findViewById<TextView>(R.id.tvIpInfo).text.contains("http://172.16.50.169:8082/"))

        // the fast-switch sheet
        val sheet = EnvFastSwitchDialogFragment.newInstance()
        sheet.show(activity.supportFragmentManager, null)
        idle()
        awaitMiniAppRefresh { sheet.requireDialog().window!!.decorView.click<View>(R.id.tvUat) }
        assertEquals(3, env())
        assertEquals("https://host03.example:50443/", URL.BASE_URL_AUTH)

        // reset, once confirmed: the seeded hosts only, and the dev intranet
        screen.click<View>(R.id.flRight)
        // Reset runs only after this confirmation in its dialog.
        ShadowDialog.getLatestDialog().window!!.decorView.click<View>(R.id.tv_sure)
        assertEquals("重置完成", ShadowToast.getTextOfLatestToast())
        // After a reset `config_env` holds 1, not the default 0.
        assertEquals(1, env())
        // The rows seeded in setUp are dropped too, since they are not among the app's own seeded
        // hosts.
        assertTrue(Db.getIpList("ETC").none { it.hostDomain == base })
        assertEquals("https://host02.example:51443/", URL.BASE_URL_AUTH)
    }

    @Test
    fun keepsHostsWhenTheEntryIsNotAHostOrTheResetIsCancelled() {
        val activity = Robolectric.buildActivity(EnvConfigActivity::class.java).setup().get()
        val screen = activity.window.decorView
        screen.click<View>(R.id.tvEtcHost)
        rows().last().performClick().also { idle() }
        val info = ShadowDialog.getLatestDialog()
        val confirm = info.findViewById<View>(R.id.tv_confirm)
        info.findViewById<EditText>(R.id.etHostName).setText("测试环境")
        info.findViewById<EditText>(R.id.etHostDomain).setText("127.0.0.1:1/")
        // The dialog does not accept this domain as a host, so confirm stays disabled.
        assertFalse(confirm.isEnabled)
        // the same module, name and host are stored already
        info.findViewById<EditText>(R.id.etHostDomain).setText(base)
        // Module, name and domain match a row setUp stored, so a duplicate also keeps confirm
        // disabled.
        assertFalse(confirm.isEnabled)
        info.findViewById<EditText>(R.id.etHostName).setText("本机")
        // A new name with the same domain no longer duplicates a row, so confirm becomes enabled.
        assertTrue(confirm.isEnabled)
        // Dismissing the dialog without confirming leaves Db unchanged.
        info.dismiss()

        screen.click<View>(R.id.flRight)
        ShadowDialog.getLatestDialog().window!!.decorView.click<View>(R.id.tv_cancel)
        // The preference still has its default, so no environment switch happened.
        assertEquals(0, SPUtils.get(app, "config_env", 0))
        // Both rows seeded in setUp survive the cancelled reset.
        assertEquals(2, Db.getIpList("ETC").count { it.hostDomain == base })
    }
}
