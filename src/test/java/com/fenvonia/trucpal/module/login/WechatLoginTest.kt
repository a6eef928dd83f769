package com.fenvonia.trucpal.module.login

import android.os.Bundle
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.StandIn
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.managers.ClientManager
import com.fenvonia.trucpal.module.createorg.SelectOrgActivity
import com.fenvonia.trucpal.module.main.MainActivity
import com.fenvonia.trucpal.settle
import com.fenvonia.trucpal.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** WeChat login: WeChat's auth answer reaches WXEntryActivity; a new WeChat binds a mobile, a bound one logs in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class WechatLoginTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandIn(app).start()
    private val screens = AuthScreens(standIn)

    @After
    fun stop() = standIn.stop()

    /** WeChat answers the auth request with [code], as its SDK sends an answer to the app's entry activity. */
    private fun wechatAnswers(code: String) {
        val answer = Bundle().also { SendAuth.Resp().apply { this.code = code; state = "wechat_sdk_demo_test" }.toBundle(it) }
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            bundle = answer
        })
        val entry = screens.opened(WXEntryActivity::class.java)
        assertTrue(entry.isFinishing)
    }

    @Test
    fun aNewWechatBindsAMobileThenLogsInByItself() {
        screens.account("13900000011", password = null)
        val emi = ClientManager.instance.entityId
        val login = screens.launchLogin()
        login.tap(R.id.tv_login_by_wx)
        assertEquals("未安装微信app", screens.toast())

        wechatAnswers("071AbCdE0aWxLogin1")
        settle(10000) { login.showingFragment is BindMobileFragment }
        assertTrue(login.showingFragment is BindMobileFragment)
        login.type(R.id.et_mobile, "13900000011")
        login.tap(R.id.tv_get_verf) { screens.toast() == "验证码已发送" }
        assertEquals("验证码已发送", screens.toast())
        login.type(R.id.et_verf, standIn.server.lastSmsCode("13900000011")!!)
        login.tap(R.id.tv_next, 0)
        assertEquals(1, screens.next(SelectOrgActivity::class.java).getIntExtra("source", 0))
        assertTrue(ClientManager.instance.accessToken.isNotEmpty())

        // back on the login screen, the bound WeChat logs in to the account and its entity, whose e-account the bank has opened
        standIn.server.openEAccount(emi, true)
        wechatAnswers("071AbCdE0aWxLogin2")
        screens.next(MainActivity::class.java)
        assertTrue(login.isFinishing)
        assertTrue(ClientManager.instance.entityId.isNotEmpty())
        val entity = Db.getUserEntity(emi)!!
        // its account sync is answered and stored: e-account number, bank card, UnionPay registration
        assertEquals(Triple(true, 1, "OPENED"), Triple(!entity.account.isNullOrEmpty(), entity.bankCardList?.size, entity.unionRegStatus))
    }
}
