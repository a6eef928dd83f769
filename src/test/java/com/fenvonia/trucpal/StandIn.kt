package com.fenvonia.trucpal

import android.content.Context
import android.os.Looper
import com.fenvonia.trucpal.access.http.URL
import com.fenvonia.trucpal.http.OkHttpUtil
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.stub.server.StandInServer
import com.fenvonia.trucpal.utils.SPUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Modifier
import java.time.Duration

/**
 * Starts the stand-in server and points the app at it the way the env screen does: config_env 999
 * with every BASE_URL_* key set to the server; stop() sets the app back to production.
 */
class StandIn(private val context: Context) {

    val server = StandInServer()

    fun start(): StandIn = apply {
        val base = server.start()
        SPUtils.put(context, "config_env", 999)
        // the active hosts are URL's non-final BASE_URL_* fields, stored under their own names
        URL::class.java.fields.filter { it.name.startsWith("BASE_URL_") && !Modifier.isFinal(it.modifiers) }
            .forEach { SPUtils.put(context, it.name, base) }
        URL.initBaseUrl()
    }

    fun stop() {
        server.stop()
        SPUtils.put(context, "config_env", 0)
        URL.initBaseUrl()
        ClientManager.tempUser = null
        ClientManager.tempLoginUserId = null
    }

    /**
     * A user registers this mobile through the app's own model, as the register screen does, and, unless
     * [personalEntity] is null, creates a personal entity under that name, which the refreshed list selects.
     * The session stays logged in, as after a login, so the launcher opens the main screen.
     */
    fun signedIn(mobile: String, personalEntity: String? = "张三", idno: String = "110101199001011234") = runBlocking {
        val model = UserSystemModel()
        assertFalse(model.getVerifyCode(mobile, "1").isResultCodeInvalid())
        assertFalse(model.register(mobile, server.lastSmsCode(mobile)!!, "1").isResultCodeInvalid())
        if (personalEntity != null) {
            assertFalse(model.createPersonalOrg(personalEntity, idno).isResultCodeInvalid())
            model.getAuthenticationStatus()
        }
        SPUtils.setPrefsIsAlreadyLogin(context, true)
    }
}

/**
 * Runs the main looper in real time while the app's requests are answered on other threads. Without a
 * condition it goes on while a request is still out, up to ten seconds more, and a moment after its answer.
 */
fun settle(millis: Long, until: (() -> Boolean)? = null) {
    var end = System.currentTimeMillis() + millis
    val limit = end + 10_000
    while (System.currentTimeMillis() < end && until?.invoke() != true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
        if (until == null && OkHttpUtil.util.okHttpClient.dispatcher.runningCallsCount() > 0) {
            end = minOf(limit, maxOf(end, System.currentTimeMillis() + 300))
        }
    }
}
