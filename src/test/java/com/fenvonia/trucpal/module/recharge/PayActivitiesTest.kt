/*
 * Robolectric tests of the pay activities the web bridge opens, with no server involved. The first
 * test builds WeChat and Alipay pay activities with missing or unusable input and checks that each
 * finishes at once with its toast. The second sends a PayResp through the WeChat SDK's
 * MMessageActV2 channel, as WeChat would, builds the WXPayEntryActivity that Robolectric recorded,
 * and checks that the result reaches EventBus as one RechargeResultEvent.
 */
package com.fenvonia.trucpal.module.recharge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.app.BaseApplication
import com.fenvonia.trucpal.entity.WxPayArgs
import com.fenvonia.trucpal.events.RechargeResultEvent
import com.fenvonia.trucpal.settle
import com.fenvonia.trucpal.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The Alipay and WeChat pay screens the web bridge opens, and WeChat's pay result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PayActivitiesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun withoutWeChatOrAnOrderThePayScreensCloseAndSayWhy() {
        // With no extras at all, the activity finishes at once with the toast "payment parameters
        // empty".
        val none = Robolectric.buildActivity(WXRechargeActivity::class.java, Intent(app, WXRechargeActivity::class.java)).setup().get()
        assertTrue(none.isFinishing)
        assertEquals("支付参数为空", ShadowToast.getTextOfLatestToast())

        // the bridge's WxPayArgs; the served WeChat SDK finds no WeChat app on this device
        val args = WxPayArgs().apply { appid = "wx1"; prepayid = "wx2026"; transactionNo = "T8005" }
        val wx = Robolectric.buildActivity(WXRechargeActivity::class.java,
            Intent(app, WXRechargeActivity::class.java).putExtra("wxPayInfo", args)).setup().get()
        // Because no WeChat app is installed, the activity finishes with the uninstall_wx_app
        // message and never reaches the SDK's pay call.
        assertTrue(wx.isFinishing)
        assertEquals(app.getString(R.string.uninstall_wx_app), ShadowToast.getTextOfLatestToast())

        val ali = Robolectric.buildActivity(AliRechargeActivity::class.java,
            Intent(app, AliRechargeActivity::class.java).putExtra("orderInfo", "app_id=1")).setup().get()
        // This bare order string ends with the order-error toast, and the activity finishes.
        assertTrue(ali.isFinishing)
        assertEquals("订单异常,请重试", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Collects each RechargeResultEvent posted while it is registered. With the default thread
     * mode, events arrive on the posting thread.
     */
    class Results {
        val got = mutableListOf<RechargeResultEvent>()
        @Subscribe
        fun on(event: RechargeResultEvent) { got += event }
    }

    @Test
    fun weChatsPayResultReachesTheAppAsARechargeResult() {
        // The subscriber is registered before the response is sent, so no event posted during the
        // flow is missed.
        val results = Results().also { EventBus.getDefault().register(it) }
        // WeChat answers as its SDK does: a PayResp bundle sent to the app's wxapi.WXPayEntryActivity
        val resp = PayResp().apply { errCode = -2; errStr = "用户取消"; prepayId = "wx2026" }
        // send builds and starts the intent. Robolectric only records it, and the recorded intent
        // is read back below.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = "${app.packageName}.wxapi.WXPayEntryActivity"
            token = "com.tencent.mm.openapi.token"
            content = "weixin://sendresp?appid=YOUR_WX_APP_ID"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WXPayEntryActivity::class.java.name, started.component!!.className)
        // WeChat's own sending side marks its intents with its token
        started.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, started).setup().get()
        settle(200)
        assertTrue(entry.isFinishing)
        // The subscriber is unregistered before the assertions, so a failure doesn't leave it on
        // the shared default bus.
        EventBus.getDefault().unregister(results)
        // single also asserts that exactly one event came. The errCode -2 arrives as the status
        // string "-2".
        assertEquals("-2", results.got.single().status)
        assertEquals("用户取消", results.got.single().errMsg)
    }
}
