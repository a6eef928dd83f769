/*
 * Runs a single WeChat Pay request and returns its outcome to the caller as an activity result.
 * onCreate reads WxPayArgs from the "wxPayInfo" extra. It finishes early with a toast if the extra
 * is missing or WeChat isn't installed; otherwise it sends a PayReq built from those arguments.
 * When a RechargeResultEvent arrives on the main thread, it is rewrapped with the platform and
 * transaction number and returned under "rechargeResultEvent" before the activity finishes.
 */
package com.fenvonia.trucpal.module.recharge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.core.BaseActivity
import com.fenvonia.trucpal.entity.WxPayArgs
import com.fenvonia.trucpal.events.RechargeResultEvent
import com.fenvonia.trucpal.ext.info
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WXRechargeActivity : BaseActivity() {

    /**
     * Created and registered on first use, which is the installed-app check in onCreate.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(applicationContext, null).apply {
            registerApp("YOUR_WX_APP_ID")
        }
    }
    private var mWXPayInfo: WxPayArgs? = null

    override fun getLayoutId() = R.layout.activity_charge

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWXPayInfo = intent.getSerializableExtra("wxPayInfo") as WxPayArgs?
        if (mWXPayInfo == null) {
            showToast("支付参数为空")
            finish()
            return
        }
        if (!wxApi.isWXAppInstalled) {
            showToast(R.string.uninstall_wx_app)
            finish()
            return
        }
        "=======>开始充值...<=======".info(this)
        wxPayTask(mWXPayInfo!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        wxApi.unregisterApp()
    }

    /**
     * 开始微信支付
     */
    private fun wxPayTask(wxPayArgs: WxPayArgs) {
        // Each field is copied unchanged from the pay arguments, because WeChat checks sign
        // against the other values and any change would fail that check.
        val payReq = PayReq().apply {
            this.appId = wxPayArgs.appid
            this.partnerId = wxPayArgs.partnerid
            this.prepayId = wxPayArgs.prepayid
            this.packageValue = wxPayArgs.packageX
            this.nonceStr = wxPayArgs.noncestr
            this.timeStamp = wxPayArgs.timestamp
            this.sign = wxPayArgs.sign
        }
        wxApi.sendReq(payReq)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeResultEvent(event: RechargeResultEvent) {
        val rechargeEvent = RechargeResultEvent().apply {
            this.status = event.status
            this.rechargePlatform = "wxpay"
            // The transaction number comes from the original pay arguments, not from the incoming
            // event.
            this.transactionNo = mWXPayInfo?.transactionNo
            this.errMsg = event.errMsg
            this.errCode = event.errCode
        }
        val intent = Intent().apply {
            putExtra("rechargeResultEvent", rechargeEvent)
        }
        // RESULT_OK is returned for success and failure alike, so the caller must read status and
        // errCode from the event.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
