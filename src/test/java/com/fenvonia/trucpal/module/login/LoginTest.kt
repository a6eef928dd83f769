/*
 * Tests LoginActivity's two login modes, each reached through WelcomeActivity by
 * AuthScreens.launchLogin after accounts are registered with standIn. The SMS test walks through
 * mobile validation, sending a code with the countdown button, a wrong code, and the terms dialog
 * that ticks the box and logs in. The password test first checks the tab styling, then logs three
 * accounts in one after another on the same screen. It asserts which activity each account is
 * routed to by how many entities it has. Both tests read the resulting session from the
 * ClientManager singleton.
 */
package com.fenvonia.trucpal.module.login

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.model.UserSystemModel
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.module.selectorg.OperateEntityListActivity
import com.fenvonia.trucpal.settle
import com.fenvonia.trucpal.widget.dialog.DialogConfirm
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Login by SMS code and by password, from the launcher, and the screen each kind of account lands on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LoginTest {

    private val standIn = StandIn(RuntimeEnvironment.getApplication()).start()
    private val screens = AuthScreens(standIn)

    @After
    fun stop() = standIn.stop()

    @Test
    fun smsCodeLoginThroughTheTermsDialogOpensMain() {
        screens.account("13900000011")
        val login = screens.launchLogin()

        // Ten digits, one short of a valid number, so the get-code tap only toasts a validation
        // message and needs no wait.
        login.type(R.id.etMobile, "1390000001")
        login.tap(R.id.tvGetCode)
        assertEquals("请输入有效的手机号", screens.toast())

        login.type(R.id.etMobile, "13900000011")
        login.tap(R.id.tvGetCode) { screens.toast() == "验证码已发送" }
        val getCode = login.on<TextView>(R.id.tvGetCode)
        assertFalse(getCode.isEnabled)
        // After sending, the button is disabled and shows a countdown such as "59S"; the regex
        // accepts any digit count followed by S.
        assertTrue(getCode.text.matches(Regex("\\d+S")))

        // a wrong code: the server's message shows
        val code = standIn.server.lastSmsCode("13900000011")!!
        // This picks a code that surely differs from the real one: if the server sent "000000" the
        // test types "111111", otherwise "000000".
        login.type(R.id.etCode, if (code == "000000") "111111" else "000000")
        // With the box ticked the tap goes on to the server, so the error toast comes from its
        // answer and not from the terms dialog.
        login.on<CheckBox>(R.id.cbProtocol).isChecked = true
        login.tap(R.id.tvLogin) { screens.toast() == "验证码错误" }
        assertEquals("验证码错误", screens.toast())

        // the right code with the terms box unticked: the terms dialog logs in
        login.on<CheckBox>(R.id.cbProtocol).isChecked = false
        login.type(R.id.etCode, code)
        // No wait is needed: with the box unticked the tap only opens the terms dialog, which
        // getLatestDialog returns next.
        login.tap(R.id.tvLogin)
        val terms = ShadowDialog.getLatestDialog() as DialogConfirm
        assertEquals("同意并登录", terms.findViewById<TextView>(R.id.tvSure).text.toString())
        terms.findViewById<View>(R.id.tvSure).performClick()

        val main = screens.next(MainActivity::class.java)
        // The flag is tested with a bitwise and, so main must be started with CLEAR_TASK whatever
        // other flags it carries.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Agreeing in the dialog also ticks the terms box on the login screen.
        assertTrue(login.on<CheckBox>(R.id.cbProtocol).isChecked)
        assertEquals("13900000011", ClientManager.instance.loginMobile)
        assertTrue(ClientManager.instance.entityId.isNotEmpty())
    }

    @Test
    fun passwordLoginOpensSelectOrgEntityListOrMainByTheAccountsEntities() {
        screens.account("13900000012", entity = null)
        screens.account("13900000013", entity = null)
        // These calls take no mobile and run right after 13900000013 is registered, giving that
        // account the personal and company entities that route it to the entity list below.
        runBlocking {
            val model = UserSystemModel()
            assertFalse(model.createPersonalOrg("王二", "110101199303031234").isResultCodeInvalid())
            assertFalse(model.createCompanyOrg("杭州某物流有限公司", "91330100MA2B3C4D5E", "杭州", "1", "330100", "1", emptyList()).isResultCodeInvalid())
        }
        screens.account("13900000014", idno = "110101199404041234")
        val login = screens.launchLogin()
        // only the code tab is marked; the number is filled in, the code is empty and has no clear icon
        assertEquals(listOf("#FF0054F9", "#FFB0B9CF"), listOf(R.id.tvLoginByCode, R.id.tvLoginByPwd).map { "#%08X".format(login.on<TextView>(it).currentTextColor) })
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(R.id.ivClearMobile, R.id.ivClearCode).map { login.on<View>(it).visibility })
        // 忘记密码 shows on the password tab only
        assertEquals(0f, login.on<View>(R.id.tvForgetPwd).alpha)
        login.tap(R.id.tvLoginByPwd)
        assertEquals(1f, login.on<View>(R.id.tvForgetPwd).alpha)
        login.on<CheckBox>(R.id.cbProtocol).isChecked = true

        // On the password tab the etCode field holds the password, "abc123" as set by account();
        // the tap waits 0 ms because next() does the waiting.
        fun logIn(mobile: String) {
            login.type(R.id.etMobile, mobile)
            login.type(R.id.etCode, "abc123")
            login.tap(R.id.tvLogin, 0)
        }
        // no entity: choose or create one
        logIn("13900000012")
        assertEquals(1, screens.next(SelectOrgActivity::class.java).getIntExtra("source", 0))
        // With no entity to select, the session's entityId stays empty.
        assertTrue(ClientManager.instance.entityId.isEmpty())
        // two entities: pick one
        logIn("13900000013")
        assertEquals(1, screens.next(OperateEntityListActivity::class.java).getIntExtra("source", 0))
        // one entity: selected, main screen
        logIn("13900000014")
        screens.next(MainActivity::class.java)
        assertTrue(ClientManager.instance.entityId.isNotEmpty())
        // Only this third login finishes the screen; the two earlier routes left it open, which is
        // why all three logins reuse it.
        assertTrue(login.isFinishing)
    }
}
