/*
 * Checks the entity picker against a StandIn server, with entities created through UserSystemModel
 * as the app would create them. The first company is disabled on the server, so the list must
 * place it last and refuse it when picked. A third company is then added and the list is reloaded
 * through CreateOrgOverEvent, which must drop the earlier pick. Finally an enabled pick enters the
 * main screen under that entity.
 */
package com.fenvonia.trucpal.module.selectorg

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.entity.UserEntity
import com.fenvonia.trucpal.eventbus.CreateOrgOverEvent
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.createorg.OrgScreens
import com.fenvonia.trucpal.module.createorg.OrgScreens.click
import com.fenvonia.trucpal.module.createorg.OrgScreens.clickItem
import com.fenvonia.trucpal.module.createorg.OrgScreens.view
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.settle
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The user picks the entity to enter; a disabled one is listed last and can't be picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class OperateEntityListTest {

    private val standIn = StandIn(RuntimeEnvironment.getApplication()).start()

    @After
    fun stop() = standIn.stop()

    @Test
    fun aDisabledEntityIsListedLastAndOnlyAnEnabledOneIsEntered() {
        standIn.signedIn("13900000029", null)
        val model = UserSystemModel()
        runBlocking {
            // Each creation must succeed; the two companies are the list's only rows until the
            // reload below.
            assertFalse(model.createCompanyOrg("安徽货运有限公司", "91340100MA2XXXXX9A", "", "1", "", "1", listOf()).isResultCodeInvalid())
            assertFalse(model.createCompanyOrg("杭州快运有限公司", "91330106MA2XXXXX9B", "", "1", "", "1", listOf()).isResultCodeInvalid())
        }
        // Disabling the first-created company is what must move it below the other in the list.
        standIn.server.disableEntity("安徽货运有限公司")

        val list = OrgScreens.fromLauncher() as OperateEntityListActivity
        // The hint masks the middle four digits of the signed-in mobile.
        assertEquals("139****0029 已在以下经营主体绑定了账号，你可选择任意进入", list.view<TextView>(R.id.tvHint).text.toString())
        val rows = list.view<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("杭州快运有限公司", "安徽货运有限公司"), OrgScreens.rows(rows).map { (it as UserEntity).entityName })
        // Picking the disabled row only shows its status label; confirm then refuses with the
        // please-select toast and the list stays open.
        clickItem(rows, 1, R.id.flItem)
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvStatus).visibility)
        list.click(R.id.tvConfirm)
        assertEquals("请选择经营主体", ShadowToast.getTextOfLatestToast())
        assertFalse(list.isFinishing)

        // a pick made before the list reloads with a new company ahead of it is not kept
        clickItem(rows, 0, R.id.flItem)
        // A third company created on the server; the event on the next line makes the list fetch
        // again.
        runBlocking { assertFalse(model.createCompanyOrg("北京运输有限公司", "91110000MA2XXXXX9C", "", "1", "", "1", listOf()).isResultCodeInvalid()) }
        EventBus.getDefault().post(CreateOrgOverEvent(""))
        // After the reload the new company comes first and positions shift, so the row-0 pick made
        // above no longer counts.
        settle(3000) { OrgScreens.rows(rows).size == 3 }
        list.click(R.id.tvConfirm)
        assertEquals("请选择经营主体", ShadowToast.getTextOfLatestToast())
        assertFalse(list.isFinishing)

        // Row 1 is now the enabled company from before, which the last assertion expects as the
        // entered entity.
        clickItem(rows, 1, R.id.flItem)
        list.click(R.id.tvConfirm, 3000) { list.isFinishing }
        OrgScreens.next(MainActivity::class.java)
        assertEquals("杭州快运有限公司", ClientManager.instance.client!!.entityName)
    }
}
