/*
 * Tests joining a company through the search flow. In the first test the applicant applies from
 * the launcher, then the administrator sees an unread dot and the application in the records. In
 * the second, applications are filed through UserSystemModel and audited by standIn's server, and
 * the test checks how the records tabs count them. The last test recreates SearchOrgActivity.
 * standIn.signedIn and logIn both change the shared session, so the order of calls decides who
 * acts. Companies are made by the test's own model for whoever is signed in at that moment.
 */
package com.fenvonia.trucpal.module.createorg

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.createorg.OrgScreens.click
import com.fenvonia.trucpal.module.createorg.OrgScreens.clickItem
import com.fenvonia.trucpal.module.createorg.OrgScreens.type
import com.fenvonia.trucpal.module.createorg.OrgScreens.view
import com.fenvonia.trucpal.module.selectorg.OperateEntityListActivity
import com.fenvonia.trucpal.settle
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config

/** A user applies to join a company; its administrator sees the dot and the records. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ApplyJoinOrgTest {

    private val standIn = StandIn(RuntimeEnvironment.getApplication()).start()
    /**
     * One model serves every step, and each call acts for the session that is current when it
     * runs, not for the user who was signed in when the model was made.
     */
    private val model = UserSystemModel()

    @After
    fun stop() = standIn.stop()

    /** This registered user has a company made with the app's own model. */
    private fun company(name: String, code: String) = runBlocking {
        // CreateOrgTest shows that a reused credit code is refused, so every company here gets a
        // code of its own.
        assertFalse(model.createCompanyOrg(name, code, "浙江/杭州/西湖区", "1", "330106", "1", listOf()).isResultCodeInvalid())
    }

    private fun logIn(mobile: String) = runBlocking {
        // The code request's result is not checked; if no code was sent, lastSmsCode returns null
        // and the !! on the next line throws.
        model.getVerifyCode(mobile, "2")
        assertFalse(model.login(mobile, "", standIn.server.lastSmsCode(mobile)!!, "1").isResultCodeInvalid())
    }

    /** The number of records in the tab at this page of the records screen, once loaded. */
    private fun tab(screen: BaseActivity, page: Int): Int {
        // The cast requires the records fragment to be showing already. Clicking the tab header
        // switches the page, and the list is found under the tag "f" plus the page index. For
        // example, page 2 clicks tvAgree and reads the fragment tagged "f2". The page's view must
        // exist by then, or requireView throws.
        val records = screen.showingFragment as ApplyJoinOrgRecordFragment
        screen.click(listOf(R.id.tvAll, R.id.tvWait, R.id.tvAgree, R.id.tvRefuse)[page])
        val list: Fragment = records.childFragmentManager.findFragmentByTag("f$page")!!
        return OrgScreens.rows(list.requireView().findViewById(R.id.recyclerview)).size
    }

    @Test
    fun anApplicationFoundBySearchReachesTheAdministrator() {
        standIn.signedIn("13900000024", "张三")
        company("杭州快运有限公司", "91330106MA2XXXXX4D")
        standIn.signedIn("13900000025", null)
        // A signed-in user with no entity is routed to the entity list; the cast fails for any
        // other screen.
        val list = OrgScreens.fromLauncher() as OperateEntityListActivity
        list.click(R.id.tvCreateOrJoin)
        val types = OrgScreens.next(SelectOrgActivity::class.java)
        types.click(R.id.llCompany)
        val search = OrgScreens.next(SearchOrgActivity::class.java)
        search.type(R.id.etName, "杭州快运")
        val results = search.showingFragment!!.childFragmentManager.findFragmentByTag("MultiResult")!!
        // The results pane stays hidden until the search answers, so the tap waits for it for up
        // to 3000 ms.
        settle(3000) { !results.isHidden }
        // Tapping tvJoin in the first result row swaps the search screen's fragment for the apply
        // form. Its remark is filled in with the applicant's mobile.
        clickItem(results.requireView().findViewById(R.id.recyclerView), 0, R.id.tvJoin)
        assertTrue(search.showingFragment is ApplyJoinOrgFragment)
        assertEquals("我是13900000025，组织成员，请同意我的申请", search.view<EditText>(R.id.etRemark).text.toString())
        search.click(R.id.tvApply, 3000) { search.showingFragment is ApplyJoinOrgSucceedFragment }
        // the administrator has no nickname
        assertEquals("管理员()13900000024", search.view<TextView>(R.id.tvManagerName).text.toString())
        // opened from the entity list (source 2), 完成 closes the search and the type screen
        search.click(R.id.tvComplete)
        assertTrue(search.isFinishing && types.isFinishing)

        // the administrator's entity-type screen shows the unread application as a dot and a hint
        logIn("13900000024")
        // Router is given the list only as a context; the screen it opens now belongs to the
        // administrator, because logIn changed the session.
        Router.navigate(list, "trucpal://native/entitytypetocreate")
        val select = OrgScreens.next(SelectOrgActivity::class.java)
        // The dot is the start drawable of tvApplyRecord; if none is set, the slot is null.
        assertNotNull(select.view<TextView>(R.id.tvApplyRecord).compoundDrawablesRelative[0])
        assertEquals(View.VISIBLE, select.view<View>(R.id.tvApplyHint).visibility)
        assertEquals("有新的加入申请，请在申请记录中查看", select.view<TextView>(R.id.tvApplyHint).text.toString())
        assertEquals(View.GONE, select.view<View>(R.id.cardPerson).visibility)
        // the records list it opens holds the application, which is then read
        select.click(R.id.tvApplyRecord)
        assertEquals(1, tab(select, 0))
        // After the records are shown, the unread count is 0, so showing the list marked the
        // application read.
        assertEquals(0, runBlocking { model.queryApplyCount().data })
    }

    @Test
    fun theRecordsTabsSortApplicationsByTheirAuditAndAnAgreedOneIsEntered() {
        standIn.signedIn("13900000026", "张三")
        company("杭州快运一公司", "91330106MA2XXXXX6A")
        company("杭州快运二公司", "91330106MA2XXXXX6B")
        company("杭州快运三公司", "91330106MA2XXXXX6C")
        standIn.signedIn("13900000027", null)
        runBlocking {
            // Page 1 of size 5 is enough, since exactly three companies contain the query.
            val found = model.fuzzyQueryEntityByName("快运", 1, 5).data!!.records
            assertEquals(3, found.size)
            found.forEach { assertFalse(model.joinOrgGroup("加入", it.mainId!!).isResultCodeInvalid()) }
            // applying twice while pending is refused
            assertTrue(model.joinOrgGroup("加入", found[0].mainId!!).isResultCodeInvalid())
        }
        // The first company agrees, the second refuses, and the third is left pending; the tab
        // counts and joinStatus values below follow from this split.
        standIn.server.auditJoin("13900000027", "杭州快运一公司", true)
        standIn.server.auditJoin("13900000027", "杭州快运二公司", false)

        // Because of the agreed application, the entity list has one row to enter, even though
        // this user created no company.
        val list = OrgScreens.fromLauncher() as OperateEntityListActivity
        // the agreed application made the user a member: the company is listed to enter
        val rows = list.view<RecyclerView>(R.id.recyclerView)
        assertEquals(1, OrgScreens.rows(rows).size)
        list.click(R.id.tvApplyRecord)
        // The tabs are all, waiting, agreed and refused: 3 in all, then 1 each.
        assertEquals(listOf(3, 1, 1, 1), (0..3).map { tab(list, it) })
        val joined = runBlocking { model.fuzzyQueryEntityByName("快运", 1, 5).data!!.records.associate { it.entityName to it.joinStatus } }
        // The agreed company reports joinStatus "2", the pending one "1", and the refused one
        // null.
        assertEquals(mapOf("杭州快运一公司" to "2", "杭州快运二公司" to null, "杭州快运三公司" to "1"), joined)
    }

    @Test
    fun theSearchScreenKeepsItsFourPanesWhenRecreated() {
        standIn.signedIn("13900000028", null)
        // The controller is kept so that recreate goes through the full teardown and rebuild of
        // the activity.
        val search = Robolectric.buildActivity(SearchOrgActivity::class.java).setup()
        search.recreate()
        // Exactly four child fragments after recreate means the panes are neither lost nor added a
        // second time.
        assertEquals(4, search.get().showingFragment!!.childFragmentManager.fragments.size)
    }
}
