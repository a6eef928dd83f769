/*
 * Tests switching between an account's entities from the main screen's drawer and toggling the
 * workbench identity from the header. The account gets a personal entity plus two companies, and
 * standIn's server then disables one of them; the main screen is reached through
 * OrgScreens.fromLauncher. The drawer's slide and the switch dialog's spinner need frame-by-frame
 * progress, so each wait goes through frames(). frames() advances the simulated clock 20 ms per
 * step, drives the DrawerLayout's scroll and runs the looper one task at a time. Picking the
 * disabled company shows a refusal and keeps the personal entity, while picking the enabled one
 * switches the client and the header.
 */
package com.fenvonia.trucpal.module.main

import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.UserEntity
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.createorg.OrgScreens
import com.fenvonia.trucpal.module.createorg.OrgScreens.clickItem
import android.os.Looper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen's drawer switches the entity (not to a disabled one); the header switches owner ↔ shipper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class EntitySwitchTest {

    private val standIn = StandIn(RuntimeEnvironment.getApplication()).start()

    @After
    fun stop() = standIn.stop()

    /**
     * Runs the main looper as frames do, 20 ms at a time, with the drawer's slide, until done. The
     * switch dialog's spinner reposts itself without delay, so the looper is run task by task.
     */
    private fun frames(drawerLayout: DrawerLayout, millis: Long, until: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        // The limit is counted in real wall-clock time, while the looper's clock moves separately
        // by 20 ms per step.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !until()) {
            // DrawerLayout.computeScroll advances its drag helper's settling, which moves the
            // drawer's slide one frame on.
            drawerLayout.computeScroll()
            ShadowSystemClock.advanceBy(Duration.ofMillis(20))
            var tasks = 0
            // At most 200 tasks run per frame, because the spinner reposts itself without delay
            // and the looper would otherwise never go idle.
            while (!looper.isIdle && tasks++ < 200) looper.runOneTask()
            // A short real sleep between frames, which also keeps the wall-clock limit from being
            // used up on a busy loop.
            Thread.sleep(5)
        }
    }

    @Test
    fun theDrawerSwitchesToAnEnabledEntityAndTheHeaderSwitchesTheView() {
        standIn.signedIn("13900000028", "张三")
        runBlocking {
            val model = UserSystemModel()
            assertFalse(model.createCompanyOrg("杭州快运有限公司", "91330106MA2XXXXX8A", "", "1", "", "1", listOf()).isResultCodeInvalid())
            assertFalse(model.createCompanyOrg("安徽货运有限公司", "91340100MA2XXXXX8B", "", "1", "", "1", listOf()).isResultCodeInvalid())
        }
        // The company is disabled by name after it is created, so it still shows in the drawer's
        // list.
        standIn.server.disableEntity("安徽货运有限公司")
        val main = OrgScreens.fromLauncher() as MainActivity
        val home = main.showingFragment as MainFragment
        val drawerLayout = home.requireView().findViewById<DrawerLayout>(R.id.drawerLayout)
        // Tapping the user name opens the drawer; the next line waits until it reports open.
        home.requireView().findViewById<TextView>(R.id.tvUserName).performClick()
        frames(drawerLayout, 2000) { drawerLayout.isDrawerOpen(GravityCompat.START) }
        val drawer = home.childFragmentManager.findFragmentByTag("drawer") as CarDrawerFragment
        val rows = drawer.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Names are read in row order, and the personal entity is expected first.
        val names = OrgScreens.rows(rows).map { (it as UserEntity).entityName }
        assertEquals("张三", names[0])

        clickItem(rows, names.indexOf("安徽货运有限公司"))
        assertEquals("您的权限已被禁用，无法进入该经营主体", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent).text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        // The refused switch leaves the session's entity unchanged.
        assertEquals("张三", ClientManager.instance.client!!.entityName)

        clickItem(rows, names.indexOf("杭州快运有限公司"))
        // The wait lasts until both the client has switched and the switch dialog has closed, for
        // up to 5 s.
        frames(drawerLayout, 5000) { ClientManager.instance.client!!.entityName == "杭州快运有限公司" && !home.changeEntityDialog.isShowing }
        assertEquals("杭州快运有限公司", ClientManager.instance.client!!.entityName)
        assertEquals("杭州快运有限公司", home.requireView().findViewById<TextView>(R.id.tvUserName).text.toString())

        // the header's switch turns the workbench between owner and shipper, kept on the entity
        val before = Db.getUserEntity(ClientManager.instance.entityId)!!.identity
        home.requireView().findViewById<TextView>(R.id.tvSwitch).performClick()
        frames(drawerLayout, 300) { false }
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // This picks the option opposite the current identity: the shipper option when it is
        // "owner", otherwise the car option.
        pop.contentView.findViewById<TextView>(if (before == "owner") R.id.tvShipperType else R.id.tvCarType).performClick()
        // The until is always false, so the full 3.5 s runs, leaving time for the change to be
        // stored.
        frames(drawerLayout, 3500) { false }
        val after = Db.getUserEntity(ClientManager.instance.entityId)!!.identity
        // For example, "owner" must become "cargoOwner", and any other identity must become
        // "owner".
        assertEquals(if (before == "owner") "cargoOwner" else "owner", after)
        // The header title follows the new identity: the car-owner workbench for "owner",
        // otherwise the cargo-owner workbench.
        assertEquals(if (after == "owner") "车主工作台" else "货主工作台", home.requireView().findViewById<TextView>(R.id.tvOrgName).text.toString())
    }
}
