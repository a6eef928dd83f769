/*
 * Walks through the find tab of a main screen opened by standIn.startMain. It selects tab index 1
 * and checks the header title, then taps each entry in turn and inspects the next started activity
 * that Robolectric records. The nearby entry starts MapActivity directly, and the calculator entry
 * swaps in CalculateFragment, whose VAT card starts a web view activity with a title extra. Back
 * returns to the tab before the scanner is tried, and scanning first requests the camera
 * permission through the platform's permission-request intent.
 */
package com.fenvonia.trucpal.module.main

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.module.map.MapActivity
import com.fenvonia.trucpal.module.webview.ThirdPartWebViewActivity
import com.fenvonia.trucpal.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The find tab's entries: nearby map, calculators, scan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class FindTabTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun theFindTabOpensTheMapTheCalculatorsAndTheScanner() {
        val main = standIn.startMain("13900000035")
        main.skipGuides()
        val tabs = main.findViewById<com.fenvonia.trucpal.widget.NavigationTabView>(R.id.navigationTab)
        // Index 1 selects the find tab, as the header title checked next confirms.
        tabs.setSelectIndex(1)
        settle(500)
        assertEquals("发现", main.findViewById<android.widget.TextView>(R.id.tvOrgName).text.toString())

        main.findViewById<View>(R.id.tvNear).performClick()
        // No wait is needed: the click records the started activity right away.
        assertEquals(MapActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        main.findViewById<View>(R.id.tvCalculate).performClick()
        settle(500)
        assertTrue(main.showingFragment is CalculateFragment)
        main.findViewById<View>(R.id.clVat).performClick()
        val calculator = shadowOf(app).nextStartedActivity
        assertEquals(ThirdPartWebViewActivity::class.java.name, calculator.component!!.className)
        assertEquals("增值税计算器", calculator.getStringExtra("title"))
        // Back removes CalculateFragment so that tvScan on the find tab can be found again.
        main.onBackPressed()
        settle(500)

        // the scanner asks for the camera first
        main.findViewById<View>(R.id.tvScan).performClick()
        settle(500)
        val ask = shadowOf(app).nextStartedActivity
        // Robolectric records a runtime permission request as a started intent with this action;
        // its names extra must list exactly the camera permission.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.action)
        assertEquals(listOf(Manifest.permission.CAMERA), ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
    }
}
