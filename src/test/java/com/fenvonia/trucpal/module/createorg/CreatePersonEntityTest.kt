package com.fenvonia.trucpal.module.createorg

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.createorg.OrgScreens.click
import com.fenvonia.trucpal.module.createorg.OrgScreens.clickItem
import com.fenvonia.trucpal.module.createorg.OrgScreens.type
import com.fenvonia.trucpal.module.createorg.OrgScreens.view
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.selectorg.OperateEntityListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A user with no entity creates a personal one; where the flow began decides the screen after it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CreatePersonEntityTest {

    private val standIn = StandIn(RuntimeEnvironment.getApplication()).start()

    @After
    fun stop() = standIn.stop()

    /** On the entity-type screen the app opened: the personal card, name and ID, then 完成. */
    private fun createPerson(takenId: String? = null): Pair<SelectOrgActivity, CreatePersonEntityActivity> {
        val select = OrgScreens.next(SelectOrgActivity::class.java)
        // the title shows whole
        val title = select.view<View>(R.id.tvTitleLabel)
        assertEquals(title.height, Rect().also { title.getGlobalVisibleRect(it) }.height())
        select.click(R.id.llPerson)
        val create = OrgScreens.next(CreatePersonEntityActivity::class.java)
        assertEquals("139****0021", create.view<EditText>(R.id.etMobile).text.toString())
        // the name takes letters, digits, CJK and _ only: a chunk with a space is dropped
        create.type(R.id.etUserName, "李 四")
        assertTrue(create.view<EditText>(R.id.etUserName).text.isEmpty())
        create.type(R.id.etUserName, "李四")
        if (takenId != null) {
            create.type(R.id.etId, takenId)
            create.click(R.id.tvComplete, 3000) { create.view<View>(R.id.tvErrorHint).visibility == View.VISIBLE }
            assertEquals("该身份证号已创建个人经营主体", create.view<TextView>(R.id.tvErrorHint).text.toString())
        }
        create.type(R.id.etId, "110101199002021234")
        create.click(R.id.tvComplete, 3000) { create.showingFragment is CreateOrgSuccessFragment }
        assertTrue(create.showingFragment is CreateOrgSuccessFragment)
        return select to create
    }

    @Test
    fun aPersonalEntityMadeFromTheEntityListIsListedAndEntered() {
        standIn.signedIn("13900000020", idno = "110101199001011234")
        standIn.signedIn("13900000021", null)
        val list = OrgScreens.fromLauncher() as OperateEntityListActivity
        list.click(R.id.tvCreateOrJoin)
        // an ID another user's personal entity has is marked first
        val (select, create) = createPerson("110101199001011234")
        // opened from the entity list (source 2): 完成 closes the flow and the list reloads with it
        create.click(R.id.tvComplete)
        assertTrue(create.isFinishing && select.isFinishing)
        val rows = list.view<RecyclerView>(R.id.recyclerView)
        assertEquals(1, OrgScreens.rows(rows).size)
        clickItem(rows, 0, R.id.flItem)
        list.click(R.id.tvConfirm, 3000) { list.isFinishing }
        OrgScreens.next(MainActivity::class.java)
        val entity = Db.getUserEntity(ClientManager.instance.entityId)!!
        assertEquals("李四" to "3", entity.entityName to entity.entityType)
    }

    @Test
    fun openedFromTheRouterTheNewEntityIsSelectedAndTheMainScreenOpens() {
        standIn.signedIn("13900000021", null)
        Router.navigate(OrgScreens.fromLauncher() as OperateEntityListActivity, "trucpal://native/entitytypetocreate")
        val (_, create) = createPerson()
        // source 3: 完成 selects the new entity and opens the main screen in a new task
        create.click(R.id.tvComplete, 3000) { create.isFinishing }
        val main = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("李四", ClientManager.instance.client!!.entityName)
    }
}
