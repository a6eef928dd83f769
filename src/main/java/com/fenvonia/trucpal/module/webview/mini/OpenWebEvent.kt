/*
 * Handles a page's request to open another page, then relays messages between pages. An appId
 * opens that mini app; otherwise the URL is looked up in Db. A match swaps in a local mini-app
 * WebViewFragment, and no match opens the URL as a normal web page. The current fragment can be
 * finished afterwards, and each new page gets its uuid as key. The instance registers with
 * EventBus when built and unregisters in onDestroy, and while registered it forwards
 * WebCommunicateEvent messages to its own page as bizNotify calls.
 */
package com.fenvonia.trucpal.module.webview.mini

import com.fenvonia.trucpal.R
import com.fenvonia.trucpal.db.Db
import com.fenvonia.trucpal.entity.OpenWebEntity
import com.fenvonia.trucpal.entity.WebCommunicateEvent
import com.fenvonia.trucpal.ext.toJsonString
import com.fenvonia.trucpal.module.webview.ImproveWebViewActivity
import com.fenvonia.trucpal.module.webview.UriParser
import com.fenvonia.trucpal.module.webview.WebViewFragment
import com.fenvonia.trucpal.module.webview.js.EntityEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * @Description ：打开指定小程序事件
 */
class OpenWebEvent(
    fragment: WebViewFragment
) : EntityEvent<OpenWebEntity>(fragment){
    /**
     * Registering in init means onDestroy must run, or EventBus keeps holding this subscriber.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun handleEvent(data: OpenWebEntity?) {
        data?:return
        // A non-empty appId takes priority, so url is ignored and the method returns after showing
        // the mini app.
        if(!data.appId.isNullOrEmpty()){
            ImproveWebViewActivity.showMiniApp(webFragment!!.mContext,data.appId!!,data.page,
                args = data.args,key = webFragment!!.uuid)
            if(data.finishCurrent == true){
                webFragment?.finishSelf()
            }
            return
        }
        // A null url is looked up as "", and any URL without a Db match falls to the plain web
        // page branch.
        val url = data.url ?: ""
        val miniAppInfo = Db.getMiniAppInfoByUrl(url)
        if(miniAppInfo != null){
            //本地小程序
            val parse = UriParser.parse(data.url ?: "")
            webFragment?.mContext?.swapContentFragment(
                WebViewFragment.newInstance(
                    data.url ?: "",
                    true,
                    miniAppInfo.appId,
                    data.args ?: parse["args"],
                    webFragment!!.uuid,
                    null
                )
            ) {
                it.setCustomAnimations(R.anim.slide_top_in,R.anim.statice_page,R.anim.statice_page, R.anim.slide_top_out)
            }
            if(data.finishCurrent == true){
                webFragment?.finishSelf()
            }
        }else{
            //普通网页
            ImproveWebViewActivity.show(webFragment!!.mContext,data.url,webFragment!!.uuid,data.args)
            if(data.finishCurrent == true){
                webFragment!!.finishSelf()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 监听小程序/网页之间的消息
     */
    @Subscribe
    fun onEvent(event: WebCommunicateEvent){
        // A page never receives a message it sent itself.
        if(event.from == webFragment?.uuid){
            //不接收自己的消息
            return
        }
        // A null onlyEffectSource counts as true, so only the page whose uuid equals key gets the
        // message; an explicit false reaches every other page. Example: from "A", key "B", flag
        // null, so page B receives it and page C returns here.
        if((event.onlyEffectSource ?: true) && event.key != webFragment?.uuid){
            //表示指定了接收者
            return
        }
        // The page receives {"method":"bizNotify","data":{"name":…,"json":…}}.
        webFragment?.appCallWeb(
            mapOf(
                "method" to "bizNotify",
                "data" to mapOf(
                    "name" to event.name,
                    "json" to event.json
                )
            ).toJsonString()
        )
    }

}
