/*
 * Runs a payment for the page through UnifyPayPlugin and reports the outcome under code "8028".
 * handleEvent sets waitForRechargeResult, checks that the needed payment app is installed and
 * sends the request on the channel picked by payType. It also sets a listener that maps the
 * plugin's result code to PaySuccessEvent or PayFailEvent. Those events arrive from that listener
 * or from EventBus, where the instance registers at construction, and the flag lets only the first
 * result per request reach the page. onDestroy unregisters from EventBus and clears the plugin's
 * listener and state.
 */
package com.fenvonia.trucpal.module.webview.js

import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.fenvonia.trucpal.entity.Code8028Entity
import com.fenvonia.trucpal.events.PayFailEvent
import com.fenvonia.trucpal.events.PaySuccessEvent
import com.fenvonia.trucpal.ext.application
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Code8028Event(fragment: WebViewFragment) : EntityEvent<Code8028Entity>(fragment) {
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * True from a started payment until its first reported result; success or fail events that
     * arrive while it is false are dropped.
     */
    var waitForRechargeResult = false

    override fun handleEvent(data: Code8028Entity?) {
        data ?: return

        waitForRechargeResult = true

        // Any payType other than "wechat" takes the second branch.
        if (data.payType == "wechat") {
            if (!AppUtils.isAppInstalled(
                    "com.tencent.mm",
                    application
                )
            ) {
                showToast("请先安装微信app")
                // Cleared on this early return so a later unrelated pay event is not forwarded.
                waitForRechargeResult = false
                return
            }
            UnifyPayPlugin.getInstance(getWebFragment()!!.mContext).apply {
                sendPayRequest(UnifyPayRequest().apply {
                    payChannel = "01"
                    payData = data.appPayRequest?.toJsonString()
                })
            }
        } else {
            if (!AppUtils.checkAliPayInstalled(application)) {
                showToast("请先安装支付宝app")
                waitForRechargeResult = false
                return
            }

            UnifyPayPlugin.getInstance(getWebFragment()!!.mContext).apply {
                sendPayRequest(UnifyPayRequest().apply {
                    payChannel = "04"
                    payData = data.appPayRequest?.toJsonString()
                })
            }
        }

        // A code of "0000" counts as success, and every other code counts as failure.
        UnifyPayPlugin.getInstance(getWebFragment()!!.mContext).setListener { code, message ->
            if (code == "0000") {
                onEvent(PaySuccessEvent())
            } else {
                onEvent(PayFailEvent())
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PaySuccessEvent) {
        // Also reached by EventBus posts from elsewhere; the flag check makes a repeated result a
        // no-op.
        if (!waitForRechargeResult)
            return
        waitForRechargeResult = false
        getWebFragment()?.appCallWeb(
            mapOf(
                "code" to "8028",
                "data" to mapOf(
                    "result" to "success"
                )
            ).toJsonString()
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PayFailEvent) {
        if (!waitForRechargeResult)
            return
        waitForRechargeResult = false
        getWebFragment()?.appCallWeb(
            mapOf(
                "code" to "8028",
                "data" to mapOf(
                    "result" to "fail"
                )
            ).toJsonString()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        UnifyPayPlugin.getInstance(getWebFragment()!!.mContext).setListener(null)
        UnifyPayPlugin.getInstance(getWebFragment()!!.mContext).clean()
    }
}
