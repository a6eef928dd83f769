/*
 * Receives WeChat's pay callback through handleIntent. Only a pay-type response is turned into a
 * RechargeResultEvent on the default EventBus, and every onResp call finishes the activity.
 * Requests from WeChat are ignored.
 */
package com.fenvonia.trucpal.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fenvonia.trucpal.events.RechargeResultEvent
import org.greenrobot.eventbus.EventBus

/**
 * WeChat starts this activity with the result of a pay request; the result is posted as a
 * RechargeResultEvent (status = WeChat's errCode: 0 paid, -2 cancelled, -1 failed), which
 * WXRechargeActivity waits for.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is created in onCreate, before either intent handler can run.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        // An intent that WeChat cannot dispatch closes the activity with no event.
        if (!wxApi.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces the old one before it is dispatched.
        setIntent(intent)
        if (!wxApi.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        // Responses of any other type post nothing.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(RechargeResultEvent().apply {
                // status and errCode carry the same code as text, so a cancelled payment gives
                // "-2" in both. errMsg may be null.
                status = resp.errCode.toString()
                errCode = resp.errCode.toString()
                errMsg = resp.errStr
            })
        }
        finish()
    }
}
