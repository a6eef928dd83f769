/*
 * Checks that customer service works once the main screen has started. A signed-in user launches
 * the splash, which must route to MainActivity. That screen is built and left to settle. Then
 * CustomerServiceActivity is built and must hold exactly one ServiceMessageFragment and stay open.
 */
package com.fenvonia.trucpal.module.customerservice

import android.content.Intent
import android.widget.TextView
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.module.common.WelcomeActivity
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.settle
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Customer service: CustomerServiceActivity hosts the chat fragment that QiyuSdk makes once the main screen started the SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CustomerServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun theServiceScreenHostsTheQiyuChatFragment() {
        // With only a mobile passed, the splash must route this user to MainActivity, as the
        // assertion below checks.
        standIn.signedIn("13900000049")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(app, WelcomeActivity::class.java)).setup().get()
        settle(2500) { welcome.isFinishing }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // MainActivity is built only so its startup runs before the service screen; its controller
        // is not kept.
        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        settle(1000)

        val service = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()
        settle(300)
        // single() fails unless the service screen holds exactly one fragment, and the cast
        // requires that fragment to be a ServiceMessageFragment.
        val chat = service.supportFragmentManager.fragments.single() as ServiceMessageFragment
        assertTrue(!service.isFinishing)
        // The cast requires the fragment's root view to be a TextView, whose text must contain
        // ServiceMessageFragment.STAND_IN_TEXT.
        assertTrue((chat.view as TextView).text.contains(ServiceMessageFragment.STAND_IN_TEXT))
    }
}
