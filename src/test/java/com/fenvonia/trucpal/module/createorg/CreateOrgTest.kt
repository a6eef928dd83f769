/*
 * Tests creating a company once a search finds no match. The first test goes from the launcher
 * through the type screen to SearchOrgActivity, where the panes change as the name is typed. That
 * test then fills the form and expects the new company in the entity list. The second test opens
 * the form through Router twice with one credit code, and the second attempt must be marked as
 * taken. The third checks that an open image sheet survives a recreate. fillCompanyForm works on
 * whichever activity shows CreateOrgFragment, so it serves the search screen and the entity list
 * alike.
 */
package com.fenvonia.trucpal.module.createorg

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.entity.DistrictEntity
import com.fenvonia.trucpal.entity.UploadFileResult
import com.fenvonia.trucpal.managers.Router
import com.fenvonia.trucpal.module.createorg.OrgScreens.click
import com.fenvonia.trucpal.module.createorg.OrgScreens.clickItem
import com.fenvonia.trucpal.module.createorg.OrgScreens.type
import com.fenvonia.trucpal.module.createorg.OrgScreens.view
import com.fenvonia.trucpal.module.selectorg.OperateEntityListActivity
import com.fenvonia.trucpal.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Search a company by name; none found, create it with its licence image. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CreateOrgTest {

    private val standIn = StandIn(RuntimeEnvironment.getApplication()).start()

    @After
    fun stop() = standIn.stop()

    /**
     * Panes are child fragments of the showing fragment, found by tag; the !! fails if a tag is
     * missing.
     */
    private fun pane(search: SearchOrgActivity, tag: String) =
        search.showingFragment!!.childFragmentManager.findFragmentByTag(tag)!!

    /** Picks the row whose name is given in the address dialog's list of this id. */
    private fun pickRegion(list: RecyclerView, name: String) {
        // Region lists fill asynchronously, so it waits for rows first. A name that is not there
        // gives index -1, and the row lookup in clickItem then fails.
        settle(1000) { (list.adapter?.itemCount ?: 0) > 0 }
        clickItem(list, OrgScreens.rows(list).indexOfFirst { (it as DistrictEntity).regionName == name })
    }

    /** Fills the company form: type, tax type, region (浙江省/杭州市/西湖区), credit code and an uploaded licence. */
    private fun fillCompanyForm(screen: BaseActivity, creditCode: String) {
        // The form is taken before the clicks, because its adapter is needed later to add the
        // licence image.
        val form = screen.showingFragment as CreateOrgFragment
        screen.click(R.id.tv_company)
        screen.click(R.id.tv_tax_type)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_usual).performClick()
        screen.click(R.id.tv_location)
        val address = ShadowDialog.getLatestDialog()
        // Province, city and district are picked in that order, since each list waits for rows
        // that depend on the pick before it.
        pickRegion(address.findViewById(R.id.rv_list_province), "浙江省")
        pickRegion(address.findViewById(R.id.rv_list_city), "杭州市")
        pickRegion(address.findViewById(R.id.rv_list_district), "西湖区")
        screen.type(R.id.etCreditCode, creditCode)
        // the licence image as the fragment keeps it once the upload has answered its URL
        form.mAdapter.dataList.add(UploadFileResult().apply { url = "http://127.0.0.1/oss/bizLicense/1.jpg"; localPath = "/sdcard/1.jpg" })
        form.setNextEnable()
        assertTrue(screen.view<View>(R.id.tv_create).isEnabled)
    }

    @Test
    fun aCompanyNotFoundBySearchIsCreatedAndListed() {
        standIn.signedIn("13900000022", null)
        val list = OrgScreens.fromLauncher() as OperateEntityListActivity
        list.click(R.id.tvCreateOrJoin)
        OrgScreens.next(SelectOrgActivity::class.java).click(R.id.llCompany)
        val search = OrgScreens.next(SearchOrgActivity::class.java)
        // fewer than 3 characters: the empty-input pane, no search
        search.type(R.id.etName, "杭州")
        // "杭州" has two characters, under the three the search needs, so the empty-input pane
        // shows.
        assertFalse(pane(search, "EmptyInput").isHidden)
        search.type(R.id.etName, "杭州快运有限公司")
        // Right after a name long enough is typed, the loading pane shows; it stays until the
        // search answers.
        assertFalse(pane(search, "Loading").isHidden)
        settle(3000) { !pane(search, "EmptyResult").isHidden }
        assertFalse(pane(search, "EmptyResult").isHidden)
        // tvCreate opens the form with the searched name, which tvName then shows.
        pane(search, "EmptyResult").requireView().findViewById<View>(R.id.tvCreate).performClick()
        settle(1000)
        assertEquals("杭州快运有限公司", search.view<TextView>(R.id.tvName).text.toString())

        fillCompanyForm(search, "91330106MA2XXXXX1A")
        search.click(R.id.tv_create, 3000) { search.showingFragment is CreateOrgSuccessFragment }
        search.click(R.id.tvComplete)
        assertTrue(search.isFinishing)
        val rows = list.view<RecyclerView>(R.id.recyclerView)
        // The list reloads after 完成, and the new company is its only row.
        assertEquals(1, OrgScreens.rows(rows).size)
        assertEquals("杭州快运有限公司", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvCompanyName).text)
    }

    @Test
    fun aCreditCodeAlreadyTakenIsMarkedAndNotSentAgain() {
        standIn.signedIn("13900000023", null)
        val list = OrgScreens.fromLauncher() as OperateEntityListActivity
        // The ename query carries the company name into the form, which opens on top of the entity
        // list.
        Router.navigate(list, "trucpal://native/createorg?ename=杭州快运有限公司")
        settle(1000)
        fillCompanyForm(list, "91330106MA2XXXXX2B")
        list.click(R.id.tv_create, 3000) { list.showingFragment is CreateOrgSuccessFragment }

        Router.navigate(list, "trucpal://native/createorg?ename=杭州快运二公司")
        settle(1000)
        // The second form reuses the credit code of the company just created.
        fillCompanyForm(list, "91330106MA2XXXXX2B")
        list.click(R.id.tv_create, 3000) { list.view<View>(R.id.tvCreditExist).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, list.view<View>(R.id.tvCreditExist).visibility)
        assertEquals("企业信用代码对应实体已存在", list.view<TextView>(R.id.tvCreditExist).text.toString())
        // A second tap while the mark shows gives a toast with the same text, and the form stays
        // showing.
        list.click(R.id.tv_create)
        assertEquals("企业信用代码对应实体已存在", ShadowToast.getTextOfLatestToast())
        assertTrue(list.showingFragment is CreateOrgFragment)
    }

    @Test
    fun theImageSheetComesBackWhenTheFormScreenIsRecreated() {
        standIn.signedIn("13900000030", null)
        // The controller is kept, so the same activity can be recreated after the sheet opens.
        val screen = Robolectric.buildActivity(OperateEntityListActivity::class.java).setup()
        Router.navigate(screen.get(), "trucpal://native/createorg?ename=杭州快运有限公司")
        settle(1000)
        val images = (screen.get().showingFragment as CreateOrgFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Tapping the first image cell opens the image sheet as a child of the form.
        images.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(500)
        screen.recreate()
        settle(500)
        // single() asserts that exactly one form exists after the recreate, and the sheet is
        // looked up under that form's child manager.
        val form = screen.get().supportFragmentManager.fragments.filterIsInstance<CreateOrgFragment>().single()
        assertTrue(form.childFragmentManager.findFragmentByTag("CustomSelectImgDialogFragment") != null)
    }
}
