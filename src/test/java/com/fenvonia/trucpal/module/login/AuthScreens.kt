package com.fenvonia.trucpal.module.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.common.WelcomeActivity
import com.fenvonia.trucpal.settle
import com.fenvonia.trucpal.utils.DBHelper
import com.fenvonia.trucpal.utils.SPUtils
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The auth screens as a user meets them: from the launcher, logged out, consent given, against the stand-in. */
class AuthScreens(val standIn: StandIn) {

    private val app = RuntimeEnvironment.getApplication()

    /** A registered account, logged out; with a password and a personal entity unless told otherwise. */
    fun account(mobile: String, password: String? = "abc123", entity: String? = "李四", idno: String = "110101199202021234") {
        standIn.signedIn(mobile, entity, idno)
        if (password != null) runBlocking { assertFalse(UserSystemModel().completeInfo("", password).isResultCodeInvalid()) }
        SPUtils.setPrefsIsAlreadyLogin(app, false)
    }

    /** The launcher routes a logged-out user to the login screen. */
    fun launchLogin(): LoginActivity {
        DBHelper.instance.putHttpCache("agreePrivacyPolicy", true, true)
        // earlier tests' screens in this JVM are never destroyed and stay subscribed: a fresh start has an empty bus
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        settle(8000) { welcome.isFinishing }
        return opened(LoginActivity::class.java)
    }

    /** The screen the app asks to start next (waiting for it). */
    fun next(type: Class<*>, millis: Long = 10000): Intent {
        settle(millis) { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return intent
    }

    /** That screen, started. */
    fun <T : Activity> opened(type: Class<T>, millis: Long = 10000): T =
        Robolectric.buildActivity(type, next(type, millis)).setup().get().also { settle(300) }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}

/** A view of the fragment on show. */
fun <V : View> BaseActivity.on(id: Int): V = showingFragment!!.requireView().findViewById(id)

fun BaseActivity.type(id: Int, text: String) = on<TextView>(id).setText(text)

/** Taps a view, then lets the app work for [millis], or until [until] (its answers may take a while). */
fun BaseActivity.tap(id: Int, millis: Long = 500, until: (() -> Boolean)? = null) {
    on<View>(id).performClick()
    settle(if (until == null) millis else 10000, until ?: { false })
}
