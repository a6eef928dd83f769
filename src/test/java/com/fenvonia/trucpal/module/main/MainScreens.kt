package com.fenvonia.trucpal.module.main

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.utils.DBHelper
import com.fenvonia.trucpal.module.common.WelcomeActivity
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.fenvonia.trucpal.model.UserSystemModel
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Signs the mobile in, lets [setUp] act on its entity, then starts the app: the splash routes to the main screen. */
fun StandIn.startMain(mobile: String, personal: String? = "张三", setUp: (emi: String) -> Unit = {}): MainActivity {
    signedIn(mobile, personal)
    setUp(ClientManager.instance.entityId)
    // the entity made is entered, as the screens that create one do
    runBlocking { assertFalse(UserSystemModel().selectEntity().isResultCodeInvalid()) }
    // the privacy policy was agreed to on the login screen
    DBHelper.getInstance().putHttpCache("agreePrivacyPolicy", true, true)
    val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
    settle(3000) { welcome.isFinishing }
    val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(MainActivity::class.java.name, next.component!!.className)
    mainController = Robolectric.buildActivity(MainActivity::class.java, next).setup()
    settle(3000)
    return mainController!!.get()
}

/** The controller of the main screen [startMain] started, to hand it new intents. */
var mainController: ActivityController<MainActivity>? = null

/**
 * Runs the main looper as [settle] does, drawing the screen between steps as a phone's frames do, so
 * that animations driven from drawing (the drawer sliding open) go on.
 */
fun MainActivity.settleDrawn(millis: Long, until: () -> Boolean = { false }) {
    val root = window.decorView
    val canvas = Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.RGB_565))
    settle(millis) { root.draw(canvas); until() }
}

/** The visible text of a view tree. */
fun texts(v: View?): List<String> {
    if (v == null || !v.isShown) return emptyList()
    val own = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
    val children = (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
    return listOfNotNull(own) + children.orEmpty()
}

/** The dialog on top, with its text. */
fun topDialog(): Pair<Dialog?, List<String>> {
    val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    return dialog to texts(dialog?.window?.decorView)
}

/** The first-run guide now over the screen (its 下一步 button), or null. */
fun MainActivity.guideNext(): View? = window.decorView.findViewById<View>(com.fenvonia.trucpal.R.id.tvNext)?.takeIf { it.isShown }

/** Steps through the first-run guides with their 下一步; returns how many there were. */
fun MainActivity.skipGuides(): Int {
    var n = 0
    while (n < 5) {
        settleDrawn(1500) { guideNext() != null }
        val next = guideNext() ?: return n
        next.performClick()
        n++
    }
    return n
}

/** The address of the web page or mini app now on top of the main screen. */
val MainActivity.webUrl: String?
    get() = (showingFragment as? WebViewFragment)?.arguments?.getString("mOriginalUrl")
