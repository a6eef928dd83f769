/*
 * Receives WeChat's callbacks. handleIntent passes each incoming intent to onReq or onResp, and
 * the activity finishes after every path. Only a successful SendAuth reply is forwarded, as a
 * LoginByWxAndRspCodeEvent on the default EventBus.
 */
package com.fenvonia.trucpal.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fenvonia.trucpal.eventbus.LoginByWxAndRspCodeEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * WeChat's answer to the app's requests arrives here; an authorised login hands its code to the
 * login screen through LoginByWxAndRspCodeEvent.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * The API is created in onCreate, before any intent is handled.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        // handleIntent returns false when the intent is not one WeChat can dispatch, and the
        // activity then closes without a callback.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent before it is handled.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        // Requests that WeChat starts are not handled.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // Cancelled or denied authorisations, and responses of any other type, post nothing.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(LoginByWxAndRspCodeEvent(resp.code))
        }
        finish()
    }
}
